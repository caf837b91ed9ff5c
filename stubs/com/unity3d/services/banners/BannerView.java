// Stand-in for the Unity Ads 3 SDK's BannerView: no ad network is reachable here, so a load
// reports failure to the listener.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class BannerView extends View {

    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads: the failure is posted on the main thread to the listener set at that time. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo());
            }
        });
    }

    /** Destroys the banner: it reports nothing more. */
    public void destroy() {
        listener = null;
    }

    /** The banner's events; each does nothing unless a subclass overrides it. */
    public static class Listener {

        public void onBannerLoaded(BannerView bannerView) {
        }

        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        }

        public void onBannerClick(BannerView bannerView) {
        }

        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }
}
