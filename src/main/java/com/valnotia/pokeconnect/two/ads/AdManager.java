package com.valnotia.pokeconnect.two.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedVideoAd;
import com.valnotia.pokeconnect.two.util.Logger;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.g_2;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.m;
import com.google.android.gms.internal.ads.duu;
import com.google.android.gms.internal.ads.dvb;
import com.google.android.gms.internal.ads.dvg;
import com.google.android.gms.internal.ads.dwm;
import com.google.android.gms.internal.ads.dxq;
import com.google.android.gms.internal.ads.dxt;
import com.google.android.gms.internal.ads.dyw;
import com.google.android.gms.internal.ads.dzl;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.kf;
import com.google.android.gms.internal.ads.xn;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.util.Arrays;
import java.util.List;

/**
 * Coordinates three ad networks for banners, interstitials and rewarded video, trying the Google
 * SDK first, then Facebook, then Unity.
 */
public final class AdManager
{
    private final String logTag = "GameAd";
    private final boolean testMode = false;

    public final Activity activity;
    boolean unityInitialized = false;

    public j admobInterstitial;
    com.google.android.gms.ads.g.a admobRewardedVideo;
    final LinearLayout.LayoutParams bannerLayoutParams;

    public g_2 admobBanner;
    AdView fanBanner;
    BannerView unityBanner;

    InterstitialAd fanInterstitial;
    RewardedVideoAd fanRewardedVideo;

    private IUnityAdsListener unityListener;
    public boolean unityLoading;

    int rewardAmount;

    public AdCallback callback;

    public interface AdCallback {
        void onRewardEarned(int rewardAmount);
        void onRewardClosed();
        void onRewardError(String s);
        void onInterstitialShown();
        void onInterstitialClosed();
    }

