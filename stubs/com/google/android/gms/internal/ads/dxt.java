// Stand-in for the Google Mobile Ads SDK's internal initialization status (shrunk name dxt): it
// holds nothing.
package com.google.android.gms.internal.ads;

public final class dxt {

    public dxt(dxq settingsManager) {
    }
}
