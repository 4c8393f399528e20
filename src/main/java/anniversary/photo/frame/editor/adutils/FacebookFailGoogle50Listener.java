/*
 * Reacts to the showing of the cached Facebook native banner at 50 dp. The shimmer is hidden
 * first; success refetches the banner cache with facebookAdId, and failure tries the cached Google
 * ad in the 50 dp Google layout.
 */
package anniversary.photo.frame.editor.adutils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import anniversary.photo.frame.editor.R;

import com.facebook.shimmer.ShimmerFrameLayout;

final class FacebookFailGoogle50Listener implements AdLoadListener {
    final ShimmerFrameLayout shimmerLayout;
    final Activity activity;
    final String facebookAdId;
    final LinearLayout container;

    FacebookFailGoogle50Listener(ShimmerFrameLayout shimmerLayout, Activity activity, String facebookAdId, LinearLayout container) {
        this.shimmerLayout = shimmerLayout;
        this.activity = activity;
        this.facebookAdId = facebookAdId;
        this.container = container;
    }

    @Override
    public void onResult(boolean success) {
        shimmerLayout.setVisibility(View.GONE);
        if (success) {
            AdUtils.loadFacebookBannerAd(activity, facebookAdId, new AdLoadListener() {
                @Override
                public void onResult(boolean success) {
                }
            });
        } else {
            // The fallback receives this listener and reads its activity, container and
            // shimmerLayout.
            AdUtils.showGoogleAd(activity, container, R.layout.ad_google_layout_50_dp, new FacebookFailGoogle50FallbackListener(this));
        }
    }
}