    public AdManager(Activity context) {
        activity = context;
        bannerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //Setting Test Devices
        AudienceNetworkAds.initialize(context);
        AdSettings.addTestDevice("b0093fff-807c-4b90-901d-89ef4d80e54b");

        List<String> testDeviceIds = Arrays.asList("53697299E32BFD7C2859CDE9ED3890EF", "B1D3A71BE096E7B5A2DEE6822F268354", "437E441251C9C3181826A11B5AEC7D02");
        m.a configurationBuilder = new m.a();
        configurationBuilder.a.clear();
        if (testDeviceIds != null) {
            configurationBuilder.a.addAll(testDeviceIds);
        }
        m requestConfiguration = configurationBuilder.a();

        // Apply the request configuration; push it to the SDK only if it is already running and the settings changed
        dxq configurationManager = dxq.a();
        m previousConfiguration = configurationManager.c;
        configurationManager.c = requestConfiguration;
        // Only an already-started SDK needs the new settings pushed; before start, the stored
        // configuration is applied during initialization below.
        if (configurationManager.b != null && (previousConfiguration.a != requestConfiguration.a || previousConfiguration.b != requestConfiguration.b)) {
            configurationManager.a(requestConfiguration);
        }

        // Initialize the Mobile Ads SDK once
        Context appContext = activity;
        dxq initManager = dxq.a();
        // Holding the SDK lock makes concurrent constructors initialize at most once; a second
        // AdManager returns here, after the configuration step above has run.
        synchronized (dxq.a) {
            if (initManager.b != null) {
                return;
            }
            // Activity is the context, so this only throws when the constructor was given null.
            if (appContext == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            try {
                jw.a().a(appContext, "ca-app-pub-0000000000000000~0000000000");
                duu clientFactory = dvg.b();
                initManager.b = (dwm) new dvb(clientFactory, appContext).a(appContext, false);
                initManager.b.a(new kf());
                initManager.b.a();
                initManager.b.a("ca-app-pub-0000000000000000~0000000000",
                        com.google.android.gms.b.b.a((Runnable) () -> initManager.a(appContext)));
                // A value of -1 in both fields means nothing was set, so nothing extra is applied.
                if (initManager.c.a != -1 || initManager.c.b != -1) {
                    initManager.a(initManager.c);
                }
                dzl.a(appContext);
                dyw<Boolean> initializationFlag = dzl.cn;
                if (!dvg.e().a(initializationFlag).booleanValue() && !initManager.b()) {
                    xn.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                    initManager.d = new dxt(initManager);
                }
            } catch (RemoteException e) {
                xn.d("MobileAdsSettingManager initialization failed", e);
            }
        }
    }

    public boolean isInterstitialReady() {
        // Uses the same Google, Facebook, Unity order as showInterstitialAd, so a true result
        // means that method will show something.
        return ((admobInterstitial != null && admobInterstitial.a.a()) || (fanInterstitial != null && fanInterstitial.isAdLoaded()) || (UnityAds.isReady("Connect2_Inters"))) ;
    }

    public void showInterstitialAd() {
        Logger.log(logTag, "showInterstitialAd");

        // If nothing is ready the caller still gets onInterstitialClosed, so game flow never waits
        // on an ad that will not appear.
        boolean hasAdToShow = true;
        if (admobInterstitial != null && admobInterstitial.a.a()) {
            admobInterstitial.a.c();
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
     * Creates a fresh Google rewarded ad each time; on load failure the chain falls to Facebook,
     * then Unity.
     */
    public void loadAdmobRewardedVideo() {
        Logger.log(logTag, "loadAdmobRewardedVideoAd");

        try {
            admobRewardedVideo = new com.google.android.gms.ads.g.a(activity, "ca-app-pub-0000000000000000/0000000000");
            com.google.android.gms.ads.g.c rewardedAdLoadCallback = new com.google.android.gms.ads.g.c() {
                @Override
                public void a() {
                    Logger.logWithTag(logTag,"onRewardedAdLoaded!");
                }

                @Override
                public void a(int i) {
                    Logger.log(logTag,"onRewardedAdFailedToLoad: " + i);
                    try {
                        // Nulling it makes showRewardedVideoAd skip to the Facebook and Unity
                        // branches.
                        admobRewardedVideo = null;
                    }
                    catch (Exception e) {
                        Logger.log(logTag, e.toString());
                    }

                    loadFanRewardedVideoAd();
                }
            };
            admobRewardedVideo.a(buildAdRequest(), rewardedAdLoadCallback);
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
            admobBanner = new g_2(activity);
            admobBanner.a("ca-app-pub-0000000000000000/0000000000");
            admobBanner.a(new BannerAdListener(this, layout));
            admobBanner.a(buildAdRequest());
        } catch (Exception e) {
            Logger.logWithTag(logTag, e.toString());
        }
    }
    void loadFanRewardedVideoAd() {
        Logger.log(logTag, "loadFanRewardedVideoAd");

        // Any previous Facebook rewarded ad is destroyed first so only one is held.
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
                    // One listener serves both placements, so the placement ID decides between
                    // reward and interstitial callbacks.
                    if (placementId.equalsIgnoreCase("rewardedVideo")) {
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            if (callback != null) {
                                callback.onRewardEarned(rewardAmount);
                                // Unity reports reward and close in one event, so both callbacks
                                // fire here in that order.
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

            // Shared with the Unity banner fallback so initialize is called at most once per
            // AdManager.
            if (!unityInitialized) {
                UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", testMode);
                unityInitialized = true;
            }
        }
    }
    /**
     * The amount is stored because reward callbacks arrive later and read rewardAmount then.
     */
    public void showRewardedVideoAd(int amount) {
        Logger.logWithTag(logTag, "showRewardedVideoAd : " + amount);
            rewardAmount = amount;

            if (admobRewardedVideo != null && admobRewardedVideo.a.a()) {
                com.google.android.gms.ads.g.b adCallback = new com.google.android.gms.ads.g.b() {

                    @Override
                    public void a() {
                        if (callback != null) {
                            callback.onRewardClosed();
                        }

                        // After close a new ad is loaded, since a shown Google rewarded ad is not
                        // reused.
                        loadAdmobRewardedVideo();
                    }

                    @Override
                    public void b() {
                        if (callback != null) {
                            callback.onRewardEarned(rewardAmount);
                        }
                    }

                    @Override
                    public void c() {
                        if (callback != null) {
                            callback.onRewardError("Can't get reward at moment");
                        }
                        loadAdmobRewardedVideo();
                    }
                };
                admobRewardedVideo.a(activity, adCallback);
            }
            else if (fanRewardedVideo != null && fanRewardedVideo.isAdLoaded() && !fanRewardedVideo.isAdInvalidated()) {
                Logger.logWithTag(logTag, "mFanRewardedVideoAd.show()");
                fanRewardedVideo.show();
            }
            else if (UnityAds.isReady("rewardedVideo")) {
                UnityAds.show(activity, "rewardedVideo");
            }
            else if (callback != null) {
                callback.onRewardError("Can't get reward at moment");
            }
    }

    /**
     * Each network is cleared in its own try so a failure in one still clears the others.
     */
    public void destroyBannerAd () {
        Logger.log(logTag, "destroyBannerAd");
        try {
            if (admobBanner != null) {
                admobBanner.c();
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
     * Interstitials are not destroyed here.
     */
    public void destroyAllAds () {
        destroyBannerAd();
        destroyRewardedAd();
    }

    /**
     * Called when the screen that owns this manager is destroyed, so Unity no longer holds it.
     */
    public void removeUnityListener() {
        if (unityListener != null) {
            UnityAds.removeListener(unityListener);
        }
    }

    /**
     * The listed IDs are registered as test devices on every request.
     */
    public static d_2 buildAdRequest() {
        return new d_2.a()
                .a("ADF39985F59B31E8AD4BA48AAC3D5FB1")
                .a("53697299E32BFD7C2859CDE9ED3890EF")
                .a("B1D3A71BE096E7B5A2DEE6822F268354")
                .a("437E441251C9C3181826A11B5AEC7D02").a();
    }
}
