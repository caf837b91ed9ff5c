/*
 * Handles AdMob interstitial events for one AdManager. A failed load drops the AdMob ad and starts
 * a Facebook interstitial load, whose events go to FanInterstitialListener. A close is reported to
 * the game's callback. A successful load does nothing, because AdManager checks isLoaded when it
 * shows.
 */
package com.valnotia.pokeconnect.two.ads;

import com.facebook.ads.InterstitialAd;
import com.valnotia.pokeconnect.two.util.Logger;
import com.google.android.gms.ads.AdListener;

public final class AdmobInterstitialListener extends AdListener
{
    final AdManager adManager;

    public AdmobInterstitialListener(AdManager adManager)
    {
        this.adManager = adManager;
    }

    @Override
    public final void onAdLoaded() {
    }
    @Override
    public final void onAdFailedToLoad(int i) {
        try {
            // Once this is null, isInterstitialReady and showInterstitialAd skip AdMob and go on
            // to Facebook.
            adManager.admobInterstitial = null;
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }

        // Fall back to the Facebook interstitial
        Logger.log("GameAd", "loadFanInterstitialAd");
        try {
            adManager.fanInterstitial = new InterstitialAd(adManager.activity, "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID");
            adManager.fanInterstitial.loadAd(adManager.fanInterstitial.buildLoadAdConfig().withAdListener(new FanInterstitialListener(adManager)).build());
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }
    }
    @Override
    public final void onAdClosed() {
        if (adManager.callback != null) {
            adManager.callback.onRewardError(null);
            adManager.callback.onInterstitialClosed();
        }
    }
}
