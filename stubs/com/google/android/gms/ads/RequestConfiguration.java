// Stand-in for the Google Mobile Ads SDK's request configuration: it carries nothing, since no ad
// network is reachable here.
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {

    public static final class Builder {

        /** Sets the test devices; nothing uses them here. */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
