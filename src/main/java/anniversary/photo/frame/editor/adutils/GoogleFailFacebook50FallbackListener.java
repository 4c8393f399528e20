/*
 * Last step of the 50 dp Google-then-Facebook chain: when the banner show also fails, the 50 dp
 * own-app promotions fill the owner's container; the shimmer is hidden either way.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class GoogleFailFacebook50FallbackListener implements AdLoadListener {
    GoogleFailFacebook50Listener owner;

    GoogleFailFacebook50FallbackListener(GoogleFailFacebook50Listener listener) {
        this.owner = listener;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            OwnAppHelper.showOwnApps50Dp(owner.activity, owner.container);
        }
        owner.shimmerLayout.setVisibility(View.GONE);
    }
}
