/*
 * Home screen that fills banner and interstitial ad slots from three networks in fallback order,
 * asks for permission to write to external storage, and routes the user to search, content,
 * install guide, settings and store pages. onCreate does all setup in this order: permission
 * check, banner load with its failure chain, interstitial preload, then click and search handlers.
 * The interstitial fields are shared state: the preload methods fill them and the list_1 click
 * handler reads them to pick which ad to show. The banner chain moves forward only through failure
 * callbacks, so each later network's banner is started only when the one before it fails.
 */
package obbenix.human_mod_mcpe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

public class Main_Activity extends AppCompatActivity {


    /**
     * Lets the anonymous listeners below pass the activity itself, since inside them `this` names
     * the listener.
     */
    private final Main_Activity context = this;

    /**
     * AdMob interstitial unit ID, reused for every reload after the ad closes.
     */
    private static final String ADMOB_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private InterstitialAd admobInterstitialAd;

    private static final String UA_GAME_ID = "YOUR_UNITY_GAME_ID";
    BannerView unityBanner;
    /**
     * Passed as the test-mode flag to every UnityAds.initialize call, so ads are requested in live
     * mode.
     */
    final Boolean UA_test = false;
    /**
     * Unity placement used both to check readiness and to show the interstitial, so both calls
     * must use the same name.
     */
    private final String placementId = "video";


    private AppLovinInterstitialAdDialog applovinInterstitialAd;
    /**
     * Set only when AppLovin delivers an ad; it stays null if the request fails, and the click
     * handler then shows nothing from this network.
     */
    private AppLovinAd applovinCurrentAd;


    private SearchView searchView;


