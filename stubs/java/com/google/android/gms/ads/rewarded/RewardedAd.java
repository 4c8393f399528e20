// Stand-in for Google Mobile Ads 19.x RewardedAd: not the real SDK; a non-empty ad unit id loads a plain
// ad, an empty one fails; a shown ad opens and closes at once and grants NO reward unless a test has
// called setTestReward(true). Callbacks come on the main thread.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandIn;

public class RewardedAd {
    private static boolean testReward;
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Test hook, not in the real SDK: whether a shown ad grants its reward (false by default). */
    public static void setTestReward(boolean granted) {
        testReward = granted;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            loaded = error == null;
            if (error == null) callback.onRewardedAdLoaded();
            else callback.onRewardedAdFailedToLoad(error);
        });
    }

    /**
     * activity is not used; the real ad needs it to open its full-screen view.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) return;
        loaded = false;
        StandIn.post(() -> {
            callback.onRewardedAdOpened();
            if (testReward) callback.onUserEarnedReward(new RewardItem() {
            });
            callback.onRewardedAdClosed();
        });
    }
}
