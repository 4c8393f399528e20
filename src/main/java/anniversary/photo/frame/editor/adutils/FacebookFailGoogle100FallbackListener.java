/*
 * Last step of the 100 dp Facebook-then-Google chain: when the Google show also fails, own-app
 * promotions fill the owner's container, and the shimmer is hidden either way.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class FacebookFailGoogle100FallbackListener implements AdLoadListener {
    FacebookFailGoogle100Listener owner;

    FacebookFailGoogle100FallbackListener(FacebookFailGoogle100Listener listener) {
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