    /**
     * Tag for the storage permission request; onRequestPermissionsResult matches on it to find its
     * own answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;



    /**
     * One listener instance serves the Unity banner; its failure callback starts the AppLovin
     * banner.
     */
    final UnityBannerListener bannerListener = new UnityBannerListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Runtime permissions exist only from API 23 (M); on older versions the manifest grant is
        // enough and no check is made.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();

            }
        }





        AdView admobView  =  findViewById(R.id.admobBanner );

        // The request agent tag goes only on this banner request; interstitial requests use a
        // plain builder.
        final AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        admobView.loadAd(adRequest);

        // Banner fallback chain: AdMob -> Unity Ads -> AppLovin
        admobView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Hide the failed AdMob view so its space goes to the Unity banner container shown
                // below.
                admobView.setVisibility(View.GONE);
                // Unity Ads is initialized here only on the banner failure path; the interstitial
                // preload in onCreate may already have initialized it as well.
                UnityAds.initialize(context, UA_GAME_ID, UA_test);
                // A 320 by 50 banner on the Unity placement named "banner".
                unityBanner = new BannerView(context, "banner", new UnityBannerSize(320,50));
                unityBanner.setListener(bannerListener);

                final LinearLayout unityBannerView = findViewById(R.id.unityBanner);
                unityBannerView.setVisibility(View.VISIBLE);
                unityBannerView.addView(unityBanner);
                unityBanner.load();
            }
        });



        // Must run before the check below, because it creates admobInterstitialAd, which is null
        // until then.
        AdmobInterLoad();

        // Checked right after the load request, so it reflects only whether an ad is ready at this
        // moment. Example: AdMob not yet loaded and Unity not ready after initializing, so AdMob,
        // Unity and AppLovin are all set up to load.
        if (!admobInterstitialAd.isLoaded()){
            UnityadsInterLoad();
            if(!UnityAds.isReady(placementId)){
                ApplovinInterload();
            }
        }






        searchView = findViewById(R.id.SearchView);

        // Tapping anywhere on the collapsed view expands it into its text field, not only the
        // search icon.
        searchView.setOnClickListener(vw-> searchView.onActionViewExpanded());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Passes the raw query to Json_Search under the key "searchKEY", which that screen
            // must read with the same key; returning true marks the submit as handled so
            // SearchView runs no default action of its own.
            @Override
            public boolean onQueryTextSubmit(String searchKEY) {
                Intent intent = new Intent(Main_Activity.this,Json_Search.class);
                intent.putExtra("searchKEY",searchKEY);
                startActivity(intent);
                // Dropping focus leaves the field without an active cursor when the user comes
                // back to this screen.
                searchView.clearFocus();

                return true;
            }

            // Returning true consumes every keystroke; nothing happens until the query is
            // submitted.
            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }


        });







       LinearLayout list_1 = findViewById(R.id.list_1);




        // Opens Main_Html and then shows at most one interstitial, trying AdMob, then Unity, then
        // the stored AppLovin ad; if none is ready the screen opens with no ad.
        list_1.setOnClickListener(view ->{

                startActivity(new Intent(Main_Activity.this,Main_Html.class));
                // The AdMob ad reloads itself on close, so later clicks can show AdMob again; the
                // Unity and AppLovin paths were set up in onCreate only if AdMob was not ready
                // then.
                if (admobInterstitialAd.isLoaded()){
                    admobInterstitialAd.show();
                }else{
                    if(UnityAds.isReady(placementId)){
                        UnityAds.show(this ,placementId);
                    }else{
                        // applovinCurrentAd is set only inside ApplovinInterload, which creates
                        // applovinInterstitialAd first, so the dialog is not null whenever this
                        // branch runs.
                        if (applovinCurrentAd != null){
                            applovinInterstitialAd.showAndRender(applovinCurrentAd);
                        }
                    }
                }


        });





        Button goToSetting = findViewById(R.id.goToSetting);
        goToSetting.setOnClickListener(view ->{
            // Opens this app's own details page in system settings, where the user can grant the
            // storage permission after denying it.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });





        Button installGuide = findViewById(R.id.Install_Guide);
        installGuide.setOnClickListener(view ->{
            startActivity(new Intent(Main_Activity.this,Install_Guide.class));
        });

        Button rateApp = findViewById(R.id.Rate_app);
        rateApp.setOnClickListener(view ->{

            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });




    }
    private boolean checkPermission(){

        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

    }

    private void requestPermission(){
        // If the user has denied before, the ln_disallow panel is shown instead of asking again; a
        // first-time request goes straight to the system dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            LinearLayout showDeny =  findViewById(R.id.ln_disallow);
            showDeny.setVisibility(View.VISIBLE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults, as when the request is cancelled, counts as a denial and
                // shows the same panel as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(Main_Activity.this, "Permission Successfully Granted.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(Main_Activity.this, "Permission Failed Granted.\nPlease allow this permission in App Settings.\nOr Reinstall the app.", Toast.LENGTH_LONG).show();
                    LinearLayout showDeny =  findViewById(R.id.ln_disallow);
                    showDeny.setVisibility(View.VISIBLE);
                }
                break;
        }
    }








    /**
     * Creates a new interstitial on each call and starts loading it. The listener reloads after
     * each close so an ad can be ready for the next show; a failed load is not retried.
     */
    private void AdmobInterLoad(){
        admobInterstitialAd = new InterstitialAd(context);
        admobInterstitialAd.setAdUnitId(ADMOB_INTER);

        admobInterstitialAd.loadAd(new AdRequest.Builder().build());

        admobInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
        });


    }
    private void UnityadsInterLoad(){

        // Each call registers one more listener; its callbacks are empty, so it does not change
        // what isReady reports.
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
            // Hide the failed Unity banner and fall back to the AppLovin view already in the
            // layout.
            unityBanner.setVisibility(View.GONE);
            final AppLovinAdView applovinBanner = findViewById(R.id.applovinBanner);
            applovinBanner.setVisibility(View.VISIBLE);
            applovinBanner.loadNextAd();
        }
        @Override
        public void onBannerLeftApplication(BannerView bannerAdView) {        }
    }




    private void ApplovinInterload(){
        // The dialog is bound to this activity; the ad itself is loaded separately below and
        // handed to it at show time.
        applovinInterstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        final AppLovinSdk sdk = AppLovinSdk.getInstance( this.getApplicationContext() );
        sdk.getAdService().loadNextAdForZoneId("YOUR_APPLOVIN_ZONE_ID", new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(AppLovinAd ad)
            {
                 // Kept for the list_1 click handler, which shows it only when this field is
                 // non-null.
                 applovinCurrentAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode)
            {
            }
        });

    }






}
