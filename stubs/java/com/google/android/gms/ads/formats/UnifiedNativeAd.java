// Stand-in for Google Mobile Ads 19.x UnifiedNativeAd: not the real SDK; a plain ad whose texts come
// from its ad unit id, a grey icon and image, no video, no store and no rating.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.MediaContent;

import java.util.Collections;
import java.util.List;

/**
 * Concrete with a public constructor here; the real class is abstract and only the SDK creates it.
 */
public class UnifiedNativeAd {
    private final String adUnitId;
    private final MediaContent mediaContent = new MediaContent();

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "Body of ad " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image(new ColorDrawable(Color.GRAY));
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new NativeAd.Image(new ColorDrawable(Color.LTGRAY)));
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
