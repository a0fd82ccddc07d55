/*
 * Loads a player's profile page in a WebView at a path built from the ID and name extras, keeping
 * the progress dialog up until a page finishes loading.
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

public class TeamPlayerDetailActivity extends AppCompatActivity {

    String id = "";
    String name = "";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        id = getIntent().getStringExtra("ID");
        name = getIntent().getStringExtra("name");

        LinearLayout linearLayout=findViewById(R.id.banner_container);
        linearLayout.addView(FbAd.getInstance().banner(TeamPlayerDetailActivity.this));

        // Turn the player name into the URL slug form
        if (!name.isEmpty()) {
            // Only names containing a space are changed: "-", "." and "!" are dropped and spaces
            // become "-", so "Ab. Cd" becomes "Ab-Cd". A name without a space keeps its
            // punctuation.
            if (name.contains(" ")) {
                name = name.replace("-", "").replace(".", "").replace("!", "").replace(" ", "-");
            }
        }

        // With id "12" and name "Ab-Cd" this gives "12-ab-cd". Both extras must be present, since
        // name is dereferenced here and above.
        url = id + "-" + name.toLowerCase();

        utils.getInstance().showprogress(TeamPlayerDetailActivity.this);

        WebView mWebView = findViewById(R.id.webview);
        String yourURL = "https://www.prokabaddi.com/players/" + url + "-playerprofile?webview=true";

        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, http resources inside the https page are blocked.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.getSettings().setDomStorageEnabled(true);

        // Links followed inside the page load in this same WebView rather than leaving the app,
        // and onPageFinished closes the dialog opened above.
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.loadUrl(yourURL);
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs at the end of every page load, so later link loads call hideprogress again
            // without having shown the dialog.
            utils.getInstance().hideprogress();
        }

    }

}
