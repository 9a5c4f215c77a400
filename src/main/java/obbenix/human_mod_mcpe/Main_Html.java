/*
 * Content screen that shows a bundled HTML page and leads on to Main_Install, using the same
 * three-network ad setup as the home screen. onCreate first loads the banner with its AdMob,
 * Unity, AppLovin failure chain, then runs the interstitial preload, then loads the page under a
 * timed progress dialog, and finally sets the button handler. The button handler reads the
 * interstitial fields filled by the preload methods to choose which ad to show.
 */
package obbenix.human_mod_mcpe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class Main_Html extends AppCompatActivity {


    /**
     * Gives the anonymous listeners a reference to the activity, since `this` inside them is the
     * listener.
     */
    private final Main_Html context = this;

    private static final String ADMOB_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd admobInterstitialAd;

    private static final String UA_GAME_ID = "YOUR_UNITY_GAME_ID";
    BannerView unityBanner;
    final Boolean UA_test = false;
    /**
     * The same placement name is used for the readiness check and for showing the ad.
     */
    private final String placementId = "video";


    private AppLovinInterstitialAdDialog applovinInterstitialAd;
    private AppLovinAd applovinCurrentAd;


    final UnityBannerListener bannerListener = new UnityBannerListener();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_html);




        AdView admobView  =  findViewById(R.id.admobBanner );

        final AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        admobView.loadAd(adRequest);

        // Banner fallback chain: AdMob -> Unity Ads -> AppLovin
        admobView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Hide the failed AdMob banner and start the Unity banner in its place; a Unity
                // failure moves on to AppLovin through bannerListener.
                admobView.setVisibility(View.GONE);
                UnityAds.initialize(context, UA_GAME_ID, UA_test);
                unityBanner = new BannerView(context, "banner", new UnityBannerSize(320,50));
                unityBanner.setListener(bannerListener);

                final LinearLayout unityBannerView = findViewById(R.id.unityBanner);
                unityBannerView.setVisibility(View.VISIBLE);
                unityBannerView.addView(unityBanner);
                unityBanner.load();
            }
        });






        // Creates admobInterstitialAd, so it must come before the isLoaded check that follows.
        AdmobInterLoad();

        // Reflects only the state right after the request: when AdMob is not yet loaded Unity is
        // set up, and when Unity is also not ready AppLovin loads too.
        if (!admobInterstitialAd.isLoaded()){
            UnityadsInterLoad();
            if(!UnityAds.isReady(placementId)){
                ApplovinInterload();
            }
        }





        WebView webView1 = findViewById(R.id.webView1);
        // The page's file name comes from the html_1 string resource and is read from the app's
        // assets folder.
        webView1.loadUrl("file:///android_asset/"+this.getResources().getString(R.string.html_1));

        final ProgressDialog progress = new ProgressDialog(Main_Html.this);
        progress.setTitle("Loading...");
        progress.setMessage("Please wait...");
        progress.show();
        // The dialog closes after 5000 ms whatever the page's load state, since nothing ties it to
        // the WebView finishing.
        int progress_time = 5000;

        // Handler() with no looper binds to the thread running onCreate, the main thread, so
        // cancel runs where UI work is allowed.
        new Handler().postDelayed(progress::cancel, progress_time);


        Button button = findViewById(R.id.button);

        // Starts Main_Install, then shows at most one interstitial: AdMob if loaded, else Unity if
        // ready, else the stored AppLovin ad if one arrived.
        button.setOnClickListener(view -> {

            startActivity(new Intent(Main_Html.this,Main_Install.class));
            if (admobInterstitialAd.isLoaded()){
                admobInterstitialAd.show();
            }else{
                if(UnityAds.isReady(placementId)){
                    UnityAds.show(this ,placementId);
                }else{
                    // applovinCurrentAd is set only by ApplovinInterload, which creates the dialog
                    // first, so the dialog is not null here.
                    if (applovinCurrentAd != null){
                        applovinInterstitialAd.showAndRender(applovinCurrentAd);
                    }
                }
            }


            });











    }


    private void AdmobInterLoad(){
        admobInterstitialAd = new InterstitialAd(context);
        admobInterstitialAd.setAdUnitId(ADMOB_INTER);

        admobInterstitialAd.loadAd(new AdRequest.Builder().build());

        admobInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                // Reload after each close so the next button press can show an AdMob ad again.
                admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
        });


    }
    private void UnityadsInterLoad(){

        // The registered listener has empty callbacks, so it has no effect on readiness.
        UnityAds.addListener(new UnityAdsInterListener());
        UnityAds.initialize(this,UA_GAME_ID,UA_test);

    }

    private class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerAdView) { }
        @Override
        public void onBannerClick(BannerView bannerAdView) {        }
        @Override
        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
            // Hide the Unity banner and switch to the AppLovin banner view from the layout.
            unityBanner.setVisibility(View.GONE);
            final AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
            applovinBanner.setVisibility(View.VISIBLE);
            applovinBanner.loadNextAd();
        }
        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {        }
    }




    private void ApplovinInterload(){
        applovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        final AppLovinSdk sdk = AppLovinSdk.getInstance( this.getApplicationContext() );
        sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_ZONE_ID", new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                // Stored for the button handler; a failed request leaves it null and this network
                // is skipped.
                applovinCurrentAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
            }
        });

    }





}
