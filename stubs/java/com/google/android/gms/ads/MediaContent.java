// Stand-in for Google Mobile Ads 19.x MediaContent: not the real SDK; media without video.
package com.google.android.gms.ads;

public class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
