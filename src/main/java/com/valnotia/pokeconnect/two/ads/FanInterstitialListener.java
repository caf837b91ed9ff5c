/*
 * Receives Facebook interstitial events, the second step of the interstitial chain. A load error
 * releases the Facebook ad and calls AdManager.loadUnityRewardedVideo. That call registers the
 * Unity listener and initializes Unity, after which showInterstitialAd can find the Unity
 * interstitial placement ready. A dismissal reloads the same Facebook ad and reports the close.
 */
package com.valnotia.pokeconnect.two.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.valnotia.pokeconnect.two.util.Logger;

final class FanInterstitialListener implements InterstitialAdListener
{
    final AdManager adManager;

    FanInterstitialListener(AdManager adManager)
    {
        this.adManager = adManager;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Logger.log("GameAd", "adError " + adError.getErrorMessage());
        // Interstitial ad failed to load
        try {
            adManager.fanInterstitial.destroy();
            adManager.fanInterstitial = null;
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }

        Logger.log("GameAd", "loadUnityInterstitialAd");
        // Unity has no separate interstitial loader here; this registers the listener whose finish
        // handler reports the Unity interstitial's close.
        adManager.loadUnityRewardedVideo();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) { }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // Reloading the same instance lets isInterstitialReady become true again without building
        // a new ad.
        adManager.fanInterstitial.loadAd();
        if (adManager.callback != null) {
            adManager.callback.onRewardError(null);
            adManager.callback.onInterstitialClosed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
