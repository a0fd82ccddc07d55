/*
 * Builds ad views and runs interstitials through one shared instance that keeps no state between
 * calls. Each call to displayInterstitial makes a new ad and shows it as soon as it loads. Its
 * listener hands control back to the caller's callback when the ad is dismissed or fails to load.
 */
package com.example.pc.prokabaddinew.util;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook Audience Network banners and interstitials. The screens navigate only from
 * MyCallback, which runs once the interstitial is dismissed or has failed to load.
 */
public class FbAd {

    private static final String BANNER_ID = "BANNER_PLACEMENT_ID";
    private static final String INTERSTITIAL_ID = "INTERSTITIAL_PLACEMENT_ID";
    private static FbAd instance = new FbAd();

    public static FbAd getInstance() {
        return instance;
    }

    public View banner(Activity activity) {
        // The banner is returned while it is still loading; it appears only once the caller adds
        // it to a layout.
        AdView adView = new AdView(activity, BANNER_ID, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        return adView;
    }

    public void displayInterstitial(Activity activity, final MyCallback callback) {
        // A new ad for each call, so calls that overlap never share a listener or a callback.
        final InterstitialAd interstitialAd = new InterstitialAd(activity, INTERSTITIAL_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load also runs the callback, so a missing ad does not hold up the
                // caller's next step.
                callback.callbackCall();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.callbackCall();
            }
        });
        interstitialAd.loadAd();
    }

    public interface MyCallback {
        void callbackCall();
    }
}
