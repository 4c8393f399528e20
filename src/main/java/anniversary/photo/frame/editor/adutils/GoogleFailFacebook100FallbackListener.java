/*
 * Last step of the 100 dp Google-then-Facebook chain: when the banner show also fails, own-app
 * promotions fill the owner's container, and the shimmer is hidden either way.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class GoogleFailFacebook100FallbackListener implements AdLoadListener {
    GoogleFailFacebook100Listener owner;

    GoogleFailFacebook100FallbackListener(GoogleFailFacebook100Listener listener) {
        this.owner = listener;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            OwnAppHelper.showOwnApps100Dp(owner.activity, owner.container);
        }
        owner.shimmerLayout.setVisibility(View.GONE);
    }
}
