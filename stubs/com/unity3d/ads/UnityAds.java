// Stand-in for the Unity Ads 3 SDK's UnityAds: no ad network is reachable here, so nothing is ever
// ready to show.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    public enum FinishState {
        COMPLETED,
        SKIPPED,
        ERROR
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INITIALIZE_FAILED,
        SHOW_ERROR
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    /** Registers a listener; with no ads, it never hears anything. */
    public static void addListener(IUnityAdsListener listener) {
    }

    public static void removeListener(IUnityAdsListener listener) {
    }

    /** Whether a placement has an ad ready: never. */
    public static boolean isReady(String placementId) {
        return false;
    }

    /** Shows a placement's ad; there is none. */
    public static void show(Activity activity, String placementId) {
    }
}
