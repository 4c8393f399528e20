// Stand-in for Facebook Audience Network 6.x NativeAdBase: not the real SDK; a plain native ad whose
// texts come from its placement id. A non-empty id loads, an empty one fails; callbacks on the main thread.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /**
     * Always false; the real SDK reports true once the ad has expired or can no longer be shown.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        StandIn.load(this, config.listener, () -> loaded = true);
    }

    /** Marks the ad loaded without a callback (NativeAdsManager's load). */
    void setLoaded() {
        loaded = true;
    }

    public String getAdvertiserName() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Body of ad " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    /**
     * Fixed English text; the real SDK returns the word in the device's language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    /** The load config and its builder in one (the real SDK has two types). */
    public static class NativeLoadAdConfig {
        private NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
