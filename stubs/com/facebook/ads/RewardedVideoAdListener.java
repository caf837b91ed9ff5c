// Stand-in for the Facebook Audience Network SDK's RewardedVideoAdListener: the events of a
// rewarded video ad.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
