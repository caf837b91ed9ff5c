// Stand-in for the Google Mobile Ads SDK's entry point: there is no ad network to set up here, so
// both calls do nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    public static void initialize(Context context, String appId) {
    }
}
