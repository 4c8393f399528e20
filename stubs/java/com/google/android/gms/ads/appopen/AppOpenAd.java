// Stand-in for Google Mobile Ads 19.x AppOpenAd: not the real SDK; a non-empty ad unit id loads a plain
// ad, an empty one fails; a shown ad reports shown and is dismissed at once, or fails to show on no
// activity or a finishing one. Callbacks on the main thread.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd() {
    }

    /**
     * request and orientation are ignored; the real load uses them to choose and lay out the ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        LoadAdError error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            if (error == null) callback.onAppOpenAdLoaded(new AppOpenAd());
            else callback.onAppOpenAdFailedToLoad(error);
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        StandIn.post(() -> {
            if (activity == null || activity.isFinishing()) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
