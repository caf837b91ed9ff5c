// Stand-in for the Unity Ads 3 SDK's UnityBannerSize: the banner size asked for; with no ad to
// give, nothing reads it.
package com.unity3d.services.banners;

public final class UnityBannerSize {

    public UnityBannerSize(int width, int height) {
    }
}
