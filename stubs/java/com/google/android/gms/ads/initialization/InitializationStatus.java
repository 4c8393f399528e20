// Stand-in for Google Mobile Ads 19.x InitializationStatus: not the real SDK; an empty status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
