/*
 * Receives AdMob banner events started by AdManager.loadAdmobBanner. On success it puts the banner
 * into the caller's layout. On failure it releases the banners and passes the same layout to a new
 * Facebook banner, whose FanBannerListener continues the fallback chain.
 */
package com.valnotia.pokeconnect.two.ads;

import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.valnotia.pokeconnect.two.util.Logger;
import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener
{
    final LinearLayout layout;
    final AdManager adManager;

    public BannerAdListener(AdManager adManager, LinearLayout layout)
    {
        this.adManager = adManager;
        this.layout = layout;
    }

    @Override
    public final void onAdLoaded() {
        try {
            // Clearing first keeps only one banner in the layout; if removal throws, the error is
            // logged and the banner is still added.
            layout.removeAllViews();
        }
        catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }
        // The fallback listeners for Facebook and Unity do not change the layout's visibility;
        // only this one sets it.
        layout.setVisibility(LinearLayout.VISIBLE);
        layout.addView(adManager.admobBanner, adManager.bannerLayoutParams);
    }
    @Override
    public final void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);

        // Releases all three banner fields, Unity's included, before the Facebook banner is
        // created.
        adManager.destroyBannerAd();

        // Fall back to the Facebook banner
        try {
            Logger.log("GameAd", "loadFanBanner");
            // Uses a banner with a fixed height of 50, roughly matching the Unity fallback's 320
            // by 50 size.
            adManager.fanBanner = new AdView(adManager.activity, "YOUR_FAN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            AdView.AdViewLoadConfig config = adManager.fanBanner.buildLoadAdConfig().withAdListener(new FanBannerListener(adManager, layout)).build();
            adManager.fanBanner.loadAd(config);
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }
    }
}
