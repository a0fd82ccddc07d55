/*
 * Lists fixtures from one fixed feed request, optionally narrowed to a team chosen in a spinner.
 * Each spinner selection stores the team in selected and calls getFixtureData. That method clears
 * the shared arrayFixture list and enqueues the request; its callback turns the body back into
 * JSON and copies into rows the matches that have at least two participants and, unless All is
 * chosen, involve that team. It then notifies fixtureAdapter. A tapped row's game id goes to
 * MatchDetailActivity through an interstitial callback, and getDate and getTime turn each
 * start_date into display text.
 */
package com.example.pc.prokabaddinew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.Rest.ApiClient;
import com.example.pc.prokabaddinew.Rest.ApiInterface;
import com.example.pc.prokabaddinew.adapter.FixtureDetailAdapter;
import com.example.pc.prokabaddinew.adapter.ListSpinnerAdapter;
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
import retrofit2.Callback;
import retrofit2.Response;

public class FixtureDetailActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Built in onCreate before the adapter, which receives it; rows report their adapter position
     * through it.
     */
    FixtureDetailAdapter.FixtureCallback fixtureCallback;
    FixtureDetailAdapter fixtureAdapter;
    /**
     * The same list instance is handed to fixtureAdapter, so it is edited in place and never
     * replaced; the positions the click callback receives index this list, blank row included.
     */
    ArrayList<LiveMatchScoreData> arrayFixture = new ArrayList<>();
    Spinner spinner;
    RecyclerView recyclerview;
    /**
     * Filled from the team_names array resource; spinner index i maps to team[i].
     */
    String[] team;
    /**
     * Only the exact string "All" turns filtering off; any other value is compared for equality
     * with each match's two team names.
     */
    String selected="All";
    ImageView ivBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixture_detail);
        spinner = findViewById(R.id.spinner);
        recyclerview = findViewById(R.id.recyclerview);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(FixtureDetailActivity.this));
        fixtureCallback = new FixtureDetailAdapter.FixtureCallback() {
            @Override
            public void onItemClicked(final int position) {
                // Navigation runs only inside the callback handed to InterAd, and position is read
                // from arrayFixture at the moment that callback runs.
                InterAd.getInstance().displayInterstitial(FixtureDetailActivity.this, new InterAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(FixtureDetailActivity.this, MatchDetailActivity.class);
                        intent.putExtra("ID", arrayFixture.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        };
        fixtureAdapter = new FixtureDetailAdapter(FixtureDetailActivity.this, arrayFixture, fixtureCallback);
        recyclerview.setAdapter(fixtureAdapter);
        spinner.setOnItemSelectedListener(this);
        team = getApplicationContext().getResources().getStringArray(R.array.team_names);
        ListSpinnerAdapter adapter = new ListSpinnerAdapter(FixtureDetailActivity.this, team);
        spinner.setAdapter(adapter);
        // No fetch starts directly in onCreate; the first load comes from onItemSelected, which
        // the spinner reports for this initial selection.
        spinner.setSelection(0);

        LinearLayout banner = findViewById(R.id.banner_container);
        banner.addView(FbAd.getInstance().banner(this));
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        selected = team[i];
        // Offline, no request is made and the rows of the previous selection stay on screen, since
        // the clear happens only in getFixtureData.
        if (utils.isInternet(FixtureDetailActivity.this)) {
            getFixtureData();
        } else {
            utils.getInstance().internetAlert(FixtureDetailActivity.this);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public void getFixtureData() {
        // Shown here and dismissed at the start of both onResponse and onFailure.
        utils.getInstance().showprogress(FixtureDetailActivity.this);
        // Cleared before the request so results never append to an earlier selection's rows, and
        // the adapter is told at once, so no earlier row stays on screen.
        arrayFixture.clear();
        fixtureAdapter.notifyDataSetChanged();
        // The request carries no team; filtering by selected happens here on the device after the
        // full match list arrives.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Object> call = apiService.getFixtureData();
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                utils.getInstance().hideprogress();
                // A non-success HTTP status skips everything below, leaving the list empty with no
                // message.
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The body arrives as a generic Object, so Gson writes it back to JSON
                        // text for org.json to read; a missing "matches" key throws and ends in
                        // the catch below.
                        String json = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray matches = jsonObject.getJSONArray("matches");

                        if (matches != null && matches.length() > 0) {
                            if (selected.equals("All")) {
                                // Rows keep feed order; for kept matches A, B and C the list
                                // becomes A, blank, B, C, four rows for three matches.
                                for (int i = 0; i < matches.length(); i++) {
                                    LiveMatchScoreData data = new LiveMatchScoreData();
                                    JSONObject matchobject = matches.getJSONObject(i);
                                    // A match whose teams are not yet set (fewer than two
                                    // participants) is passed over; one with no "name" shows blank.
                                    JSONArray participants = matchobject.optJSONArray("participants");
                                    if (participants == null || participants.length() < 2) {
                                        continue;
                                    }
                                    String teamName1 = participants.getJSONObject(0).optString("name");
                                    String teamName2 = participants.getJSONObject(1).optString("name");
                                    // set Data
                                    data.setId(String.valueOf(matchobject.getInt("game_id")));
                                    data.setDate(getDate(matchobject.getString("start_date")));
                                    data.setTime(getTime(matchobject.getString("start_date")));
                                    data.setMatchSubStatus(matchobject.getString("event_sub_status"));
                                    data.setTeam1(teamName1);
                                    data.setTeam2(teamName2);
                                    // An empty value means no score yet and is shown as "0", so ""
                                    // becomes "0" while "31" stays "31".
                                    String score1 = matchobject.getJSONArray("participants").getJSONObject(0).getString("value");
                                    String score2 = matchobject.getJSONArray("participants").getJSONObject(1).getString("value");
                                    if (score1.equals("")) {
                                        data.setScore1("0");
                                    } else {
                                        data.setScore1(score1);
                                    }
                                    if (score2.equals("")) {
                                        data.setScore2("0");
                                    } else {
                                        data.setScore2(score2);
                                    }
                                    data.setMatchStatus(matchobject.getString("event_status"));
                                    data.setMatchName(matchobject.getString("event_name"));
                                    data.setVenue(matchobject.getString("venue_name"));
                                    arrayFixture.add(data);
                                    // extra empty row after the first match listed
                                    if (arrayFixture.size() == 1) {
                                        arrayFixture.add(new LiveMatchScoreData());
                                    }
                                }
                            } else {
                                for (int i = 0; i < matches.length(); i++) {
                                    LiveMatchScoreData data = new LiveMatchScoreData();
                                    JSONObject matchobject = matches.getJSONObject(i);
                                    JSONArray participants = matchobject.optJSONArray("participants");
                                    if (participants == null || participants.length() < 2) {
                                        continue;
                                    }
                                    String teamName1 = participants.getJSONObject(0).optString("name");
                                    String teamName2 = participants.getJSONObject(1).optString("name");
                                    // Exact, case-sensitive comparison with either side: selecting
                                    // "X" keeps both "X v Y" and "Z v X".
                                    if (selected.equals(teamName1) || selected.equals(teamName2)) {
                                        // set Data
                                        data.setId(String.valueOf(matchobject.getInt("game_id")));
                                        data.setDate(getDate(matchobject.getString("start_date")));
                                        data.setTime(getTime(matchobject.getString("start_date")));
                                        data.setMatchSubStatus(matchobject.getString("event_sub_status"));
                                        data.setTeam1(teamName1);
                                        data.setTeam2(teamName2);
                                        String score1 = matchobject.getJSONArray("participants").getJSONObject(0).getString("value");
                                        String score2 = matchobject.getJSONArray("participants").getJSONObject(1).getString("value");
                                        if (score1.equals("")) {
                                            data.setScore1("0");
                                        } else {
                                            data.setScore1(score1);
                                        }
                                        if (score2.equals("")) {
                                            data.setScore2("0");
                                        } else {
                                            data.setScore2(score2);
                                        }

                                        data.setMatchStatus(matchobject.getString("event_status"));
                                        data.setMatchName(matchobject.getString("event_name"));
                                        data.setVenue(matchobject.getString("venue_name"));
                                        // Size 1 can only follow the first kept match, because the
                                        // list was cleared before the request and skipped matches
                                        // add nothing.
                                        arrayFixture.add(data);
                                        // extra empty row after the first kept match
                                        if (arrayFixture.size() == 1) {
                                            arrayFixture.add(new LiveMatchScoreData());
                                        }
                                    }
                                }
                            }

                        }
                        // Notified only when rows exist; an empty result relies on the notify made
                        // right after clearing, so the list simply stays empty.
                        if (arrayFixture != null && arrayFixture.size() > 0) {
                            fixtureAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Parse errors surface as a toast with the exception message; progress was
                        // already hidden at the top of onResponse.
                        Toast.makeText(FixtureDetailActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On network failure the progress dialog is dismissed and its message shown; the
                // list stays cleared.
                utils.getInstance().hideprogress();
                Toast.makeText(FixtureDetailActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Parses start_date with an RFC 822 offset such as "+0530" and formats it as the full month
     * name and two-digit day, in the device's default zone and language; text that doesn't match
     * the pattern is returned unchanged.
     */
    public String getDate(String date) {
        String actualDate = date;
        try {
            String format = "yyyy-MM-dd'T'HH:mmZ";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date myDate = sdf.parse(actualDate);
            // No zone is set here, so the day comes from the device's zone: a start of 00:30 at
            // +0530 shows the previous day on a device set to UTC.
            sdf = new SimpleDateFormat("MMMM dd");
            actualDate = sdf.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return actualDate;
    }
    /**
     * Same parsing as getDate, but yields 24-hour "HH:mm" in India's zone, which the rows label
     * "(IST)": "...T20:00+0530" gives "20:00" on any device.
     */
    public String getTime(String time) {
        // Falls back to the raw start_date when parsing fails, like getDate.
        String actualTime = time;
        try {
            String format = "yyyy-MM-dd'T'HH:mmZ";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date myDate = sdf.parse(actualTime);
            sdf = new SimpleDateFormat("HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            actualTime = sdf.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return actualTime;
    }
}
