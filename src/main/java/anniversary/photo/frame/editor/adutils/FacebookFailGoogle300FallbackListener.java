/*
 * Last step of the 300 dp Facebook-then-Google chain: a failed Google show lets the 300 dp own-app
 * promotions fill the owner's container, and the shimmer is hidden regardless.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class FacebookFailGoogle300FallbackListener implements AdLoadListener {
    FacebookFailGoogle300Listener owner;

    FacebookFailGoogle300FallbackListener(FacebookFailGoogle300Listener listener) {
        this.owner = listener;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            OwnAppHelper.showOwnApps300Dp(owner.activity, owner.container);
        }
        owner.shimmerLayout.setVisibility(View.GONE);
    }
}
