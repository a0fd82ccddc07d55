/*
 * Shows a news listing that is loaded once, when the screen is created. getNewsData enqueues the
 * listing request and turns the response body back into JSON text. It hands that text to
 * ListingSingleton for parsing, refills the static newDataList and attaches a fresh
 * NewsListingAdapter to the ListView. A progress dialog covers the request and is dismissed in
 * both callbacks.
 */
package com.example.pc.prokabaddinew.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.Rest.ApiClient;
import com.example.pc.prokabaddinew.Rest.ApiInterface;
import com.example.pc.prokabaddinew.adapter.NewsListingAdapter;
import com.example.pc.prokabaddinew.model.ListingData;
import com.example.pc.prokabaddinew.model.ListingSingleton;
import com.example.pc.prokabaddinew.util.InterAd;
import com.example.pc.prokabaddinew.util.utils;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LatestNewsActivity extends AppCompatActivity {


    ListView rvLatestNewsList;

    /**
     * Static, so the list outlives this activity and is shared by every instance; each answer
     * clears it first.
     */
    public static ArrayList<ListingData> newDataList = new ArrayList<ListingData>();
    ImageView ivBack;
    NewsListingAdapter lAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_news);
        ivBack = findViewById(R.id.ivBack);
        LinearLayout banner = findViewById(R.id.banner_container);
        banner.addView(InterAd.getInstance().googlebanner(LatestNewsActivity.this));


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rvLatestNewsList = findViewById(R.id.rvLatestNewsList);
        // Fetched only here, without the connection check the other screens make, and never
        // refreshed while the screen stays open.
        getNewsData();
    }

    public void getNewsData() {
        utils.getInstance().showprogress(LatestNewsActivity.this);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Object> call = apiService.getNewsData();
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                utils.getInstance().hideprogress();
                // A non-success status dismisses progress and shows nothing else.
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        // Parsing runs before the clear, so if it throws, the list keeps its
                        // earlier contents and the catch shows the message.
                        ArrayList<ListingData> listingDataArrayList = ListingSingleton.getInstance().dataParse(json);
                        newDataList.clear();
                        newDataList.addAll(listingDataArrayList);
                        Log.d("newDataList", "" + newDataList.size());
                        // A new adapter is attached on each successful answer instead of notifying
                        // the earlier one.
                        lAdapter = new NewsListingAdapter(LatestNewsActivity.this, newDataList);
                        rvLatestNewsList.setAdapter(lAdapter);

                    } catch (Exception e) {
                        Toast.makeText(LatestNewsActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Failure dismisses progress and shows its message; on a first load the list
                // view has no adapter.
                utils.getInstance().hideprogress();
                Toast.makeText(LatestNewsActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
