// Stand-in for the Google Mobile Ads SDK's ad listener (shrunk name b): every event does nothing
// unless a subclass overrides it.
package com.google.android.gms.ads;

public abstract class b_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void b() {
    }
}
