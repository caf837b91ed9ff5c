// Stand-in for the Google Mobile Ads SDK's banner view (shrunk name g): no ad network is reachable
// here, so a load reports failure to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class g_2 extends View {

    /** The error code a load reports: no ad to give. */
    private static final int NO_FILL = 3;

    private b_2 listener;

    public g_2(Context context) {
        super(context);
    }

    /** Sets the ad unit; nothing uses it here. */
    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Loads: the failure is posted on the main thread to the listener set at that time. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(NO_FILL);
            }
        });
    }

    /** Destroys the banner: it reports nothing more. */
    public void c() {
        listener = null;
    }
}
