/*
 * Keeps one Google app-open ad cached and shows it when the app comes back to the foreground. The
 * constructor registers for per-activity callbacks, which track the activity to show over, and
 * with the process lifecycle, whose ON_START runs showStartupAd and then, if
 * AdUnitConfig.appOpenProvider equals Google, showAdIfAvailable. That method either shows the
 * cached ad or starts fetchAd. The show callbacks clear the cache and fetch the next ad, and the
 * load callback stores the ad with its load time, which isAdAvailable uses to expire it.
 */
package anniversary.photo.frame.editor.adutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import anniversary.photo.frame.editor.MainApplication;

import core.util.PrefsHelper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every instance shares it; it turns true once the ad is on screen and false again
     * only on dismissal, and while it is true showAdIfAvailable will not show.
     */
    private static boolean isShowingAd = false;
    private final MainApplication application;
    private Activity currentActivity;
    private com.google.android.gms.ads.appopen.AppOpenAd appOpenAd = null;
    private com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Milliseconds since the epoch when the cached ad finished loading; zero until the first load.
     */
    private long loadTime = 0;

    public AppOpenManager(MainApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Builds an ad request. */
    private com.google.android.gms.ads.AdRequest createAdRequest() {
        return new com.google.android.gms.ads.AdRequest.Builder().build();
    }

    /**
     * Does nothing while an ad is cached. A new load starts once the cached ad has been shown or
     * has failed to show, and been cleared, or has expired.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            Log.e("TAG", "fetchAd: hello");
            return;
        }

        Log.e("TAG", "fetchAd: hello2");

        loadCallback = new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
            // A failed load only logs; appOpenAd stays null, so the next showAdIfAvailable call
            // starts another fetch.
            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("AppOpenManager", "onAppOpenAdFailedToLoad: ++");
            }

            @Override
            public void onAppOpenAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
                Log.e("AppOpenManager", "onAppOpenAdLoaded: +++");
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }
        };

        com.google.android.gms.ads.AdRequest request = createAdRequest();
        com.google.android.gms.ads.appopen.AppOpenAd.load(
                application, AdUnitConfig.googleAppOpenAdId,
                request,
                com.google.android.gms.ads.appopen.AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);

        Log.e("TAG", "fetchAd: "+ PrefsHelper.getString("APP_OPEN_ID",""));
    }
    public void showStartupAd(){
        AdUnitConfig.loadAdConfig(application,false);
    }

    /** A loaded ad expires after four hours; an older one counts as none, so a new one loads. */
    public boolean isAdAvailable() {
        // Example: an ad loaded at time t still counts at t + 14,399,999 ms; at t + 14,400,000 ms
        // the difference is no longer below 4 * 3600000 and the ad counts as absent.
        return appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600000L;
    }


    public void showAdIfAvailable() {
        // When nothing valid is cached, or an ad is already on screen, this call only reaches
        // fetchAd, which returns at once while an ad is still cached, so that foreground return
        // shows nothing.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            fetchAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {

                    // Each ad is shown once. On this callback, or when it fails to show, it is
                    // dropped and the next one is requested.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        isShowingAd = false;
                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        appOpenAd = null;
                        fetchAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
        // Shows over the last activity recorded by onActivityStarted or onActivityResumed;
        // onActivityDestroyed sets that field to null.
        appOpenAd.show(currentActivity, fullScreenContentCallback);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // showStartupAd runs before the provider check, and the check reads
        // AdUnitConfig.appOpenProvider as it stands at that moment.
        showStartupAd();
        if("Google".equals(AdUnitConfig.appOpenProvider)){
            showAdIfAvailable();
            Log.d("AppOpenManager", "onStart");
        }

    }
}
