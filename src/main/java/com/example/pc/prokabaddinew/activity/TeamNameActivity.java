/*
 * Shows a two-column grid of teams fetched from the API and opens a follow-up screen for the
 * tapped team. The adapter is built over arrayTeam itself, so getTeamData fills that same list and
 * then tells the adapter to redraw. The name extra from the launching Intent is both the header
 * text and the switch for where a tap leads: "Teams" opens TeamSquadActivity, and any other value
 * opens MatchScheduleActivity. Each tap first goes through an interstitial ad, and navigation
 * happens only in its callback.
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
import com.example.pc.prokabaddinew.adapter.TeamAdapter;
import com.example.pc.prokabaddinew.model.TeamData;
import com.example.pc.prokabaddinew.util.FbAd;
import com.example.pc.prokabaddinew.util.InterAd;
import com.example.pc.prokabaddinew.util.utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TeamNameActivity extends AppCompatActivity {

    RecyclerView recyclerview;
    TeamAdapter teamAdapter;
    /**
     * Receives the tapped grid position. It is set up before the adapter because the adapter takes
     * it in its constructor.
     */
    TeamAdapter.TeamCallback teamCallback;
    ArrayList<TeamData> arrayTeam = new ArrayList<>();
    TextView tvName;
    /**
     * Replaced in onCreate by the Intent extra. The click handler calls equals on it, so the
     * launching screen must supply the extra.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_list);
        recyclerview = findViewById(R.id.recyclerview);
        tvName = findViewById(R.id.tvName);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new GridLayoutManager(TeamNameActivity.this, 2));
        name = getIntent().getStringExtra("name");
        tvName.setText(name);
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        linearLayout.addView(FbAd.getInstance().banner(TeamNameActivity.this));

        teamCallback = new TeamAdapter.TeamCallback() {
            @Override
            public void onItemClicked(int pos) {
                InterAd.getInstance().displayInterstitial(TeamNameActivity.this, new InterAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        // Both targets receive the same two extras, ID and name, taken from the
                        // tapped entry; only the activity class differs.
                        if (name.equals("Teams")) {
                            Intent intent = new Intent(TeamNameActivity.this, TeamSquadActivity.class);
                            // pos indexes arrayTeam, which matches the adapter's rows because both
                            // use the one list.
                            intent.putExtra("ID", arrayTeam.get(pos).getId());
                            intent.putExtra("name", arrayTeam.get(pos).getTeam());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(TeamNameActivity.this, MatchScheduleActivity.class);
                            intent.putExtra("ID", arrayTeam.get(pos).getId());
                            intent.putExtra("name", arrayTeam.get(pos).getTeam());
                            startActivity(intent);
                        }
                    }
                });
            }
        };

        // Passing arrayTeam itself lets later adds in getTeamData appear after
        // notifyDataSetChanged without handing the adapter a new list.
        teamAdapter = new TeamAdapter(this, arrayTeam, teamCallback);
        recyclerview.setAdapter(teamAdapter);
        if (utils.isInternet(this)) {
            getTeamData();
        } else utils.getInstance().internetAlert(this);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void getTeamData() {
        // Clearing first keeps a repeat call from doubling the grid. The adapter is not notified
        // of the clear itself.
        arrayTeam.clear();
        utils.getInstance().showprogress(TeamNameActivity.this);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call call = apiService.getTeamData();
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                utils.getInstance().hideprogress();

                if (response.isSuccessful()) {
                    try {
                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsarrayteam = jsonObject.getJSONArray("teams");
                        if (jsarrayteam != null && jsarrayteam.length() > 0) {
                            for (int i = 0; i < jsarrayteam.length(); i++) {
                                TeamData data = new TeamData();
                                JSONObject team = jsarrayteam.getJSONObject(i);
                                // sourceid must be an integer in the JSON. It is stored as text,
                                // so 4 becomes "4", and is later passed on as the ID extra.
                                String id = String.valueOf(team.getInt("sourceid"));
                                data.setId(id);
                                data.setTeam(team.getString("name"));
                                arrayTeam.add(data);
                            }
                        }
                        // An empty teams array leaves the grid without a refresh.
                        if (arrayTeam != null && arrayTeam.size() > 0) {
                            teamAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Toast.makeText(TeamNameActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                utils.getInstance().hideprogress();
                Toast.makeText(TeamNameActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }
}
