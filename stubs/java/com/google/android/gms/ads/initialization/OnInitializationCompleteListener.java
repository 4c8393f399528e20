// Stand-in for Google Mobile Ads 19.x OnInitializationCompleteListener: not the real SDK.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
