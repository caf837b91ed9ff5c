// Stand-in for the Facebook Audience Network SDK's AdSettings: no ad network is reachable here, so
// a test device changes nothing.
package com.facebook.ads;

public final class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
