/*
 * Builds banner and fixed-height ad views and runs interstitials, all through one shared instance.
 * banner and native views both come from adView, which sizes each one, sets its unit and requests
 * an ad. An interstitial is made fresh for each call and shown once it loads. The caller's
 * callback runs when it closes or fails to load, so navigation waits on the ad but is not blocked
 * by a failure.
 */
package com.example.pc.prokabaddinew.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Google Mobile Ads banners, native slots and interstitials. The screens navigate only from
 * MyCallback, which runs once the interstitial is closed or has failed to load.
 */
public class InterAd {

    private static final String BANNER_ID = "BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_ID = "INTERSTITIAL_AD_UNIT_ID";
    private static final String NATIVE_ID = "NATIVE_AD_UNIT_ID";
    private static InterAd instance = new InterAd();

    public static InterAd getInstance() {
        return instance;
    }

    public View googlebanner(Activity activity) {
        return adView(activity, AdSize.BANNER, BANNER_ID);
    }

    /**
     * Puts one ad of the given height, full width, into the frame in place of what it held.
     */
    public void showNative(Activity activity, FrameLayout frameLayout, int height) {
        // Clearing the frame first keeps a reused frame, such as a recycled list row, to a single
        // ad. LiveScoreTest checks that the ad row's frame has exactly one child.
        frameLayout.removeAllViews();
        // FULL_WIDTH spans the container's width. height is taken in the unit that AdSize uses,
        // dp.
        frameLayout.addView(adView(activity, new AdSize(AdSize.FULL_WIDTH, height), NATIVE_ID));
    }

    /**
     * Size and unit id are both set before loadAd, which the ad view requires before it can
     * request an ad.
     */
    private AdView adView(Activity activity, AdSize size, String unitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(unitId);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void displayInterstitial(Context context, final MyCallback callback) {
        // Takes a Context rather than an Activity, unlike the banner methods.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INTERSTITIAL_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load still runs the callback, so the screen moves on without an ad.
                callback.callbackCall();
            }

            @Override
            public void onAdClosed() {
                callback.callbackCall();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public interface MyCallback {
        void callbackCall();
    }
}
