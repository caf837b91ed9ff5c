// Stand-in for the Google Mobile Ads SDK's rewarded ad show callback (shrunk name g.b): every event
// does nothing unless a subclass overrides it.
package com.google.android.gms.ads.g;

public abstract class b {

    /** The ad was closed. */
    public void a() {
    }

    /** The reward was earned. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c() {
    }
}
