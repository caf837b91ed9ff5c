// Stand-in for the Google Mobile Ads SDK's internal app settings (shrunk name jw): setting the app
// ID does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class jw {

    private static final jw instance = new jw();

    /** The single app settings object. */
    public static jw a() {
        return instance;
    }

    /** Sets the app ID. */
    public void a(Context context, String appId) {
    }
}
