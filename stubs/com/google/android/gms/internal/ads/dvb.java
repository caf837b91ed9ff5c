// Stand-in for the Google Mobile Ads SDK's internal client creator (shrunk name dvb): it makes a
// client that does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dvb {

    public dvb(duu clientFactory, Context context) {
    }

    /** Creates the SDK client. */
    public dwm a(Context context, boolean remote) {
        return new dwm();
    }
}
