/*
 * Wraps one Google AdMob interstitial and one Facebook Audience Network interstitial behind a
 * single network string: "Google", "Facebook", "Any", "Google_Fail_Facebook" or
 * "Facebook_Fail_Google". Callers first load with preloadAds or loadAdsByNetwork, then display
 * with showAd, which reports through onAdClosed and the CloseCallback, or with showAdWithFallback,
 * which reports through notifyFallback and the FallbackCallback with an index. The googleAd and
 * facebookAd fields are shared by every method: load methods create or reuse them and attach
 * listeners, and show methods read whichever object the field holds when they run. googleRequested
 * lets loadGoogleAd reuse a request in flight. A show either displays a loaded ad, optionally
 * behind a loader for interstitialDelayMillis, or skips straight to the callback.
 */
package anniversary.photo.frame.editor.adutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Random;

import anniversary.photo.frame.editor.RemoteConfig;
import core.util.AppUtils;
import core.util.PrefsHelper;

/**
 * Each constructor sets exactly one of closeCallback and fallbackCallback. showAd paths end in
 * closeCallback and showAdWithFallback paths in fallbackCallback, so an instance has to be shown
 * through the path that matches the constructor it was built with.
 */
public class CustomInterstitial {
    Context context;
    String facebookPlacementId;
    String googleAdUnitId;

    /**
     * Matched by exact, case-sensitive string in all four switches. An unknown value loads
     * nothing; showAd then closes at once and showAdWithFallback notifies at once. A null value
     * makes a Java switch on String throw NullPointerException.
     */
    String network;

    /**
     * Replaced by most Google load methods. Delayed show Runnables read this field when they run,
     * not when they are posted.
     */
    com.google.android.gms.ads.InterstitialAd googleAd;
    /**
     * Replaced by the Facebook load methods that build a new InterstitialAd.
     * showFacebookAdWithFallback and showFacebookThenGoogleWithFallback instead issue a new
     * request on the object already held here.
     */
    com.facebook.ads.InterstitialAd facebookAd;

    /**
     * Set to true by loadGoogleAd when it creates or reloads googleAd and cleared by onAdClosed.
     * While it is true, loadGoogleAd keeps the current googleAd and only rebuilds the listener.
     */
    boolean googleRequested = false;

    /**
     * Built by the with-fallback Facebook methods. It takes effect only when passed through
     * buildLoadAdConfig().withAdListener in a loadAd call.
     */
    InterstitialAdListener facebookListener;

    /**
     * Static, so one value is shared by every instance. It is the wait between showing the loader
     * and calling show() in every delayed branch.
     */
    public static long interstitialDelayMillis= 1500L;


    /**
     * Read by the dismissal handlers of loadFacebookAdWithReload,
     * loadFacebookAdWithGoogleFallback, loadGoogleAd and loadGoogleAdWithFacebookFallback.
     * loadFacebookAdOnce and the with-fallback listeners ignore it.
     */
    boolean reloadOnClose;

    /**
     * Runs from onAdClosed, both after an ad is dismissed and when a show finds nothing loaded.
     */
    public interface CloseCallback {
        void onClose();
    }

    /**
     * Receives the index given to showAdWithFallback unchanged, so the caller can tell which
     * pending action to resume.
     */
    public interface FallbackCallback {
        void onFallback(int adIndex);
    }

    public CloseCallback closeCallback;
    FallbackCallback fallbackCallback;


    /**
     * fallbackCallback stays null here. Use showAd on instances built this way, because its paths
     * report through onAdClosed.
     */
    public CustomInterstitial(Context context, String network, String googleAdUnitId, String facebookPlacementId, boolean reloadOnClose, CloseCallback dismissCallback) {
        this.context = context;
        this.network = network;
        this.googleAdUnitId = googleAdUnitId;
        this.facebookPlacementId = facebookPlacementId;
        this.closeCallback = dismissCallback;
        this.reloadOnClose = reloadOnClose;
    }

    /**
     * closeCallback stays null here. The showAdWithFallback paths report through notifyFallback,
     * which uses what this constructor sets.
     */
    public CustomInterstitial(Context context, String network, String googleAdUnitId, String facebookPlacementId, boolean reloadOnClose, FallbackCallback dismissCallback) {
        this.context = context;
        this.network = network;
        this.googleAdUnitId = googleAdUnitId;
        this.facebookPlacementId = facebookPlacementId;
        this.fallbackCallback = dismissCallback;
        this.reloadOnClose = reloadOnClose;
    }

