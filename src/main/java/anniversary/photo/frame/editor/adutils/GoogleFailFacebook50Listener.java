/*
 * Reacts to the showing of the cached Google unified ad at 50 dp. The shimmer is hidden first;
 * success refetches the Google cache with googleAdId, and failure tries the cached Facebook native
 * banner in the 50 dp Facebook layout.
 */
package anniversary.photo.frame.editor.adutils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import anniversary.photo.frame.editor.R;

import com.facebook.shimmer.ShimmerFrameLayout;

final class GoogleFailFacebook50Listener implements AdLoadListener {
    final ShimmerFrameLayout shimmerLayout;
    final Activity activity;
    final String googleAdId;
    final LinearLayout container;

    GoogleFailFacebook50Listener(ShimmerFrameLayout shimmerLayout, Activity activity, String googleAdId, LinearLayout container) {
        this.shimmerLayout = shimmerLayout;
        this.activity = activity;
        this.googleAdId = googleAdId;
        this.container = container;
    }

    @Override
    public void onResult(boolean success) {
        shimmerLayout.setVisibility(View.GONE);
        if (success) {
            AdUtils.loadGoogleAd(activity, googleAdId, new AdLoadListener() {
                @Override
                public void onResult(boolean success) {
                }
            });
        } else {
            // The fallback reads the banner cache and takes this listener's activity, container
            // and shimmerLayout.
            AdUtils.showFacebookBannerAd(activity, container, R.layout.ad_facebook_layout_50_dp, new GoogleFailFacebook50FallbackListener(this));
        }
    }
}
