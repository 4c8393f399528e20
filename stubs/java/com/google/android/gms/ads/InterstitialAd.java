// Stand-in for Google Mobile Ads 19.x InterstitialAd: not the real SDK; a non-empty ad unit id loads a
// plain ad, an empty one fails; a shown ad opens and closes at once. Callbacks come on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // A null id reports onAdFailedToLoad; the real ad throws IllegalStateException.
        LoadAdError error = StandIn.loadError(adUnitId);
        StandIn.post(() -> {
            loaded = error == null;
            if (listener == null) return;
            if (error == null) listener.onAdLoaded();
            else listener.onAdFailedToLoad(error);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        StandIn.post(() -> {
            if (listener == null) return;
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
