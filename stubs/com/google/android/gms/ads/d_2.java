// Stand-in for the Google Mobile Ads SDK's ad request (shrunk name d): it carries nothing, since no
// ad network is reachable here.
package com.google.android.gms.ads;

public final class d_2 {

    public static final class a {

        /** Adds a test device; nothing uses it here. */
        public a a(String testDevice) {
            return this;
        }

        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
