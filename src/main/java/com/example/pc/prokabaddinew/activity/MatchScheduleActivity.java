/*
 * Lists the fixtures of one team, whose name arrives in the launching intent's "name" extra.
 * onCreate binds the adapter to arraySchedule and, when online, calls getScheduleData.
 * getScheduleData fetches all fixtures, keeps those where either participant's name equals that
 * team name, and notifies the adapter. Tapping a row runs the FbAd interstitial step, and only its
 * callback opens MatchDetailActivity with that row's id. getDate and getTime turn each fixture's
 * start_date into the strings the rows show.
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
import com.example.pc.prokabaddinew.adapter.MatchScheduleAdapter;
import com.example.pc.prokabaddinew.model.LiveMatchScoreData;
import com.example.pc.prokabaddinew.util.FbAd;
import com.example.pc.prokabaddinew.util.InterAd;
import com.example.pc.prokabaddinew.util.utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MatchScheduleActivity extends AppCompatActivity {
    MatchScheduleAdapter scheduleAdapter;
    RecyclerView recyclerView;
    /**
     * Filled by getScheduleData and read by position in the click callback, so a row's adapter
     * position must equal its index here.
     */
    ArrayList<LiveMatchScoreData> arraySchedule = new ArrayList<>();
    String ID = "";
    String name = "";
    TextView tvName;
    MatchScheduleAdapter.ScheduleCallback scheduleCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_schedule);
        recyclerView = findViewById(R.id.recyclerview);
        tvName = findViewById(R.id.tvName);
        ID = getIntent().getStringExtra("ID");
        name = getIntent().getStringExtra("name");
        tvName.setText("" + name);

        recyclerView.setHasFixedSize(true);
        // A grid with one column lays the rows out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(MatchScheduleActivity.this, 1));
        scheduleCallback = new MatchScheduleAdapter.ScheduleCallback() {
            @Override
            public void onItemClicked(int position) {
                FbAd.getInstance().displayInterstitial(MatchScheduleActivity.this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(MatchScheduleActivity.this, MatchDetailActivity.class);
                        // position indexes arraySchedule directly, so it counts the blank entry
                        // that getScheduleData places at index 0.
                        intent.putExtra("ID", arraySchedule.get(position).getId());
                        startActivity(intent);

                    }
                });
            }
        };
        scheduleAdapter = new MatchScheduleAdapter(this, arraySchedule, scheduleCallback);
        recyclerView.setAdapter(scheduleAdapter);

        // Without a connection no request is made and the list stays empty; only the alert shows.
        if (utils.isInternet(MatchScheduleActivity.this)) {
            getScheduleData();
        } else {
            utils.getInstance().internetAlert(MatchScheduleActivity.this);
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout adLayout = findViewById(R.id.banner_container);
        adLayout.addView(InterAd.getInstance().googlebanner(MatchScheduleActivity.this));
    }


    public void getScheduleData() {
        // Clearing first means a repeat call does not append duplicates; the adapter is notified
        // only later, once rows exist.
        arraySchedule.clear();
        // The progress indicator shown here is hidden first thing on both the response and the
        // failure path.
        utils.getInstance().showprogress(MatchScheduleActivity.this);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call call = apiService.getFixtureData();
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                utils.getInstance().hideprogress();
                if (response.isSuccessful()) {
                    try {
                        // The body is serialised back to JSON with Gson and parsed again as an
                        // org.json object so fields can be read by name. A missing "matches" key
                        // makes getJSONArray throw and ends in the toast below.
                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("matches");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // An empty entry goes in at index 0 as soon as the response holds
                                // any fixture, before the team filter runs. So fixtures A (other
                                // teams), B and C (this team) give [blank, B, C], and when no
                                // fixture matches the list still has one item.
                                if (i == 0) {
                                    arraySchedule.add(new LiveMatchScoreData());
                                }
                                LiveMatchScoreData data = new LiveMatchScoreData();
                                JSONObject object = jsonArray.getJSONObject(i);
                                // A fixture whose teams are not yet set (fewer than two
                                // participants, or no "name") is passed over.
                                JSONArray participants = object.optJSONArray("participants");
                                if (participants == null || participants.length() < 2) {
                                    continue;
                                }
                                String team1 = participants.getJSONObject(0).optString("name");
                                String team2 = participants.getJSONObject(1).optString("name");
                                // A null team name matches nothing, since equals returns false for
                                // a null argument.
                                if (team1.equals(name) || team2.equals(name)) {
                                    // getInt and getString throw when the key is absent, which
                                    // jumps to the catch and skips the notify below for this whole
                                    // response.
                                    data.setId(String.valueOf(object.getInt("game_id")));
                                    data.setDate(getDate(object.getString("start_date")));
                                    data.setTime(getTime(object.getString("start_date")));
                                    data.setTeam1(team1);
                                    data.setTeam2(team2);
                                    data.setMatchStatus(object.getString("event_status"));
                                    data.setVenue(object.getString("venue_name"));
                                    arraySchedule.add(data);
                                }
                            }
                        }
                        // The size is at least 1 whenever "matches" was non-empty, because of the
                        // blank entry.
                        if (arraySchedule != null && arraySchedule.size() > 0) {
                            scheduleAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MatchScheduleActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                utils.getInstance().hideprogress();
                Toast.makeText(MatchScheduleActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses start_date with its numeric offset and formats it as full weekday name, two-digit day
     * and full month name. Unlike getTime, it uses the device's default zone and locale. On a
     * parse error the input comes back unchanged.
     */
    public String getDate(String s) {
        String inputPattern = "yyyy-MM-dd'T'HH:mmZ";
        String outputPattern = "EEEE, dd MMMM";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date;
        try {
            date = inputFormat.parse(s);
            s = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns the hour and minute in India's zone, which the rows label "(IST)". For example,
     * "T19:30+0530" gives 19:30 on any device. If parsing fails, the input comes back unchanged.
     */
    public String getTime(String s) {
        // The Z field reads a numeric offset such as +0530, so the parsed Date is an exact instant
        // whatever the device zone.
        String inputPattern = "yyyy-MM-dd'T'HH:mmZ";
        String outputPattern = "HH:mm";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);
        outputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        Date date;
        try {
            date = inputFormat.parse(s);
            s = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }
}
