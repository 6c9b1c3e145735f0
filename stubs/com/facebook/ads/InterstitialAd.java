// Stand-in for the ad service's SDK: there is no ad service here, so a load serves no ad, reports
// an error to the listener handed to it, and the ad never counts as loaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfigBuilder();
    }

    public void loadAd(LoadAdConfigBuilder config) {
        if (config.listener != null) {
            config.listener.onError(this, new AdError("No ad service is available"));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Fixed true here; the real SDK checks the ad's state.
     */
    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }
}
