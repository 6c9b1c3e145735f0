// Stand-in for the ad service's SDK: there is no ad service here, so no ad is ever served.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}
