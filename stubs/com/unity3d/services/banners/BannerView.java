// Stand-in for the Unity Ads SDK: a banner view; with no network, a load
// answers "no fill" later, on the main thread.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    private IListener listener;

    /**
     * placementId and size are ignored; Unity's banner uses them to request and size its ad.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo());
            }
        });
    }
}
