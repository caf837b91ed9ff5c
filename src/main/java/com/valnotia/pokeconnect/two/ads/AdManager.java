/*
 * Wraps AdMob, Facebook Audience Network and Unity Ads behind one object that loads and shows
 * banners, interstitials and rewarded videos. Loads start with AdMob, and each network's failure
 * listener starts the next network in the order AdMob, Facebook, Unity. The show methods use the
 * first network that reports a ready ad, in that same order. Results reach the game only through
 * the AdCallback field, and every use checks it for null. The listener classes in this package
 * read and write this manager's package-private fields directly, so those fields are shared state
 * between them.
 */
package com.valnotia.pokeconnect.two.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.valnotia.pokeconnect.two.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.util.Arrays;
import java.util.List;

public final class AdManager
{
    private final String logTag = "GameAd";
    /**
     * Passed to UnityAds.initialize; false means Unity is started in normal rather than test mode.
     */
    private final boolean testMode = false;

    public final Activity activity;
    /**
     * Set after the first UnityAds.initialize, whether that happens in loadUnityRewardedVideo or
     * in FanBannerListener, so Unity is initialized at most once per manager.
     */
    boolean unityInitialized = false;

    /**
     * Public so outside code can assign and load it; AdmobInterstitialListener sets it to null on
     * load failure, which makes the ready checks skip AdMob.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Replaced by each loadAdmobRewardedVideo call and set to null when loading fails, so
     * showRewardedVideoAd then moves on to Facebook.
     */
    RewardedAd admobRewardedVideo;
    /**
     * Full width and wrapped height; all three banner listeners use it when adding their banner to
     * the layout.
     */
    final LinearLayout.LayoutParams bannerLayoutParams;

    /**
     * Whichever banner is current is stored here or in the next two fields; destroyBannerAd
     * releases and clears all three.
     */
    public com.google.android.gms.ads.AdView admobBanner;
    AdView fanBanner;
    BannerView unityBanner;

    InterstitialAd fanInterstitial;
    RewardedVideoAd fanRewardedVideo;

    /**
     * Non-null once loadUnityRewardedVideo has run; that check keeps the listener from being
     * registered twice by this manager.
     */
    private IUnityAdsListener unityListener;
    /**
     * Set true when Unity loading starts and set false by any Unity listener event and by
     * FanRewardedVideoListener's load or error events.
     */
    public boolean unityLoading;

    /**
     * Stored by showRewardedVideoAd and passed back unchanged in onRewardEarned by whichever
     * network grants the reward.
     */
    int rewardAmount;

    public AdCallback callback;

    public interface AdCallback {
        void onRewardEarned(int rewardAmount);
        void onRewardClosed();
        void onRewardError(String s);
        void onInterstitialShown();
        void onInterstitialClosed();
    }

