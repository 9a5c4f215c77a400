// Stand-in for the AppLovin SDK: no ad loads, so the dialog renders nothing.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        // Ignores any ad; AppLovin's renders it.
        return ad -> {
        };
    }
}
