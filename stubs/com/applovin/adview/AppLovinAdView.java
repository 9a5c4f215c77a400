// Stand-in for the AppLovin SDK: a banner view; with no network it stays empty.
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppLovinAdView extends FrameLayout {

    public AppLovinAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; AppLovin's fetches an ad.
     */
    public void loadNextAd() {
    }
}
