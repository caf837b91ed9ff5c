// Stand-in for the Facebook Audience Network SDK's RewardedVideoAd: no ad network is reachable
// here, so a load reports failure to the listener and nothing is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class RewardedVideoAd implements Ad {

    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoLoadAdConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfigBuilder();
    }

    /** Loads: the failure is posted on the main thread to the listener set at that time. */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError("No ad is available."));
            }
        });
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Whether the loaded ad has expired; with no ad, there is none to expire. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** Shows the ad; there is none. */
    public void show() {
    }

    /** Destroys the ad: it reports nothing more. */
    public void destroy() {
        listener = null;
    }

    public static final class RewardedVideoLoadAdConfigBuilder {

        private RewardedVideoAdListener listener;

        public RewardedVideoLoadAdConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static final class RewardedVideoLoadAdConfig {

        private final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
