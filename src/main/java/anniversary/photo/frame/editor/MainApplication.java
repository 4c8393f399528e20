/*
 * Starts process-wide services and keeps native ads that screens can fetch. onCreate initializes
 * the Google ads SDK, the app-open ad manager, logging, tracking and preferences, and only then
 * publishes the instance. Loaded ads are kept in instance fields: googleAds, filled one ad per
 * callback, and facebookAdsManager. The fallback loaders chain once: a Facebook failure starts the
 * plain Google loader, and a Google failure starts the plain Facebook loader. Neither plain loader
 * chains back, so each fallback makes at most one extra request.
 */
package anniversary.photo.frame.editor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.AppOpenManager;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import core.util.AppTracker;
import core.util.Logger;
import core.util.PrefsHelper;

import java.util.ArrayList;

public class MainApplication extends Application {
    private static MainApplication instance;
    public static ArrayList<Object> googleNativeAds = new ArrayList<>();
    public static ArrayList<Object> facebookNativeAds = new ArrayList<>();
    public static ArrayList<Object> facebookNativeBannerAds = new ArrayList<>();
    NativeAdsManager facebookAdsManager;
    ArrayList<UnifiedNativeAd> googleAds=new ArrayList<>();

    public static ArrayList<Object> getFacebookNativeAds() {
        return facebookNativeAds;
    }

    public static ArrayList<Object> getFacebookNativeBannerAds() {
        return facebookNativeBannerAds;
    }

    public static ArrayList<Object> getGoogleNativeAds() {
        return googleNativeAds;
    }

    /**
     * instance is assigned at the end of onCreate, so earlier callers get null. RemoteConfig's
     * static baseUrl calls getString through this instance, so that class must not load before
     * onCreate finishes.
     */
    public static synchronized MainApplication getInstance() {
        synchronized (MainApplication.class) {
            return instance;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex has to be installed here, before any class from a secondary dex file is loaded.
        androidx.multidex.MultiDex.install(this);
    }

    public ArrayList<UnifiedNativeAd> getGoogleAds(){
        return googleAds;
    }
    public NativeAdsManager getFacebookAdsManager(){
        return facebookAdsManager;
    }


    public void loadFacebookAds(Activity activity){
        // A manager that already holds ads is reused and no request is sent. A null manager, or
        // one holding zero ads, is replaced by a new request for up to 6 ads.
        if (facebookAdsManager != null && facebookAdsManager.getUniqueNativeAdCount() != 0) {
            Log.e("MainApplication", "LoadMultipleFBAD: "+facebookAdsManager.getUniqueNativeAdCount());
            return;
        }
        // Overwrites any earlier manager, including one still loading or one that failed, so only
        // the newest request's ads are ever reachable.
        facebookAdsManager = new NativeAdsManager(activity, AdUnitConfig.facebookNativeFrameAdapterAdId, 6);
        facebookAdsManager.loadAds();
        facebookAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.d("MainApplication", "onAdLoad:----Load Facebook-------");

            }

            @Override
            public void onAdError(AdError adError) {
                Log.d("MainApplication", "onAdError:----Fail facebook------");

            }
        });
    }
    public void loadFacebookAdsWithFallback(Activity activity){
        if (facebookAdsManager != null && facebookAdsManager.getUniqueNativeAdCount() != 0) {
            Log.e("MainApplication", "LoadMultipleFBAD: "+facebookAdsManager.getUniqueNativeAdCount());
            return;
        }
        facebookAdsManager = new NativeAdsManager(activity, AdUnitConfig.facebookNativeFrameAdapterAdId, 6);
        facebookAdsManager.loadAds();
        facebookAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                Log.d("MainApplication", "onAdLoad:----Load");
            }

            @Override
            public void onAdError(AdError adError) {
                Log.d("MainApplication", "onAdError:----Fail");
                // Calls the plain Google loader, which logs failures without chaining back, so a
                // failure here causes at most one more request.
                loadGoogleAds(activity);
            }
        });
    }

    public void loadGoogleAds(Activity activity) {

        Log.e("MainApplication", "LoadMultipleGoogleAD: "+googleAds.size());
        // Only an empty list triggers a request, so collected ads are kept and reused. Ads arrive
        // one at a time through the loaded callback. A second call before the first ad arrives
        // therefore sends another batch.
        if (googleAds.size()==0){
            Log.e("MainApplication", "LoadMultipleGoogleAD: request load");
            googleAds.clear();
        AdLoader adLoader=new AdLoader.Builder(activity.getApplicationContext(),AdUnitConfig.googleNativeFrameAdapterAdId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        googleAds.add(nativeAd);
                    }
                }).withAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                    }
                }).build();
        // Asks for up to 6 ads in one request. Each arrives separately through
        // onUnifiedNativeAdLoaded.
        adLoader.loadAds(new AdRequest.Builder().build(), 6);
        }
    }
    public void loadGoogleAdsWithFallback(Activity activity) {

        Log.e("MainApplication", "LoadMultipleGoogleAD: "+googleAds.size());
        if (googleAds.size()==0){
            Log.e("MainApplication", "LoadMultipleGoogleAD: request load");
            googleAds.clear();
        AdLoader adLoader=new AdLoader.Builder(activity.getApplicationContext(),AdUnitConfig.googleNativeFrameAdapterAdId).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        googleAds.add(nativeAd);
                    }
                }).withAdListener(new AdListener(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("MainApplication", "onAdFailedToLoad:------------- Google");
                        // Calls the plain Facebook loader, which only logs its own failure, so the
                        // chain ends after this one retry.
                        loadFacebookAds(activity);
                    }
                }).build();
        adLoader.loadAds(new AdRequest.Builder().build(), 6);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("TAG", "onInitializationComplete: ");

            }
        });
        // The reference is not stored; the manager is only constructed here.
        new AppOpenManager(this);
        Logger.setLoggingEnabled(false);
        Logger.log("RUN", "GlobalApplication");
        AppTracker.init(getApplicationContext());
        PrefsHelper.init(getApplicationContext());
        // Assigned last, so getInstance still returns null while the setup above runs.
        instance = this;
    }
}
