// Stand-in for the Google Mobile Ads SDK's interstitial ad: no ad network is reachable here, so a
// load reports failure to the listener and nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    /** The error code a load reports: no ad to give. */
    private static final int NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit; nothing uses it here. */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads: the failure is posted on the main thread, and the listener is read when it runs, so a
     * listener set just after this call still hears it.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded: never. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad; there is none. */
    public void show() {
    }
}
