// Stand-in for the ad service's SDK: there is no ad service here, so no ad is ever served.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