    /**
     * Always builds a new facebookAd. The listener ignores load errors, so after a failure
     * isAdLoaded() stays false and showFacebookAd skips to onAdClosed.
     */
    void loadFacebookAdWithReload() {
        facebookAd = new com.facebook.ads.InterstitialAd(context, facebookPlacementId);

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Calling loadAd() with no config reloads the same object. The new request is
                // issued before onAdClosed runs the caller's callback.
                if (reloadOnClose) {
                    facebookAd.loadAd();
                }
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        // The listener goes in through the load config, so it covers this request and the later
        // plain loadAd() reloads on the same object.
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(listener).build());

    }

    /**
     * Facebook goes first. On a load error this moves on to Google, whose onAdClosed() callback ends the
     * chain at onAdClosed.
     */
    void loadFacebookAdWithGoogleFallback() {

        // The previous facebookAd and its listener drop out of this field.
        facebookAd = new InterstitialAd(context, facebookPlacementId);
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (reloadOnClose) {
                    facebookAd.loadAd();
                }
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Google is only loaded here, not shown. A later showFacebookThenGoogleAd finds it
                // through its isLoaded() check.
                loadGoogleAdWithFacebookFallbackOnError();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        }).build());
    }

    /**
     * Dismissal goes straight to onAdClosed with no new request, whatever reloadOnClose holds.
     * Load errors are ignored, so a failure leaves isAdLoaded() false.
     */
    void loadFacebookAdOnce() {

        facebookAd = new InterstitialAd(context, facebookPlacementId);
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        }).build());
    }

    /**
     * Forwards only the ad's onAdClosed() to this class's onAdClosed(). Despite the name, nothing here starts a Facebook load.
     */
    void loadGoogleAdWithFacebookFallbackOnError() {
        googleAd = new com.google.android.gms.ads.InterstitialAd(context);
        googleAd.setAdUnitId(googleAdUnitId);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleAd.loadAd(adRequest);
        // There is no onAdFailedToLoad override here, so a failed load only leaves isLoaded()
        // false for the show methods to check.
        googleAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                CustomInterstitial.this.onAdClosed();
            }

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClicked() {}
        });
    }

    /**
     * Loads with loadFacebookAdOnce's listener, so a shown preloaded ad reports its close. The
     * Facebook paths of loadAdsByNetwork create a new InterstitialAd and replace the one made here.
     */
    private void loadFacebookAd() {
        loadFacebookAdOnce();
    }

    /**
     * With googleRequested already set, this keeps the existing googleAd and only swaps its
     * listener. It returns without any change when googleAd is null or isLoaded() is false. Otherwise it
     * creates googleAd anew and marks it as requested.
     */
    private void loadGoogleAd() {
        // Trace: on the first call googleRequested is false, so the else branch creates and
        // requests the ad. On a second call before any close, the loaded ad gets a rebuilt
        // listener; an ad still loading returns early.
        com.google.android.gms.ads.AdListener listener;
        if(googleRequested){
            Log.e("CustomInterstitial", "Al ready requested set only listener");
            if(googleAd != null && googleAd.isLoaded()) {
                listener= new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        CustomInterstitial.this.onAdClosed();
                        if (reloadOnClose) {
                            // onAdClosed has just cleared googleRequested. It is set back to true
                            // because loadAd() is called again on the same googleAd.
                            googleRequested = true;
                            Log.e("CustomInterstitial", "load again from listener");
                            Log.e("CustomInterstitial", " Request KeyGoogle:+++" + context.getClass().getName() + "  " + googleAdUnitId);
                            googleAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                };
            }else{
                // Leaves the pending request and whatever listener googleAd already carries
                // untouched.
                return;
            }

        }else {
            // Set before the ad is built, so a repeat call during this load takes the reuse branch
            // instead of replacing googleAd.
            googleRequested = true;
            Log.e("CustomInterstitial", "loadGoogleAds: request+++");
            Log.e("CustomInterstitial", "KeyGoogle:---" + context.getClass().getName() + "  " + googleAdUnitId);
            googleAd = new com.google.android.gms.ads.InterstitialAd(context);
            googleAd.setAdUnitId(googleAdUnitId);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            googleAd.loadAd(adRequest);
            listener= new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    CustomInterstitial.this.onAdClosed();
                    // Uses the same order as the reuse branch: the close callback first, then the
                    // flag set again and a new request on the same object.
                    if (reloadOnClose) {
                        googleRequested = true;
                        Log.e("CustomInterstitial", "loadGoogleAds: OnAdClose request+++");
                        Log.e("CustomInterstitial", " Request KeyGoogle:---" + context.getClass().getName() + "  " + googleAdUnitId);
                        googleAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    }
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }
            };
        }
        // Both branches that reach this line replace any listener already on googleAd with the one
        // they just built.
        googleAd.setAdListener(listener);

    }

    /**
     * Used only by preloadAds. It does not set googleRequested, so a later loadGoogleAd creates a
     * new googleAd instead of reusing this one. Its listener reports the close of a shown ad.
     */
    private void requestGoogleAd(){
        loadGoogleAdWithFacebookFallbackOnError();
    }

    /**
     * Google-first chain used by loadAdsByNetwork. Unlike loadGoogleAd, it always builds a new
     * googleAd and never touches googleRequested.
     */
    private void loadGoogleAdWithFacebookFallback() {
        googleAd = new com.google.android.gms.ads.InterstitialAd(context);

        googleAd.setAdUnitId(googleAdUnitId);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleAd.loadAd(adRequest);
        googleAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Here the reload is requested before the close callback, the reverse of
                // loadGoogleAd's order.
                if (reloadOnClose) {
                    googleAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                }
                CustomInterstitial.this.onAdClosed();
            }

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClicked() {}

            // This is the Facebook step of the Google-first chain. It runs after super.onAdFailedToLoad(loadAdError).
            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The Facebook ad this builds ignores reloadOnClose when it is dismissed.
                loadFacebookAdOnce();

            }
        });
    }

    /**
     * Uses the simpler loaders: requestGoogleAd for Google and loadFacebookAdOnce for Facebook.
     * "Any" requests both. Each fallback mode preloads only its first network and leaves the other
     * field as it already is.
     */
    public void preloadAds() {
        switch (network) {
            case "Google":
                requestGoogleAd();
                break;
            case "Facebook":
                loadFacebookAd();
                break;
            case "Any":
                requestGoogleAd();
                loadFacebookAd();
                break;
            case "Google_Fail_Facebook":
                requestGoogleAd();
                break;
            case "Facebook_Fail_Google":
                loadFacebookAd();
                break;
            default:
                break;
        }
    }

    /**
     * After preloadAds, the Google branches of "Google" and "Any" build a new googleAd, because
     * requestGoogleAd left googleRequested false. The Facebook branches always build a new
     * facebookAd. The fallback modes start their chains here.
     */
    public void loadAdsByNetwork() {
        switch (network) {
            case "Google":
                loadGoogleAd();
                break;
            case "Facebook":
                loadFacebookAdWithReload();
                break;
            case "Any":
                loadGoogleAd();
                loadFacebookAdWithReload();
                break;
            case "Google_Fail_Facebook":
                loadGoogleAdWithFacebookFallback();
                break;
            case "Facebook_Fail_Google":
                loadFacebookAdWithGoogleFallback();
                break;
            default:
                break;
        }

    }

    /**
     * Clearing the flag first makes the next loadGoogleAd build a fresh ad. This needs
     * closeCallback, which only the CloseCallback constructor sets.
     */
    void onAdClosed() {
        googleRequested=false;
        closeCallback.onClose();
    }
    /**
     * Counterpart of onAdClosed for the fallback paths. It leaves googleRequested unchanged and
     * needs fallbackCallback, which only the FallbackCallback constructor sets.
     */
    void notifyFallback(int index) {
        fallbackCallback.onFallback(index);
    }

    // Unified showAd method with specified delays
    public void showAd() {
        // Check the configured network and show the appropriate ad
        switch (network) {
            case "Google":
                showGoogleAd();
                break;
            case "Facebook":
                showFacebookAd();
                break;
            case "Any":
                // randomPercent returns 1 to 99, which holds 49 even and 50 odd values. So 42
                // shows Google and 43 shows Facebook, and Facebook comes up slightly more often.
                int randomPick = randomPercent();

                if (randomPick % 2 == 0) {
                    showGoogleAd();
                } else {
                    showFacebookAd();
                }
                break;
            case "Google_Fail_Facebook":
                showGoogleThenFacebookAd();
                break;
            case "Facebook_Fail_Google":
                showFacebookThenGoogleAd();
                break;
            default:
                // For an unknown network nothing is shown and the close callback fires at once.
                onAdClosed();
                break;
        }
    }



    // get random percent to show ads accordingly
    int randomPercent() {
        // nextInt(99) yields 0 to 98, so the sum is 1 to 99 and never 100. A new Random is built
        // on each call.
        Random rand = new Random();
        return rand.nextInt(99) + 1;
    }


    // Method to show the AdMob ad with a specified delay
    private void showGoogleAd() {
        // googleAd is dereferenced with no null check, so a Google loader has to have run first.
        // If nothing is loaded, onAdClosed makes the caller continue as if the ad had been
        // dismissed.
        if (googleAd.isLoaded()) {
            // Check if the loading dialog should be shown
            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                // The show is posted to the main looper after interstitialDelayMillis, 1500 ms by
                // default. The loader is hidden right before show() runs.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        // The Runnable reads the googleAd field when it runs, so a load that
                        // replaces the field during the delay changes which object is shown.
                        googleAd.show();
                    }}, interstitialDelayMillis);
            } else {
                // Show the AdMob ad immediately
                googleAd.show();
            }
        } else {
            onAdClosed();
        }
    }

    private void showGoogleAdWithFallback(int index) {
        // The listener is replaced before the isLoaded() check, and googleAd must already exist. onAdClosed()
        // calls loadAd() again before notifying the fallback.
        googleAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                googleAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                notifyFallback(index);
            }

            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClicked() {}
        });
        if (googleAd.isLoaded()) {
            // Check if the loading dialog should be shown
            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        googleAd.show();
                    }}, interstitialDelayMillis);
            } else {
                // Show the AdMob ad immediately
                googleAd.show();
            }
        } else {
            // If nothing is loaded, the fallback is notified now. The listener set above stays on
            // googleAd and fires again if a later load is shown and closed.
            notifyFallback(index);
        }
    }
    /**
     * Order is Google if isLoaded() is true, else Facebook if loaded, else an immediate onAdClosed. Both
     * ads are null-checked, so this also runs before any load.
     */
    private void showGoogleThenFacebookAd() {
        if (googleAd != null && googleAd.isLoaded()) {
            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        googleAd.show();
                    }},  interstitialDelayMillis);
            }else{
                googleAd.show();
            }

        }else{
            // isAdLoaded() is checked on whichever facebookAd the last Facebook load left in the
            // field.
            if (facebookAd != null && facebookAd.isAdLoaded()) {
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(context);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(context);
                            facebookAd.show();
                        }
                    },  interstitialDelayMillis);
                }else{
                    facebookAd.show();
                }
            }else {
                onAdClosed();
            }
        }

    }

    /**
     * Facebook first, then Google. Its listener is built up front but only attached in the
     * loaded-Facebook branch. On error it switches to loadGoogleAdAndFallback, which builds a new
     * googleAd.
     */
    private void showFacebookThenGoogleWithFallback(int index) {
        facebookListener =  new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookAd.loadAd();
                notifyFallback(index);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadGoogleAdAndFallback(index);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            // A new request with facebookListener is made on the loaded object just before the
            // show, so the listener's dismissal handler reloads it and then notifies the index.
            facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(facebookListener).build());
            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        facebookAd.show();
                    }
                }, interstitialDelayMillis);
            }else{
                facebookAd.show();
            }
        }else{
            // This branch keeps whatever listener googleAd already has, so its close goes through
            // that listener, not through notifyFallback.
            if (googleAd != null && googleAd.isLoaded()) {
                if( PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(context);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(context);
                            googleAd.show();
                        }
                    },  interstitialDelayMillis);
                }else{
                    googleAd.show();
                }
            }else{
                notifyFallback(index);
            }
        }

    }

    /**
     * googleAd.setAdListener is called before the null check below, so googleAd must already exist.
     */
    private void showGoogleThenFacebookWithFallback(int index) {

        googleAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                googleAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                notifyFallback(index);
            }

            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Any later failed request on googleAd, including the reload in onAdClosed above,
                // moves to loadFacebookAdAndFallback with the same index.
                loadFacebookAdAndFallback(index);
            }
        });

        if (googleAd != null && googleAd.isLoaded()) {
            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        googleAd.show();
                    }
                },  interstitialDelayMillis);
            }else{
                googleAd.show();
            }

        }else{
            // The Facebook branch uses facebookAd with the listener its last load attached.
            if (facebookAd != null && facebookAd.isAdLoaded()) {
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(context);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(context);
                            facebookAd.show();
                        }
                    },  interstitialDelayMillis);
                }else{
                    facebookAd.show();
                }
            }else {
                notifyFallback(index);
            }
        }

    }
    /**
     * Uses the same switch and parity pick as showAd, but the cases where nothing is shown call
     * notifyFallback(index) instead of onAdClosed.
     */
    public void showAdWithFallback(int index) {
        switch (network) {
            case "Google":
                showGoogleAdWithFallback(index);
                break;
            case "Facebook":
                showFacebookAdWithFallback(index);
                break;
            case "Any":
                int randomPick = randomPercent();
                if (randomPick % 2 == 0) {
                    showGoogleAdWithFallback(index);
                } else {

                    showFacebookAdWithFallback(index);
                }
                break;
            case "Google_Fail_Facebook":
                showGoogleThenFacebookWithFallback(index);
                break;
            case "Facebook_Fail_Google":

                showFacebookThenGoogleWithFallback(index);
                break;
            default:
                notifyFallback(index);
                break;
        }
    }

    /**
     * Mirror of showGoogleThenFacebookAd with Facebook checked first. Both fields are
     * null-checked, and if neither ad is loaded onAdClosed runs.
     */
    private void showFacebookThenGoogleAd() {
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        facebookAd.show();
                    }
                },  interstitialDelayMillis);
            }else{
                facebookAd.show();
            }
        }else{
            if (googleAd != null && googleAd.isLoaded()) {
                if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                    AppUtils.getInstance().showAdLoader(context);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.getInstance().hideAdLoader(context);
                            googleAd.show();
                        }
                    },  interstitialDelayMillis);
                }else{
                    googleAd.show();
                }
            }else {
                onAdClosed();
            }
        }

    }
    /**
     * facebookAd is dereferenced with no null check, so a Facebook loader has to have run first.
     * If nothing is loaded, onAdClosed runs at once.
     */
    private void showFacebookAd() {

        if (facebookAd.isAdLoaded()) {
            // Check if the loading dialog should be shown

            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        facebookAd.show();
                    }
                },  interstitialDelayMillis);
            }else{
                facebookAd.show();
            }
        } else {
            onAdClosed();

        }
    }
    /**
     * Unlike showFacebookThenGoogleWithFallback, this attaches its listener whether or not an ad
     * is loaded, and its onError does nothing.
     */
    private void showFacebookAdWithFallback(int index) {
        facebookListener =  new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookAd.loadAd();
                notifyFallback(index);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The isAdLoaded() check below reads the same object right after this new request is
        // issued.
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(facebookListener).build());
        if (facebookAd.isAdLoaded()) {
            // Check if the loading dialog should be shown

            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        facebookAd.show();
                    }
                },  interstitialDelayMillis);
            }else{
                facebookAd.show();
            }
        } else {
            notifyFallback(index);

        }
    }
    // load the respective ad
    void loadFacebookAdAndFallback(int index) {
        // Reached from Google's onAdFailedToLoad in showGoogleThenFacebookWithFallback. It builds
        // a new facebookAd, requests it, and shows it only if isAdLoaded() is already true,
        // otherwise notifying at once.
        facebookAd = new com.facebook.ads.InterstitialAd(context, facebookPlacementId);

        facebookListener =  new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal only notifies and requests no new ad, unlike the dismissal in
                // showFacebookAdWithFallback.
                notifyFallback(index);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(facebookListener).build());
        if (facebookAd != null && facebookAd.isAdLoaded()) {
            // Check if the loading dialog should be shown

            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        facebookAd.show();
                    }
                },  interstitialDelayMillis);
            }else{
                facebookAd.show();
            }
        } else {
            notifyFallback(index);

        }

    }

    /**
     * This replaces googleAd with a new object. The show below happens only if isLoaded() is already
     * true; otherwise the fallback is notified at once.
     */
    void loadGoogleAdAndFallback(int index) {
        googleAd = new com.google.android.gms.ads.InterstitialAd(context);
        googleAd.setAdUnitId(googleAdUnitId);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        googleAd.loadAd(adRequest);
        googleAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Closing only notifies, with no reload, unlike the listener set in
                // showGoogleAdWithFallback.
                notifyFallback(index);
            }

            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClicked() {}
        });
        // The null test passes because googleAd was just assigned, so only isLoaded() decides
        // between showing and notifying.
        if (googleAd != null && googleAd.isLoaded()) {
            // Check if the loading dialog should be shown
            if (PrefsHelper.getBoolean(RemoteConfig.showLoaderInAdPref, false)) {
                AppUtils.getInstance().showAdLoader(context);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.getInstance().hideAdLoader(context);
                        googleAd.show();
                    }
                },  interstitialDelayMillis);
            }else{
                googleAd.show();
            }
        }else {
            notifyFallback(index);
        }


    }

}
