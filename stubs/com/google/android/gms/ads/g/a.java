// Stand-in for the Google Mobile Ads SDK's rewarded ad (shrunk name g.a): it loads at once and,
// when shown, runs to its end: reward earned, then closed.
package com.google.android.gms.ads.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.d_2;

public final class a {

    /** The loaded ad. */
    public final Ad a = new Ad();

    public a(Activity activity, String adUnitId) {
    }

    /** Loads: posts the loaded callback on the main thread; from then on the ad is loaded. */
    public void a(d_2 request, c callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a.loaded = true;
            callback.a();
        });
    }

    /** Shows the ad, which is then used up: posts reward earned, then closed. */
    public void a(Activity activity, b callback) {
        a.loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.b();
            callback.a();
        });
    }

    public static final class Ad {

        private boolean loaded;

        /** Whether the ad is loaded. */
        public boolean a() {
            return loaded;
        }
    }
}
