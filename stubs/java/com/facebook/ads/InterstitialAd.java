// Stand-in for Facebook Audience Network 6.x InterstitialAd: not the real SDK; a non-empty placement id
// loads a plain ad, an empty one fails; a shown ad is displayed and dismissed at once. Main-thread callbacks.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    /** Loads again with the listener of the last configured load, if any. */
    public void loadAd() {
        StandIn.load(this, listener, () -> loaded = true);
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        // No full-screen activity opens and onLoggingImpression never fires; the real SDK shows
        // the ad in its own activity and calls onInterstitialDismissed only when the user closes
        // it.
        StandIn.post(() -> {
            if (listener == null) return;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    /** The load config and its builder in one (the real SDK has two types). */
    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
