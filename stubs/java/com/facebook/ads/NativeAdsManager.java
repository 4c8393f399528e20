// Stand-in for Facebook Audience Network 6.x NativeAdsManager: not the real SDK; a non-empty placement id
// loads the requested number of plain NativeAds, an empty one fails. Callbacks come on the main thread.
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private Listener listener;
    private int next;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every requested ad always arrives; the real manager may load fewer than count, which
     * getUniqueNativeAdCount then reports.
     */
    public void loadAds() {
        AdError error = StandIn.loadError(placementId);
        StandIn.post(() -> {
            if (error == null) {
                ads.clear();
                for (int i = 0; i < count; i++) {
                    NativeAd ad = new NativeAd(context, placementId);
                    ad.setLoaded();
                    ads.add(ad);
                }
            }
            if (listener == null) return;
            if (error == null) listener.onAdsLoaded();
            else listener.onAdError(error);
        });
    }

    public boolean isLoaded() {
        return !ads.isEmpty();
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** The loaded ads in turn, starting again after the last; null before any load. */
    public NativeAd nextNativeAd() {
        return ads.isEmpty() ? null : ads.get(next++ % ads.size());
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
