// Stand-in for the Google Mobile Ads SDK's internal flag list (shrunk name dzl): it holds the one
// flag AdManager reads, and loading the flags does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dzl {

    /** Whether initialization is available. */
    public static final dyw<Boolean> cn = new dyw<>();

    /** Loads the flags. */
    public static void a(Context context) {
    }
}
