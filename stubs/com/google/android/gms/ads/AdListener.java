// Stand-in for the Google Mobile Ads SDK's ad listener: every event does nothing unless a subclass
// overrides it.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
