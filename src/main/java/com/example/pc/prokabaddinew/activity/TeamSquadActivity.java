/*
 * Shows one team's squad as a two-column grid of player cards. onCreate reads the team id from the
 * "ID" extra, connects the adapter to arraySquad, and starts getSquadData when utils reports a
 * connection; otherwise it shows an alert. getSquadData makes an asynchronous Retrofit request,
 * fills arraySquad and the header name from the response, then refreshes the adapter. Tapping a
 * card first shows an interstitial through FbAd, and its callback opens TeamPlayerDetailActivity
 * with that player's id and name.
 */
package com.example.pc.prokabaddinew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.Rest.ApiClient;
import com.example.pc.prokabaddinew.Rest.ApiInterface;
import com.example.pc.prokabaddinew.adapter.TeamSquadAdapter;
import com.example.pc.prokabaddinew.model.TeamSquadData;
import com.example.pc.prokabaddinew.util.FbAd;
import com.example.pc.prokabaddinew.util.InterAd;
import com.example.pc.prokabaddinew.util.utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamSquadActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TeamSquadAdapter squadAdapter;
    TeamSquadAdapter.SquadCallback squadCallback;
    TextView tvName;
    /**
     * The adapter holds this same list instance, and getSquadData changes it in place, so the list
     * must not be reassigned or the grid would stop seeing updates.
     */
    ArrayList<TeamSquadData> arraySquad = new ArrayList<>();
    String ID="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad);
        recyclerView=findViewById(R.id.recyclerview);
        tvName=findViewById(R.id.tvName);
        // getStringExtra returns null when the extra is absent, and that null is passed on as the
        // request's squad id.
        ID=getIntent().getStringExtra("ID");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The position is resolved against arraySquad only when the ad callback runs, not at the
        // moment of the tap.
        squadCallback=new TeamSquadAdapter.SquadCallback() {
            @Override
            public void onItemClicked(final int position) {
                FbAd.getInstance().displayInterstitial(TeamSquadActivity.this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(TeamSquadActivity.this, TeamPlayerDetailActivity.class);
                        intent.putExtra("ID", arraySquad.get(position).getId());
                        intent.putExtra("name", arraySquad.get(position).getName());
                        startActivity(intent);
                    }
                });

            }
        };
        squadAdapter=new TeamSquadAdapter(this,arraySquad,squadCallback);
        recyclerView.setAdapter(squadAdapter);
        // With no connection no request is made, so the grid stays empty and the name header keeps
        // its layout text.
        if (utils.isInternet(this)) {
            getSquadData();
        }else {
            utils.getInstance().internetAlert(this);
        }
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout llMain=findViewById(R.id.banner_container);
        llMain.addView(InterAd.getInstance().googlebanner(this));
    }

    public void getSquadData(){
        // Clearing first keeps a repeated call from appending a second copy of the squad.
        arraySquad.clear();
        utils.getInstance().showprogress(this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiService.getSquadData(ID);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The progress indicator is hidden before the status check, so an unsuccessful
                // response also dismisses it and otherwise does nothing.
                utils.getInstance().hideprogress();

                if(response.isSuccessful()){
                    try{
                        // A raw Call gives an untyped body, so Gson turns it back into JSON text
                        // that org.json can walk: squads, then team_details for the name and
                        // squad.players for the list.
                        String strResult=new Gson().toJson(response.body());
                        JSONObject obj=new JSONObject(strResult).getJSONObject("squads");

                        JSONObject objTeam=obj.getJSONObject("team_details");
                        tvName.setText(objTeam.getString("short_name"));

                        JSONArray arrayplayer=obj.getJSONObject("squad").getJSONArray("players");

                        if(arrayplayer!=null && arrayplayer.length()>0){
                            for(int i=0;i<arrayplayer.length();i++){
                                JSONObject objdata=arrayplayer.getJSONObject(i);
                                TeamSquadData squadData=new TeamSquadData();
                                // player_id is read as an int and turned into text; for example,
                                // 42 becomes "42", which is used both as the player id and as the
                                // image file name.
                                String id=String.valueOf(objdata.getInt("player_id"));

                                squadData.setId(id);
                                squadData.setName(objdata.getString("name"));
                                squadData.setPosition(objdata.getString("position_name"));
                                // The profile image URL is a fixed path followed by the id and
                                // ".png".
                                squadData.setProfile("https://www.prokabaddi.com/static-assets/images/players/small/49/"+id+".png");
                                arraySquad.add(squadData);

                            }
                        }

                        // The adapter is told about the change only when at least one player was
                        // added.
                        if(arraySquad!=null && arraySquad.size()>0){
                            squadAdapter.notifyDataSetChanged();
                        }
                    }catch(Exception ex){
                       // Any missing key or wrong type in the JSON ends the parse at that point
                       // and shows the exception message; players added before the error stay in
                       // the list.
                       Toast.makeText(TeamSquadActivity.this,ex.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure hides the progress indicator and shows its message.
                utils.getInstance().hideprogress();
                Toast.makeText(TeamSquadActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
