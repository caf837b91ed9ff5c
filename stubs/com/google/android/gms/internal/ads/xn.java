// Stand-in for the Google Mobile Ads SDK's internal logger (shrunk name xn): it writes to the
// Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class xn {

    private static final String TAG = "Ads";

    /** Logs information. */
    public static void c(String message) {
        Log.i(TAG, message);
    }

    /** Logs a warning with its cause. */
    public static void d(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
