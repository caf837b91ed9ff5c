/*
 * Receives Facebook rewarded video events for the ad loaded in AdManager.loadFanRewardedVideoAd. A
 * load error releases the ad and moves on to Unity. Completion and close are forwarded to the game
 * callback, with the reward amount taken from AdManager, where showRewardedVideoAd stored it
 * before showing.
 */
package com.valnotia.pokeconnect.two.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.valnotia.pokeconnect.two.util.Logger;

final class FanRewardedVideoListener implements RewardedVideoAdListener
{
    final AdManager adManager;

    FanRewardedVideoListener(AdManager adManager)
    {
        this.adManager = adManager;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Clears the shared loading flag before the Unity step, which sets it again only if its
        // listener is not yet registered.
        adManager.unityLoading = false;

        Logger.log("GameAd", "Rewarded video ad failed to load: " + adError.getErrorMessage());
        try {
            adManager.fanRewardedVideo.destroy();
            adManager.fanRewardedVideo = null;
        }
        catch (Exception e) {
            Logger.log("GameAd", e.toString());
        }

        // Does nothing if the Unity listener was already registered by this manager; Unity's own
        // readiness is then checked by showRewardedVideoAd.
        adManager.loadUnityRewardedVideo();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        adManager.unityLoading = false;
        Logger.logWithTag("GameAd","Rewarded video ad is loaded and ready to be displayed!");
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Logger.logWithTag("GameAd","Rewarded video ad clicked!");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Logger.logWithTag("GameAd","Rewarded video ad impression logged!");
    }

    @Override
    public final void onRewardedVideoCompleted() {
        Logger.logWithTag("GameAd","Rewarded video completed!");
        if (adManager.callback != null) {
            // Reports the amount stored by showRewardedVideoAd, not a value from the ad network.
            adManager.callback.onRewardEarned(adManager.rewardAmount);
        }
    }

    @Override
    public final void onRewardedVideoClosed() {
        Logger.logWithTag("GameAd","Rewarded video ad closed!");
        if (adManager.callback != null) {
            adManager.callback.onRewardClosed();
        }
    }
}