    /**
     * Facebook is initialized and its test device registered first; the AdMob request
     * configuration is set before MobileAds.initialize so the test device IDs apply from the
     * start.
     */
    public AdManager(Activity context) {
        activity = context;
        bannerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //Setting Test Devices
        AudienceNetworkAds.initialize(context);
        AdSettings.addTestDevice("b0093fff-807c-4b90-901d-89ef4d80e54b");

        List<String> testDeviceIds = Arrays.asList("5368A0A3F36F0DA3A5BEC6F5BF8CC63D", "B1602D651874A4416675F411FAFFEE40", "4325D19764C2B8D249FC2DED220A3731");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        MobileAds.initialize(activity, "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * True if any network has an interstitial ready; Unity is checked by placement id rather than
     * by a stored object.
     */
    public boolean isInterstitialReady() {
        return ((admobInterstitial != null && admobInterstitial.isLoaded()) || (fanInterstitial != null && fanInterstitial.isAdLoaded()) || (UnityAds.isReady("Connect2_Inters"))) ;
    }

    /**
     * Example: AdMob is null and the Facebook ad is loaded, so Facebook shows and
     * onInterstitialShown fires. If no network is ready, onInterstitialClosed fires at once so the
     * caller does not wait for a close that never comes.
     */
    public void showInterstitialAd() {
        Logger.log(logTag, "showInterstitialAd");

        boolean hasAdToShow = true;
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
            fanInterstitial.show();
        } else if (UnityAds.isReady("Connect2_Inters")) {
            UnityAds.show(activity, "Connect2_Inters");
        } else {
            hasAdToShow =  false;
        }

        if (hasAdToShow && callback != null) {
            callback.onInterstitialShown();
        }
        else if (callback != null) {
            callback.onInterstitialClosed();
        }
    }

    /**
     * Each call creates a new RewardedAd that replaces the previous one. A successful load only
     * logs, because showRewardedVideoAd checks isLoaded itself; a failure starts the Facebook
     * rewarded load.
     */
    public void loadAdmobRewardedVideo() {
        Logger.log(logTag, "loadAdmobRewardedVideoAd");

        try {
            admobRewardedVideo = new RewardedAd(activity, "ca-app-pub-0000000000000000/0000000000");
            RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    Logger.logWithTag(logTag,"onRewardedAdLoaded!");
                }

                @Override
                public void onRewardedAdFailedToLoad(int i) {
                    Logger.log(logTag,"onRewardedAdFailedToLoad: " + i);
                    try {
                        // Clearing the field stops showRewardedVideoAd from testing the failed
                        // instance.
                        admobRewardedVideo = null;
                    }
                    catch (Exception e) {
                        Logger.log(logTag, e.toString());
                    }

                    loadFanRewardedVideoAd();
                }
            };
            admobRewardedVideo.loadAd(buildAdRequest(), rewardedAdLoadCallback);
        } catch (Exception e) {
            Logger.logWithTag(logTag, e.toString());
        }
    }
    /**
     * Loads the Google banner; BannerAdListener shows it or falls back to Facebook, then Unity.
     */
    public void loadAdmobBanner(LinearLayout layout) {
        Logger.log(logTag, "loadAdmobBanner");

        try {
            admobBanner = new com.google.android.gms.ads.AdView(activity);
            admobBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // The listener is given the layout so that it, or the Facebook and Unity fallbacks it
            // starts, can put its banner there.
            admobBanner.setAdListener(new BannerAdListener(this, layout));
            admobBanner.loadAd(buildAdRequest());
        } catch (Exception e) {
            Logger.logWithTag(logTag, e.toString());
        }
    }
    /**
     * Called when the AdMob rewarded load fails; if the Facebook load then fails too,
     * FanRewardedVideoListener moves on to Unity.
     */
    void loadFanRewardedVideoAd() {
        Logger.log(logTag, "loadFanRewardedVideoAd");

        // Releases any earlier Facebook rewarded ad before the field is overwritten.
        destroyRewardedAd();

        try {
            fanRewardedVideo = new RewardedVideoAd(activity, "YOUR_FAN_REWARDED_PLACEMENT_ID");

            fanRewardedVideo.loadAd(fanRewardedVideo.buildLoadAdConfig()
                    .withAdListener(new FanRewardedVideoListener(this))
                    .build());
        } catch (Exception e) {
            Logger.logWithTag(logTag,e.toString());
        }
    }
    /**
     * Registers this manager's Unity listener and starts Unity once per AdManager; later calls on
     * the same manager do nothing.
     */
    void loadUnityRewardedVideo() {
        if (unityListener == null) {
            unityLoading = true;

            Logger.log(logTag, "loadUnityRewardedVideoAd");

            // Every event clears unityLoading. onUnityAdsFinish routes by placement id, ignoring
            // case. For the rewarded placement, COMPLETED gives onRewardEarned and then
            // onRewardClosed, and any other state gives an error. The interstitial placement
            // reports a close. Any other placement id is ignored.
            unityListener = new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                    Logger.log("onUnityAdsReady " + placementId);
                    unityLoading = false;
                }
                @Override
                public void onUnityAdsStart(String placementId) {
                    Logger.log("onUnityAdsStart " + placementId);
                    unityLoading = false;
                }
                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                    Logger.log("onUnityAdsFinish " + placementId + " | finishState: " + finishState.name());
                    unityLoading = false;
                    if (placementId.equalsIgnoreCase("rewardedVideo")) {
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            if (callback != null) {
                                callback.onRewardEarned(rewardAmount);
                                callback.onRewardClosed();
                            }
                        } else if (callback != null) {
                            callback.onRewardError(": Can't get reward at moment");
                        }
                    }
                    else if (placementId.equalsIgnoreCase("Connect2_Inters")) {
                        if (callback != null) {
                            callback.onRewardError(null);
                            callback.onInterstitialClosed();
                        }
                    }
                }
                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
                    Logger.log("onUnityAdsFinish " + placementId + " | unityAdsError: " + unityAdsError.name());
                    unityLoading = false;
                }
            };

            UnityAds.addListener(unityListener);

            // The flag is shared with FanBannerListener, so if the banner chain already started
            // Unity it is not initialized again.
            if (!unityInitialized) {
                UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", testMode);
                unityInitialized = true;
            }
        }
    }
    /**
     * The amount is stored first because the network listeners read rewardAmount later, when the
     * reward arrives. Networks are tried in the order AdMob, Facebook (loaded and not
     * invalidated), then Unity; if none is ready the error is reported at once.
     */
    public void showRewardedVideoAd(int amount) {
        Logger.logWithTag(logTag, "showRewardedVideoAd : " + amount);
            rewardAmount = amount;

            if (admobRewardedVideo != null && admobRewardedVideo.isLoaded()) {
                // After a close or a failure to show, a new AdMob load starts, so the next call
                // either has a fresh AdMob ad or, if that load fails, has moved on to Facebook.
                RewardedAdCallback adCallback = new RewardedAdCallback() {

                    @Override
                    public void onRewardedAdClosed() {
                        if (callback != null) {
                            callback.onRewardClosed();
                        }

                        loadAdmobRewardedVideo();
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        if (callback != null) {
                            callback.onRewardEarned(rewardAmount);
                        }
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        if (callback != null) {
                            callback.onRewardError("Can't get reward at moment");
                        }
                        loadAdmobRewardedVideo();
                    }
                };
                admobRewardedVideo.show(activity, adCallback);
            }
            else if (fanRewardedVideo != null && fanRewardedVideo.isAdLoaded() && !fanRewardedVideo.isAdInvalidated()) {
                Logger.logWithTag(logTag, "mFanRewardedVideoAd.show()");
                // The result arrives through the FanRewardedVideoListener attached in
                // loadFanRewardedVideoAd.
                fanRewardedVideo.show();
            }
            else if (UnityAds.isReady("rewardedVideo")) {
                // The result arrives through unityListener, which exists only after
                // loadUnityRewardedVideo has run.
                UnityAds.show(activity, "rewardedVideo");
            }
            else if (callback != null) {
                callback.onRewardError("Can't get reward at moment");
            }
    }

    /**
     * Each network has its own try block, so an exception from one destroy call does not stop the
     * others from being released.
     */
    public void destroyBannerAd () {
        Logger.log(logTag, "destroyBannerAd");
        try {
            if (admobBanner != null) {
                admobBanner.destroy();
            }
            admobBanner = null;
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }

        try {
            if (fanBanner != null) {
                fanBanner.destroy();
            }
            fanBanner = null;
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }

        destroyUnityBanner();
    }
    /**
     * Only the Facebook rewarded ad is released here; the AdMob rewarded ad is left alone.
     */
    void destroyRewardedAd () {
        Logger.log(logTag, "destroyRewardedAd");
        try {
            if (fanRewardedVideo != null) {
                fanRewardedVideo.destroy();
                fanRewardedVideo = null;
            }
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }
    }
    void destroyUnityBanner() {
        if (unityBanner != null) {
            unityBanner.destroy();
            unityBanner = null;
        }
    }
    /**
     * Interstitials and the Unity listener are not touched here.
     */
    public void destroyAllAds () {
        destroyBannerAd();
        destroyRewardedAd();
    }

    /**
     * Called when the screen that owns this manager is destroyed, so Unity no longer holds it.
     */
    public void removeUnityListener() {
        // unityListener keeps its value after removal, so loadUnityRewardedVideo will not register
        // it again on this manager.
        if (unityListener != null) {
            UnityAds.removeListener(unityListener);
        }
    }

    /**
     * Static, and it builds a fresh request with the same test devices on each call; banner and
     * rewarded loads use it.
     */
    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("ADDB95A7D04D23A33EA996CA98A48B6F")
                .addTestDevice("5368A0A3F36F0DA3A5BEC6F5BF8CC63D")
                .addTestDevice("B1602D651874A4416675F411FAFFEE40")
                .addTestDevice("4325D19764C2B8D249FC2DED220A3731").build();
    }
}
