// Stand-in for the ad service's SDK: the load settings of a banner or an interstitial.
package com.facebook.ads;

public class LoadAdConfigBuilder {
    AdListener listener;

    public LoadAdConfigBuilder withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfigBuilder build() {
        return this;
    }
}
