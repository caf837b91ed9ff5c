// Stand-in for the Google Mobile Ads SDK's rewarded ad show callback: every event but the reward
// does nothing unless a subclass overrides it.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
