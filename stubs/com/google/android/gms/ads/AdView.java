// Stand-in for the Google Mobile Ads SDK: a banner view; with no network, a
// load answers "no fill" later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request; the SDK's fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
        AdListener.answerNoFill(() -> adListener);
    }
}
