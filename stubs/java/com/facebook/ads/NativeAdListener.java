// Stand-in for Facebook Audience Network 6.x NativeAdListener: not the real SDK.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
