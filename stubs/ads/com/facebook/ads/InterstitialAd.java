// Stand-in for Facebook Audience Network's interstitial: it never fills, so a load reports
// NO_FILL to the listener at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onError(this, AdError.NO_FILL);
    }

    public boolean show() {
        return false;
    }
}
