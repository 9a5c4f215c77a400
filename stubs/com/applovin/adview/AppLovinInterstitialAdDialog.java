// Stand-in for the AppLovin SDK: shows a loaded full-screen ad.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinInterstitialAdDialog {

    void showAndRender(AppLovinAd ad);
}
