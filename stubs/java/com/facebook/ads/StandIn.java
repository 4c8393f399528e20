// Not part of Facebook Audience Network: the load rule shared by this tree's FAN stand-ins (not the real SDK).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class StandIn {
    private StandIn() {
    }

    /** Null for a usable placement id (the load delivers an ad), else the error the load reports. */
    static AdError loadError(String placementId) {
        return placementId == null || placementId.isEmpty() ? new AdError(1002, "Invalid placement id") : null;
    }

    /** Loads ad later on the main thread: onAdLoaded (after onLoaded runs) or onError. */
    static void load(Ad ad, AdListener listener, Runnable onLoaded) {
        AdError error = loadError(ad.getPlacementId());
        post(() -> {
            if (error == null) onLoaded.run();
            if (listener == null) return;
            if (error == null) listener.onAdLoaded(ad);
            else listener.onError(ad, error);
        });
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
