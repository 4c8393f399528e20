// Stand-in for Google Mobile Ads 19.x MobileAds: not the real SDK; initializing completes with an empty status.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The status lists no adapters, unlike the real getAdapterStatusMap.
            StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus() {
            }));
        }
    }
}
