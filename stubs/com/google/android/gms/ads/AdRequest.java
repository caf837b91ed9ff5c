// Stand-in for the Google Mobile Ads SDK's ad request: it carries nothing, since no ad network is
// reachable here.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        /** Adds a test device; nothing uses it here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
