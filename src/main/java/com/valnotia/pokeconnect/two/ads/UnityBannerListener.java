/*
 * Receives events for the Unity banner, the last step of the banner chain that FanBannerListener
 * starts. A loaded banner view replaces the layout's contents. A failure releases the Unity
 * banner, and no further network is tried.
 */
package com.valnotia.pokeconnect.two.ads;

import android.widget.LinearLayout;

import com.valnotia.pokeconnect.two.util.Logger;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

final class UnityBannerListener extends BannerView.Listener {
    final LinearLayout layout;
    final AdManager adManager;

    UnityBannerListener(AdManager adManager, LinearLayout layout) {
        this.adManager = adManager;
        this.layout = layout;
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        Logger.log("GameAd", "onBannerLoaded");
        try {
            layout.removeAllViews();
        }
        catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }
        // Adds the BannerView passed to this event, using the same layout params as the other
        // networks.
        layout.addView(bannerView, adManager.bannerLayoutParams);
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        super.onBannerFailedToLoad(bannerView, errorInfo);

        // Releases the banner and clears AdManager's field.
        adManager.destroyUnityBanner();
    }

    @Override
    public final void onBannerClick(BannerView bannerView) {
        super.onBannerClick(bannerView);
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
        super.onBannerLeftApplication(bannerView);
    }
}
