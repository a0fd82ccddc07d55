/*
 * Polls the day's match feed and shows the results as score rows. onResume fetches at once and
 * starts a Handler loop that calls getLiveData every REFRESH_INTERVAL_MS. onPause and onDestroy
 * clear isHandler and drop pending posts, which stops the loop. getLiveData builds a one-day range
 * from the device clock and enqueues the request; its callback rebuilds arrayMatch, which the
 * adapter shares, then switches between the list and the tvNoMatch text.
 */
package com.example.pc.prokabaddinew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.Rest.ApiClient;
import com.example.pc.prokabaddinew.Rest.ApiInterface;
import com.example.pc.prokabaddinew.adapter.LiveMatchScoreAdapter;
import com.example.pc.prokabaddinew.model.LiveMatchScoreData;
import com.example.pc.prokabaddinew.util.InterAd;
import com.example.pc.prokabaddinew.util.utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows today's matches and refreshes them every REFRESH_INTERVAL_MS while the screen is in the
 * foreground; a tapped row shows an interstitial and then opens MatchDetailActivity.
 */
public class LiveMatchScoreActivity extends AppCompatActivity {

    RecyclerView recyclerview;
    LiveMatchScoreAdapter liveScoreAdapter;
    /**
     * Shared by reference with liveScoreAdapter and the click callback, and rebuilt in place on
     * each answer.
     */
    ArrayList<LiveMatchScoreData> arrayMatch = new ArrayList<>();
    LiveMatchScoreAdapter.LiveScoreCallback liveScoreCallback;
    /**
     * Created with the activity on the main thread, so the posted refresh runnables run on that
     * thread.
     */
    Handler handler = new Handler();
    /**
     * 20 * 1000 ms, so the list refreshes every 20 seconds.
     */
    private final int REFRESH_INTERVAL_MS = 20 * 1000;
    /**
     * Checked by a running refresh before it re-posts itself; cleared in onPause and onDestroy so
     * a run already in progress schedules nothing more.
     */
    boolean isHandler = true;
    TextView tvNoMatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);
        recyclerview = findViewById(R.id.recyclerview);
        tvNoMatch = findViewById(R.id.tvNoMatch);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(LiveMatchScoreActivity.this));

        liveScoreCallback = new LiveMatchScoreAdapter.LiveScoreCallback() {
            @Override
            public void onItemClicked(final int position) {
                InterAd.getInstance().displayInterstitial(LiveMatchScoreActivity.this, new InterAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(LiveMatchScoreActivity.this, MatchDetailActivity.class);
                        // position indexes arrayMatch as it stands when the callback runs, blank
                        // row included.
                        intent.putExtra("ID", arrayMatch.get(position).getId());
                        startActivity(intent);
                    }
                });
            }
        };
        liveScoreAdapter = new LiveMatchScoreAdapter(LiveMatchScoreActivity.this, arrayMatch, liveScoreCallback);
        recyclerview.setAdapter(liveScoreAdapter);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        LinearLayout banner = findViewById(R.id.banner_container);
        banner.addView(InterAd.getInstance().googlebanner(LiveMatchScoreActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isHandler = true;
        // Offline, neither the fetch nor the loop starts, and nothing retries until the screen is
        // resumed again.
        if (utils.isInternet(LiveMatchScoreActivity.this)) {
            getLiveData();
            // Started after the immediate fetch, so the first scheduled refresh comes
            // REFRESH_INTERVAL_MS later; onPause removes it, so resumes do not stack refreshes.
            scheduleSendData();
        } else {
            utils.getInstance().internetAlert(LiveMatchScoreActivity.this);
        }

    }


    public void getLiveData() {
        // Today's date comes from the device clock and zone, formatted ddMMyyyy, and is used for
        // both ends of daterange, so the query asks for a single day.
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat dateF = new SimpleDateFormat("ddMMyyyy");
        String sysDate = dateF.format(today);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Object> call = apiService.getLiveData("25", "3", "0", "0530", "en", sysDate + "-" + sysDate);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // No progress dialog is shown for these requests; a non-success status leaves the
                // current rows in place.
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray matches = jsonObject.getJSONArray("matches");
                        // Cleared only when an answer arrives, so the rows shown stay until then
                        // and two answers in flight never add up.
                        arrayMatch.clear();
                        if (matches != null && matches.length() > 0) {
                            for (int i = 0; i < matches.length(); i++) {
                                LiveMatchScoreData data = new LiveMatchScoreData();
                                JSONObject matchobject = matches.getJSONObject(i);
                                // set Data
                                data.setId(String.valueOf(matchobject.getInt("game_id")));
                                data.setDate(getDate(matchobject.getString("start_date")));
                                data.setTime(getTime(matchobject.getString("start_date")));
                                // Participants are read with getJSONObject(1) and
                                // getString("name"), so a match with fewer than two participants
                                // or no name throws and ends the whole parse in the catch; the
                                // fixture screen skips such matches instead.
                                String teamName1 = matchobject.getJSONArray("participants").getJSONObject(0).getString("name");
                                String teamName2 = matchobject.getJSONArray("participants").getJSONObject(1).getString("name");
                                data.setTeam1(teamName1);
                                data.setTeam2(teamName2);
                                String score1 = matchobject.getJSONArray("participants").getJSONObject(0).getString("value");
                                String score2 = matchobject.getJSONArray("participants").getJSONObject(1).getString("value");
                                // An empty value means no score yet and is shown as "0".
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
                                arrayMatch.add(data);
                                // extra empty row after the first match
                                if (i == 0) {
                                    arrayMatch.add(new LiveMatchScoreData());
                                }
                            }
                        }
                        // An empty answer shows tvNoMatch and hides the list; the adapter is
                        // notified only when rows exist.
                        if (arrayMatch != null && arrayMatch.size() > 0) {
                            tvNoMatch.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                            liveScoreAdapter.notifyDataSetChanged();
                        } else {
                            tvNoMatch.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(LiveMatchScoreActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            // Failures are ignored: the rows from the last good answer stay, and the next
            // scheduled run tries again.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    //get date format
    public String getDate(String date) {
        // Falls back to the raw start_date if it does not parse, and formats month and day in the
        // device's default zone and language.
        String actualDate = date;
        try {
            String format = "yyyy-MM-dd'T'HH:mmZ";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date myDate = sdf.parse(actualDate);
            sdf = new SimpleDateFormat("MMMM dd");
            actualDate = sdf.format(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return actualDate;
    }

    //get time format
    public String getTime(String time) {
        // 24-hour time in India's zone, which the rows label "(IST)"; "...T20:00+0530" gives
        // "20:00" on any device.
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

    /**
     * Posts a self-repeating task: each run fetches, then re-posts itself REFRESH_INTERVAL_MS later
     * only while isHandler is true.
     */
    public void scheduleSendData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("ProKabaddi", "Call Method2");
                // getLiveData only enqueues the request, so the next run is timed from when this
                // one started, not from when its answer came; answers can overlap if a request
                // takes longer than the interval.
                getLiveData();
                if (isHandler) {
                    handler.postDelayed(this, REFRESH_INTERVAL_MS);
                }
            }
        }, REFRESH_INTERVAL_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isHandler = false;
        // null removes every pending post of this handler, so a queued refresh cannot fire while
        // the screen is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same teardown as onPause.
        isHandler = false;
        handler.removeCallbacksAndMessages(null);

    }


}
