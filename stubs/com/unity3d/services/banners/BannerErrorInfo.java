// Stand-in for the Unity Ads SDK: why a banner failed.
package com.unity3d.services.banners;

public final class BannerErrorInfo {
}
