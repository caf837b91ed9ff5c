// Stand-in for the Google Mobile Ads SDK's rewarded ad load callback (shrunk name g.c): every event
// does nothing unless a subclass overrides it.
package com.google.android.gms.ads.g;

public abstract class c {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }
}
