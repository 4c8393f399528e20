// Not part of Google Mobile Ads: the load rule shared by this tree's GMA stand-ins (not the real SDK).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {
    }

    /** Null for a usable ad unit id (the load delivers an ad), else the error the load reports. */
    public static LoadAdError loadError(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError() : null;
    }

    /** Runs a callback later on the main thread, never inside the call that asked for it. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
