// Stand-in for the Google Mobile Ads SDK's rewarded ad: it loads at once and, when shown, runs to
// its end: reward earned, then closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** Loads: posts the loaded callback on the main thread; from then on the ad is loaded. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the ad, which is then used up: posts reward earned, then closed. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onUserEarnedReward(new RewardItem() {
            });
            callback.onRewardedAdClosed();
        });
    }
}
