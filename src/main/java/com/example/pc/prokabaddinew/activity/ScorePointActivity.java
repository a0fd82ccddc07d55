/*
 * Fetches the league points table from the API and fills two fixed six-row tables on screen.
 * onCreate binds sixty TextViews. When a connection exists it then calls getAllData, which shows a
 * progress dialog and enqueues a Retrofit request. The reply is walked down to its team list, and
 * each team goes into arrayPointA or arrayPointB by team id. setData then copies both lists into
 * the views by row index. A banner ad is attached once in onCreate, and a native ad is requested
 * on every onResume.
 */
package com.example.pc.prokabaddinew.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.Rest.ApiClient;
import com.example.pc.prokabaddinew.Rest.ApiInterface;
import com.example.pc.prokabaddinew.model.ScorePointData;
import com.example.pc.prokabaddinew.util.FbAd;
import com.example.pc.prokabaddinew.util.InterAd;
import com.example.pc.prokabaddinew.util.utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ScorePointActivity extends AppCompatActivity {

    /**
     * Rows 1 to 6 of the first table, each with name, played, won, lost and points views, filled
     * from arrayPointA at index row minus one.
     */
    public TextView txt_team_name1, txt_team_play1, txt_team_won1, txt_team_loss1, txt_team_pts1;
    public TextView txt_team_name2, txt_team_play2, txt_team_won2, txt_team_loss2, txt_team_pts2;
    public TextView txt_team_name3, txt_team_play3, txt_team_won3, txt_team_loss3, txt_team_pts3;
    public TextView txt_team_name4, txt_team_play4, txt_team_won4, txt_team_loss4, txt_team_pts4;
    public TextView txt_team_name5, txt_team_play5, txt_team_won5, txt_team_loss5, txt_team_pts5;
    public TextView txt_team_name6, txt_team_play6, txt_team_won6, txt_team_loss6, txt_team_pts6;

    /**
     * The same five columns for the second table; the b suffix marks these as the rows filled from
     * arrayPointB.
     */
    public TextView txt_team_nameb1, txt_team_playb1, txt_team_wonb1, txt_team_lossb1, txt_team_ptsb1;
    public TextView txt_team_nameb2, txt_team_playb2, txt_team_wonb2, txt_team_lossb2, txt_team_ptsb2;
    public TextView txt_team_nameb3, txt_team_playb3, txt_team_wonb3, txt_team_lossb3, txt_team_ptsb3;
    public TextView txt_team_nameb4, txt_team_playb4, txt_team_wonb4, txt_team_lossb4, txt_team_ptsb4;
    public TextView txt_team_nameb5, txt_team_playb5, txt_team_wonb5, txt_team_lossb5, txt_team_ptsb5;
    public TextView txt_team_nameb6, txt_team_playb6, txt_team_wonb6, txt_team_lossb6, txt_team_ptsb6;

    /**
     * Hold the parsed teams for each table in the order the response lists them. Both are cleared
     * at the start of getAllData and refilled only in onResponse, so between a request and its
     * reply they are empty.
     */
    public ArrayList<ScorePointData> arrayPointA = new ArrayList<>();
    public ArrayList<ScorePointData> arrayPointB = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view id looked up below must exist in this layout; a missing one leaves its field
        // null, and setData would then fail on it.
        setContentView(R.layout.activity_score_table);
        txt_team_name1 = findViewById(R.id.txt_team_name1);
        txt_team_play1 = findViewById(R.id.txt_team_play1);
        txt_team_won1 = findViewById(R.id.txt_team_won1);
        txt_team_loss1 = findViewById(R.id.txt_team_loss1);
        txt_team_pts1 = findViewById(R.id.txt_team_pts1);

        txt_team_name2 = findViewById(R.id.txt_team_name2);
        txt_team_play2 = findViewById(R.id.txt_team_play2);
        txt_team_won2 = findViewById(R.id.txt_team_won2);
        txt_team_loss2 = findViewById(R.id.txt_team_loss2);
        txt_team_pts2 = findViewById(R.id.txt_team_pts2);

        txt_team_name3 = findViewById(R.id.txt_team_name3);
        txt_team_play3 = findViewById(R.id.txt_team_play3);
        txt_team_won3 = findViewById(R.id.txt_team_won3);
        txt_team_loss3 = findViewById(R.id.txt_team_loss3);
        txt_team_pts3 = findViewById(R.id.txt_team_pts3);

        txt_team_name4 = findViewById(R.id.txt_team_name4);
        txt_team_play4 = findViewById(R.id.txt_team_play4);
        txt_team_won4 = findViewById(R.id.txt_team_won4);
        txt_team_loss4 = findViewById(R.id.txt_team_loss4);
        txt_team_pts4 = findViewById(R.id.txt_team_pts4);

        txt_team_name5 = findViewById(R.id.txt_team_name5);
        txt_team_play5 = findViewById(R.id.txt_team_play5);
        txt_team_won5 = findViewById(R.id.txt_team_won5);
        txt_team_loss5 = findViewById(R.id.txt_team_loss5);
        txt_team_pts5 = findViewById(R.id.txt_team_pts5);

        txt_team_name6 = findViewById(R.id.txt_team_name6);
        txt_team_play6 = findViewById(R.id.txt_team_play6);
        txt_team_won6 = findViewById(R.id.txt_team_won6);
        txt_team_loss6 = findViewById(R.id.txt_team_loss6);
        txt_team_pts6 = findViewById(R.id.txt_team_pts6);

        txt_team_nameb1 = findViewById(R.id.txt_team_nameb1);
        txt_team_playb1 = findViewById(R.id.txt_team_playb1);
        txt_team_wonb1 = findViewById(R.id.txt_team_wonb1);
        txt_team_lossb1 = findViewById(R.id.txt_team_lossb1);
        txt_team_ptsb1 = findViewById(R.id.txt_team_ptsb1);

        txt_team_nameb2 = findViewById(R.id.txt_team_nameb2);
        txt_team_playb2 = findViewById(R.id.txt_team_playb2);
        txt_team_wonb2 = findViewById(R.id.txt_team_wonb2);
        txt_team_lossb2 = findViewById(R.id.txt_team_lossb2);
        txt_team_ptsb2 = findViewById(R.id.txt_team_ptsb2);

        txt_team_nameb3 = findViewById(R.id.txt_team_nameb3);
        txt_team_playb3 = findViewById(R.id.txt_team_playb3);
        txt_team_wonb3 = findViewById(R.id.txt_team_wonb3);
        txt_team_lossb3 = findViewById(R.id.txt_team_lossb3);
        txt_team_ptsb3 = findViewById(R.id.txt_team_ptsb3);

        txt_team_nameb4 = findViewById(R.id.txt_team_nameb4);
        txt_team_playb4 = findViewById(R.id.txt_team_playb4);
        txt_team_wonb4 = findViewById(R.id.txt_team_wonb4);
        txt_team_lossb4 = findViewById(R.id.txt_team_lossb4);
        txt_team_ptsb4= findViewById(R.id.txt_team_ptsb4);

        txt_team_nameb5= findViewById(R.id.txt_team_nameb5);
        txt_team_playb5 = findViewById(R.id.txt_team_playb5);
        txt_team_wonb5= findViewById(R.id.txt_team_wonb5);
        txt_team_lossb5= findViewById(R.id.txt_team_lossb5);
        txt_team_ptsb5= findViewById(R.id.txt_team_ptsb5);

        txt_team_nameb6= findViewById(R.id.txt_team_nameb6);
        txt_team_playb6 = findViewById(R.id.txt_team_playb6);
        txt_team_wonb6= findViewById(R.id.txt_team_wonb6);
        txt_team_lossb6= findViewById(R.id.txt_team_lossb6);
        txt_team_ptsb6= findViewById(R.id.txt_team_ptsb6);

        // Without a connection no request is made and an alert is shown instead, so all sixty
        // views keep their layout text.
        if (utils.isInternet(ScorePointActivity.this)){
            getAllData();
        }else utils.getInstance().internetAlert(ScorePointActivity.this);

        // The on-screen back arrow behaves like the system back key.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The banner is added once here, while the native ad is requested again on each onResume.
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        linearLayout.addView(FbAd.getInstance().banner(ScorePointActivity.this));

    }

    /**
     * Starts one asynchronous fetch. The dialog shown here is closed in either callback. The lists
     * are cleared before the request so a repeat call does not append a second copy of every team.
     */
    public void getAllData() {
        utils.getInstance().showprogress(ScorePointActivity.this);
        arrayPointA.clear();
        arrayPointB.clear();
        // A new ApiInterface proxy is created from ApiClient.getClient() on every call.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call call = apiService.getPointData();
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The dialog is hidden before the success check, so a non-2xx response closes it
                // and shows nothing else.
                utils.getInstance().hideprogress();

                if (response.isSuccessful()) {
                    try {
                        // The untyped body is turned back into JSON text with Gson so that
                        // org.json can walk it by key. Any missing key throws JSONException, which
                        // the catch below shows as a Toast.
                        String json = new Gson().toJson(response.body());

                        JSONObject jsonObj = new JSONObject(json);

                        JSONObject jsonObjall = jsonObj.getJSONObject("standings");
                        JSONArray jsnGroup = jsonObjall.getJSONArray("groups");
                        // Only the first entry of groups is read; any further groups are ignored.
                        JSONObject jsonObjgroup = jsnGroup.getJSONObject(0);

                        JSONObject jsnTeams = jsonObjgroup.getJSONObject("teams");

                        JSONArray jsarrayteam = jsnTeams.getJSONArray("team");
                        for (int i = 0; i < jsarrayteam.length(); i++) {
                            ScorePointData pointData = new ScorePointData();
                            JSONObject team = jsarrayteam.getJSONObject(i);
                            // team_id is read as an int and turned into text, so 31 becomes "31"
                            // and can be compared with the string ids below; a non-numeric id
                            // throws.
                            String id = String.valueOf(team.getInt("team_id"));
                            pointData.setId(id);
                            pointData.setName(team.getString("team_name"));
                            pointData.setPlayed_match(team.getString("played"));
                            pointData.setWin_match(team.getString("wins"));
                            pointData.setLost_match(team.getString("lost"));
                            pointData.setTotal_points(team.getString("points"));
                            // These team ids form the first table, all others the second
                            if (id.equals("2") || id.equals("5") || id.equals("31") || id.equals("28") || id.equals("3") || id.equals("7")) {
                                // A team with id 28 lands here, while one with id 4 goes to
                                // arrayPointB. Each listed id appearing once gives arrayPointA
                                // exactly six entries.
                                arrayPointA.add(pointData);
                            } else arrayPointB.add(pointData);
                        }

                        // This call sits inside the try. If either list got fewer than six teams,
                        // setData throws IndexOutOfBoundsException, which is shown as a Toast.
                        // Views set before that point keep their new text.
                        setData();
                    } catch (Exception e) {
                        Toast.makeText(ScorePointActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure closes the dialog and shows its message; the tables stay as
                // they were.
                utils.getInstance().hideprogress();
                Toast.makeText(ScorePointActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Copies the first six entries of each list into the rows by index, one column at a time. Row
     * order is list order, which is the order the API returned the teams in. Entries past the
     * sixth are not shown.
     */
    private void setData() {
        txt_team_name1.setText(arrayPointA.get(0).getName());
        txt_team_name2.setText(arrayPointA.get(1).getName());
        txt_team_name3.setText(arrayPointA.get(2).getName());
        txt_team_name4.setText(arrayPointA.get(3).getName());
        txt_team_name5.setText(arrayPointA.get(4).getName());
        txt_team_name6.setText(arrayPointA.get(5).getName());

        txt_team_nameb1.setText(arrayPointB.get(0).getName());
        txt_team_nameb2.setText(arrayPointB.get(1).getName());
        txt_team_nameb3.setText(arrayPointB.get(2).getName());
        txt_team_nameb4.setText(arrayPointB.get(3).getName());
        txt_team_nameb5.setText(arrayPointB.get(4).getName());
        txt_team_nameb6.setText(arrayPointB.get(5).getName());

        txt_team_play1.setText(arrayPointA.get(0).getPlayed_match());
        txt_team_play2.setText(arrayPointA.get(1).getPlayed_match());
        txt_team_play3.setText(arrayPointA.get(2).getPlayed_match());
        txt_team_play4.setText(arrayPointA.get(3).getPlayed_match());
        txt_team_play5.setText(arrayPointA.get(4).getPlayed_match());
        txt_team_play6.setText(arrayPointA.get(5).getPlayed_match());

        txt_team_playb1.setText(arrayPointB.get(0).getPlayed_match());
        txt_team_playb2.setText(arrayPointB.get(1).getPlayed_match());
        txt_team_playb3.setText(arrayPointB.get(2).getPlayed_match());
        txt_team_playb4.setText(arrayPointB.get(3).getPlayed_match());
        txt_team_playb5.setText(arrayPointB.get(4).getPlayed_match());
        txt_team_playb6.setText(arrayPointB.get(5).getPlayed_match());

        txt_team_won1.setText(arrayPointA.get(0).getWin_match());
        txt_team_won2.setText(arrayPointA.get(1).getWin_match());
        txt_team_won3.setText(arrayPointA.get(2).getWin_match());
        txt_team_won4.setText(arrayPointA.get(3).getWin_match());
        txt_team_won5.setText(arrayPointA.get(4).getWin_match());
        txt_team_won6.setText(arrayPointA.get(5).getWin_match());

        txt_team_wonb1.setText(arrayPointB.get(0).getWin_match());
        txt_team_wonb2.setText(arrayPointB.get(1).getWin_match());
        txt_team_wonb3.setText(arrayPointB.get(2).getWin_match());
        txt_team_wonb4.setText(arrayPointB.get(3).getWin_match());
        txt_team_wonb5.setText(arrayPointB.get(4).getWin_match());
        txt_team_wonb6.setText(arrayPointB.get(5).getWin_match());

        txt_team_loss1.setText(arrayPointA.get(0).getLost_match());
        txt_team_loss2.setText(arrayPointA.get(1).getLost_match());
        txt_team_loss3.setText(arrayPointA.get(2).getLost_match());
        txt_team_loss4.setText(arrayPointA.get(3).getLost_match());
        txt_team_loss5.setText(arrayPointA.get(4).getLost_match());
        txt_team_loss6.setText(arrayPointA.get(5).getLost_match());

        txt_team_lossb1.setText(arrayPointB.get(0).getLost_match());
        txt_team_lossb2.setText(arrayPointB.get(1).getLost_match());
        txt_team_lossb3.setText(arrayPointB.get(2).getLost_match());
        txt_team_lossb4.setText(arrayPointB.get(3).getLost_match());
        txt_team_lossb5.setText(arrayPointB.get(4).getLost_match());
        txt_team_lossb6.setText(arrayPointB.get(5).getLost_match());

        txt_team_pts1.setText(arrayPointA.get(0).getTotal_points());
        txt_team_pts2.setText(arrayPointA.get(1).getTotal_points());
        txt_team_pts3.setText(arrayPointA.get(2).getTotal_points());
        txt_team_pts4.setText(arrayPointA.get(3).getTotal_points());
        txt_team_pts5.setText(arrayPointA.get(4).getTotal_points());
        txt_team_pts6.setText(arrayPointA.get(5).getTotal_points());

        txt_team_ptsb1.setText(arrayPointB.get(0).getTotal_points());
        txt_team_ptsb2.setText(arrayPointB.get(1).getTotal_points());
        txt_team_ptsb3.setText(arrayPointB.get(2).getTotal_points());
        txt_team_ptsb4.setText(arrayPointB.get(3).getTotal_points());
        txt_team_ptsb5.setText(arrayPointB.get(4).getTotal_points());
        txt_team_ptsb6.setText(arrayPointB.get(5).getTotal_points());
    }

    /**
     * Requests a native ad into framelayout each time the activity comes to the foreground,
     * including the first start right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FrameLayout nativeFrameLayout =  findViewById(R.id.framelayout);
        InterAd.getInstance().showNative(ScorePointActivity.this, nativeFrameLayout,230);

    }
}
