/*
 * Home screen: six cards open other screens, each behind the FbAd interstitial step, and a
 * ViewPager shows today's matches. onCreate calls getLiveData once. If that first answer holds
 * matches, setThread starts a background loop that posts message 1 to handler, and handler calls
 * reloadLiveData, which fetches the same data again and rebuilds the pager. bListener gates the
 * posting and is switched off in onPause and on in onResume; isThreadRun, cleared in onDestroy,
 * ends the loop. Back asks for confirmation before finishing.
 */
package com.example.pc.prokabaddinew.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.Rest.ApiClient;
import com.example.pc.prokabaddinew.Rest.ApiInterface;
import com.example.pc.prokabaddinew.adapter.VpagetItemAdapter;
import com.example.pc.prokabaddinew.model.LiveMatchScoreData;
import com.example.pc.prokabaddinew.util.FbAd;
import com.example.pc.prokabaddinew.util.utils;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProMainActivity extends AppCompatActivity  implements View.OnClickListener {
    ViewPager viewPager;
    CircleIndicator circleIndicator;
    VpagetItemAdapter itemAdapter;
    /**
     * Shared by both loaders and handed to each new VpagetItemAdapter. When there is at least one
     * match, it holds a blank entry after the first, so its size is one more than the match count.
     */
    ArrayList<LiveMatchScoreData> arrayMatch = new ArrayList<>();
    TextView tvNoMatch;
    /**
     * Only setThread assigns a running thread here; onPause and onDestroy set the field to null
     * without stopping that thread.
     */
    private Thread thread;
    /**
     * 20000 ms is the 20 s wait between refresh messages.
     */
    private final int REFRESH_INTERVAL_MS = 20000;
    /**
     * Written on the main thread and read by the refresh thread; volatile makes each write visible
     * to the loop on its next pass. While false, the loop keeps sleeping but posts nothing.
     */
    private volatile boolean bListener = true;
    /**
     * Checked once per pass, so after onDestroy clears it the thread can still sleep for up to
     * REFRESH_INTERVAL_MS before it exits.
     */
    private volatile boolean isThreadRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.cardLive).setOnClickListener(this);
        findViewById(R.id.cardFixture).setOnClickListener(this);
        findViewById(R.id.cardPoint).setOnClickListener(this);
        findViewById(R.id.cardSchedule).setOnClickListener(this);
        findViewById(R.id.cardTeams).setOnClickListener(this);
        findViewById(R.id.cardNews).setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        tvNoMatch = findViewById(R.id.tvNoMatch);
        circleIndicator = findViewById(R.id.indicator);

        LinearLayout adLayout = findViewById(R.id.banner_container);
        adLayout.addView(FbAd.getInstance().banner(this));

        // Offline, no request is made and the refresh thread never starts.
        if (utils.isInternet(ProMainActivity.this)) {
            getLiveData();
        } else {
            utils.getInstance().internetAlert(ProMainActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A sleeping refresh thread resumes posting on its next wake-up, so the first reload after
        // returning can come up to 20 s later. Before the first load succeeds there is no thread,
        // and this has no effect.
        bListener = true;
    }

    @Override
    public void onClick(View v) {
        // Each case navigates only from inside the interstitial callback, so the screen opens
        // after FbAd's step finishes. An id not listed does nothing.
        switch (v.getId()) {
            case R.id.cardFixture:
                FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(ProMainActivity.this, FixtureDetailActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.cardLive:
                FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(ProMainActivity.this, LiveMatchScoreActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            case R.id.cardNews:
                FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(ProMainActivity.this, LatestNewsActivity.class);
                        startActivity(intent);
                    }
                });


                break;
            case R.id.cardPoint:
                FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(ProMainActivity.this, ScorePointActivity.class);
                        startActivity(intent);
                    }
                });

                break;
            // The Schedule and Teams cards open the same TeamNameActivity; only the "name" extra,
            // "Schedule" or "Teams", tells it which card was tapped.
            case R.id.cardSchedule:
                FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(ProMainActivity.this, TeamNameActivity.class);
                        intent.putExtra("name", "Schedule");
                        startActivity(intent);

                    }
                });

                break;
            case R.id.cardTeams:
                FbAd.getInstance().displayInterstitial(this, new FbAd.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(ProMainActivity.this, TeamNameActivity.class);
                        intent.putExtra("name", "Teams");
                        startActivity(intent);

                    }
                });

                break;
        }
    }

    public void getLiveData() {
        // Today's date comes from the device clock in its default zone, formatted as ddMMyyyy. It
        // is sent as a one-day range with the same day on both sides of the dash.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        final String todayDate = df.format(c);


        // Cleared before the request, so a failed or empty answer leaves the list empty.
        arrayMatch.clear();

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call call = apiService.getLiveData("25", "3", "0", "0530", "en", todayDate + "-" + todayDate);
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("matches");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LiveMatchScoreData data = new LiveMatchScoreData();
                                JSONObject object = jsonArray.getJSONObject(i);
                                // getInt and getString throw when a key is absent, and
                                // getJSONObject(1) throws when there are fewer than two
                                // participants. Any of these jumps to the catch, so the pager is
                                // not set and the refresh thread does not start.
                                data.setId(String.valueOf(object.getInt("game_id")));
                                data.setDate(getDate(object.getString("start_date")));
                                data.setTime(getTime(object.getString("start_date")));
                                data.setTeam1(object.getJSONArray("participants").getJSONObject(0).getString("name"));
                                data.setTeam2(object.getJSONArray("participants").getJSONObject(1).getString("name"));
                                String score1 = object.getJSONArray("participants").getJSONObject(0).getString("value");
                                String score2 = object.getJSONArray("participants").getJSONObject(1).getString("value");
                                // An empty "value" means no score yet; it is stored as "0", so a
                                // fresh match reads 0 and 0 rather than blanks.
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
                                data.setMatchStatus(object.getString("event_status"));
                                data.setMatchName(object.getString("event_name"));
                                data.setVenue(object.getString("venue_name"));

                                arrayMatch.add(data);
                                // The blank entry goes in right after the first match, so matches
                                // A, B, C give the list A, blank, B, C, and the pager gets one
                                // more page than there are matches.
                                if (i == 0) {
                                    arrayMatch.add(new LiveMatchScoreData());
                                }
                            }
                        }
                        // The size test picks between showing the pager and showing the no-match
                        // text.
                        if (arrayMatch != null && arrayMatch.size() > 0) {
                            tvNoMatch.setVisibility(View.GONE);
                            viewPager.setVisibility(View.VISIBLE);
                            // A new adapter is built over arrayMatch, and the indicator is rebound
                            // to the pager so its dots match the page count.
                            itemAdapter = new VpagetItemAdapter(ProMainActivity.this, arrayMatch);
                            viewPager.setAdapter(itemAdapter);
                            circleIndicator.setViewPager(viewPager);
                            // The refresh loop starts only here, and only when the first load
                            // finds matches. reloadLiveData does not call it, so reloads do not
                            // start more threads.
                            setThread();

                        } else {
                            tvNoMatch.setVisibility(View.VISIBLE);
                            viewPager.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(ProMainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure the screen keeps whatever it showed, and since setThread runs only on
                // success, no refresh loop starts.
                Toast.makeText(ProMainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Same request and parsing as getLiveData, but the list is cleared only after a response with
     * a "matches" array arrives, and it never starts a thread. A failure is ignored, and an
     * exception shows a toast.
     */
    public void reloadLiveData() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        final String todayDate = df.format(c);


        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call call = apiService.getLiveData("25", "3", "0", "0530", "en", todayDate + "-" + todayDate);
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {

                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray jsonArray = jsonObject.getJSONArray("matches");
                        // The pages keep their list until an answer arrives, so a failed reload
                        // leaves them as they were.
                        arrayMatch.clear();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                LiveMatchScoreData data = new LiveMatchScoreData();
                                JSONObject object = jsonArray.getJSONObject(i);
                                data.setId(String.valueOf(object.getInt("game_id")));
                                data.setDate(getDate(object.getString("start_date")));
                                data.setTime(getTime(object.getString("start_date")));
                                data.setTeam1(object.getJSONArray("participants").getJSONObject(0).getString("name"));
                                data.setTeam2(object.getJSONArray("participants").getJSONObject(1).getString("name"));
                                String score1 = object.getJSONArray("participants").getJSONObject(0).getString("value");
                                String score2 = object.getJSONArray("participants").getJSONObject(1).getString("value");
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
                                data.setMatchStatus(object.getString("event_status"));
                                data.setMatchName(object.getString("event_name"));
                                data.setVenue(object.getString("venue_name"));

                                arrayMatch.add(data);
                                if (i == 0) {
                                    arrayMatch.add(new LiveMatchScoreData());
                                }
                            }
                        }

                        if (arrayMatch != null && arrayMatch.size() > 0) {
                            tvNoMatch.setVisibility(View.GONE);
                            viewPager.setVisibility(View.VISIBLE);
                            // Each reload sets a new adapter on the pager, replacing the previous
                            // one, and rebinds the indicator for the new page count.
                            itemAdapter = new VpagetItemAdapter(ProMainActivity.this, arrayMatch);
                            viewPager.setAdapter(itemAdapter);
                            circleIndicator.setViewPager(viewPager);

                        } else {
                            // If today's list has emptied, the pager is hidden, though the refresh
                            // thread keeps running and a later reload may show it again.
                            tvNoMatch.setVisibility(View.VISIBLE);
                            viewPager.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(ProMainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Failures are dropped silently; the refresh thread's next pass simply requests again.
            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Formats start_date as full month name then two-digit day, in the device's default zone and
     * locale, without the weekday the schedule screen adds. On a parse error the input is returned
     * unchanged.
     */
    public String getDate(String s) {
        String inputPattern = "yyyy-MM-dd'T'HH:mmZ";
        String outputPattern = "MMMM dd";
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
     * Same conversion as the schedule screen: the time in India's zone, which the pages label
     * "(IST)", so "T19:30+0530" shows as 19:30 on any device.
     */
    public String getTime(String s) {
        // Same input pattern as getDate, so both read the same start_date string.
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


    /**
     * The first pass sends a message at once, so a reload follows straight after the first
     * successful load. After that, one comes every REFRESH_INTERVAL_MS.
     */
    public void setThread() {
        // The loop runs until isThreadRun is false and does not stop on pause; pausing only
        // silences it through bListener.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isThreadRun) {
                    try {
                        if (bListener) {
                            // A fresh Message is made on each pass, since a Message already queued
                            // may not be sent again; what = 1 is the only code handleMessage acts
                            // on.
                            Message m = new Message();
                            m.what = 1;
                            handler.sendMessage(m);

                        }
                        // The sleep happens whether or not a message was sent, so while the screen
                        // is paused the thread still wakes every 20 s to check the flags.
                        Thread.sleep(REFRESH_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        // An interrupt stops posting by clearing bListener but does not end the
                        // loop; a later onResume turns posting back on.
                        e.printStackTrace();
                        bListener = false;
                    }
                }
            }
        });
        thread.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh thread from posting while the screen is hidden, so no reload runs in
        // the background.
        bListener = false;
        // Dropping the reference does not stop the thread, which keeps looping and checking
        // bListener.
        thread = null;
    }

    // Reloads the live scores each time the refresh thread posts a message
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler is built while the activity is constructed on the main thread, so it is
            // bound to the main looper and reloadLiveData runs there, where views may be touched.
            if (msg.what == 1) {
                Log.d("ProKabaddi", "Call Method");
                reloadLiveData();

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loop sees this on its next wake-up and exits; setting the field to null afterwards
        // only drops the reference.
        isThreadRun = false;
        if (thread != null) {
            thread = null;
        }
    }

    @Override
    public void onBackPressed() {
        // setCancelable(false) means tapping outside or pressing back does not close the dialog.
        // Yes finishes this activity, and No, with a null listener, just dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("Are you sure you want to exit?")
                .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        }).setNegativeButton("No", null).show();
    }
}
