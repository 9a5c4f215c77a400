// Stand-in for the AppLovin SDK: with no network, a load answers "no fill"
// later, on the main thread.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinAdService {

    /** AppLovin's error code for "no ad to serve". */
    static final int NO_FILL = 204;

    /**
     * Ignores zoneId and never touches the network.
     */
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(NO_FILL));
    }
}
