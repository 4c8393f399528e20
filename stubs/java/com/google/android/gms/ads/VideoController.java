// Stand-in for Google Mobile Ads 19.x VideoController: not the real SDK; stand-in ads never carry video.
package com.google.android.gms.ads;

public final class VideoController {
    /**
     * Always false; the real controller reports whether the ad has video.
     */
    public boolean hasVideoContent() {
        return false;
    }
}
