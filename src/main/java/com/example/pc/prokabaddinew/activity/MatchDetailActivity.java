/*
 * Shows a web match centre for the game id passed in the "ID" extra. onCreate shows the progress
 * dialog and adds a banner. It then loads into a WebView a page whose URL carries the id as the
 * gamecode parameter. CustomWebViewClient keeps link navigation inside that WebView and dismisses
 * the progress dialog when a page finishes.
 */
package com.example.pc.prokabaddinew.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.example.pc.prokabaddinew.R;
import com.example.pc.prokabaddinew.util.FbAd;
import com.example.pc.prokabaddinew.util.utils;

public class MatchDetailActivity extends AppCompatActivity {

    String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_centre);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // A missing extra gives null, and string concatenation then puts the text "null" into the
        // URL.
        id = getIntent().getStringExtra("ID");
        utils.getInstance().showprogress(MatchDetailActivity.this);
        LinearLayout banner = findViewById(R.id.banner_container);
        banner.addView(FbAd.getInstance().banner(MatchDetailActivity.this));
        WebView myWebView = findViewById(R.id.webview);
        String url = "https://www.prokabaddi.com/static-assets/kabaddi/matchcentre.html?webview=true&gamecode=" + id + "&v=4";
        // JavaScript and DOM storage are on for the page; mixed HTTP and HTTPS content is allowed
        // only on API 21 and above, where that setting exists.
        myWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setWebViewClient(new CustomWebViewClient());
        myWebView.loadUrl(url);
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested URL in this same view and returns true, so navigation never
            // leaves for another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String urlString) {
            super.onPageFinished(view, urlString);
            // Runs for each finished page, later navigations included, so the dismiss can be
            // called more than once.
            utils.getInstance().hideprogress();
        }
    }
}
