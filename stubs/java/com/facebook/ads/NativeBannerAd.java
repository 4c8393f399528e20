// Stand-in for Facebook Audience Network 6.x NativeBannerAd: not the real SDK; see NativeAdBase.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Does nothing; the real call wires the views up for clicks and impressions.
     */
    public void registerViewForInteraction(View view, ImageView iconView, List<View> clickableViews) {
    }
}
