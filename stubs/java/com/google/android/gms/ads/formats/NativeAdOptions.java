// Stand-in for Google Mobile Ads 19.x NativeAdOptions: not the real SDK; options carry nothing.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
