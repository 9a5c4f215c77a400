/*
 * Unity Ads event listener whose four callbacks are all empty, so ready, start, finish and error
 * events reach it but cause no action in the app.
 */
package obbenix.human_mod_mcpe;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsInterListener implements IUnityAdsListener {

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }


}
