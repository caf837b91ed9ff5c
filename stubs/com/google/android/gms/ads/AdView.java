// Stand-in for the Google Mobile Ads SDK's banner view: no ad network is reachable here, so a load
// reports failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdView extends View {

    /** The error code a load reports: no ad to give. */
    private static final int NO_FILL = 3;

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    /** Sets the ad unit; nothing uses it here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: the failure is posted on the main thread to the listener set at that time. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(NO_FILL);
            }
        });
    }

    /** Destroys the banner: it reports nothing more. */
    public void destroy() {
        listener = null;
    }
}
