// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds: no ad network is reachable
// here, so initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
