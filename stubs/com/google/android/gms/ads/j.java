// Stand-in for the Google Mobile Ads SDK's interstitial ad (shrunk name j): no ad network is
// reachable here, so a load reports failure to the listener and nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class j {

    /** The error code a load reports: no ad to give. */
    private static final int NO_FILL = 3;

    /** The loaded ad, which is never there. */
    public final Ad a = new Ad();

    private b_2 listener;

    public j(Context context) {
    }

    /** Sets the ad unit; nothing uses it here. */
    public void a(String adUnitId) {
    }

    /**
     * Loads: the failure is posted on the main thread, and the listener is read when it runs, so a
     * listener set just after this call still hears it.
     */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(NO_FILL);
            }
        });
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public static final class Ad {

        /** Whether an ad is loaded: never. */
        public boolean a() {
            return false;
        }

        /** Shows the ad; there is none. */
        public void c() {
        }
    }
}
