// Stand-in for the Google Mobile Ads SDK: the callbacks the app overrides.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * The SDK's other callbacks, such as onAdLoaded, are absent here.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    /** With no network, a load answers "no fill" later, on the main thread, to the listener set by then. */
    static void answerNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
