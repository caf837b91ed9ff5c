// Stand-in for the Unity Ads 3 SDK's BannerErrorInfo: why a banner failed; nothing here reads the
// reason, so it carries none.
package com.unity3d.services.banners;

public final class BannerErrorInfo {
}
