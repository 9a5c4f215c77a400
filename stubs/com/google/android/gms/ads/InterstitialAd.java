// Stand-in for the Google Mobile Ads SDK: a full-screen ad; with no network, a
// load answers "no fill" later, on the main thread, and nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdListener.answerNoFill(() -> adListener);
    }

    /**
     * Fixed false; the SDK's turns true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    /** With nothing loaded there is nothing to show. */
    public void show() {
    }
}
