// Stand-in for the Google Mobile Ads SDK's rewarded ad load callback: every event does nothing
// unless a subclass overrides it.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
