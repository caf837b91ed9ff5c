/*
 * Receives Facebook banner events for the second step of the banner chain that BannerAdListener
 * starts. A loaded banner replaces the layout's contents. An error releases the banners and
 * creates a Unity BannerView for the same layout, which reports to UnityBannerListener. Unity is
 * initialized here only if AdManager has not already done it.
 */
package com.valnotia.pokeconnect.two.ads;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.valnotia.pokeconnect.two.util.Logger;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

final class FanBannerListener implements AdListener
{
    final LinearLayout layout;
    final AdManager adManager;

    FanBannerListener(AdManager adManager, LinearLayout layout)
    {
        this.adManager = adManager;
        this.layout = layout;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Logger.log("GameAd", "onError " + adError.getErrorMessage());
        // Clears the Facebook banner, and any others, before the Unity banner is stored.
        adManager.destroyBannerAd();

        // Fall back to the Unity banner
        Logger.log("loadUnityBanner");
        // This flag is shared with AdManager.loadUnityRewardedVideo, so whichever path runs first
        // does the single initialization.
        if (!adManager.unityInitialized) {
            UnityAds.initialize(adManager.activity, "YOUR_UNITY_GAME_ID", false);
            adManager.unityInitialized = true;
        }
        adManager.unityBanner = new BannerView(adManager.activity, "Connect2_Banner", new UnityBannerSize(320, 50));
        UnityBannerListener bannerListener = new UnityBannerListener(adManager, layout);
        adManager.unityBanner.setListener(bannerListener);
        adManager.unityBanner.load();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Logger.log("GameAd", "onAdLoaded");

        try {
            // As in the other banner listeners, a removal error is logged and the new banner is
            // still added.
            layout.removeAllViews();
        }
        catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }
        layout.addView(adManager.fanBanner, adManager.bannerLayoutParams);
    }

    @Override
    public final void onAdClicked(Ad ad) { }

    @Override
    public final void onLoggingImpression(Ad ad) { }
}
