/*
 * Last step of the 50 dp Facebook-then-Google chain: when the Google show also fails, the 50 dp
 * own-app promotions fill the owner's container; the shimmer is hidden either way.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class FacebookFailGoogle50FallbackListener implements AdLoadListener {
    FacebookFailGoogle50Listener owner;

    FacebookFailGoogle50FallbackListener(FacebookFailGoogle50Listener listener) {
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
