/*
 * Last step of the 300 dp Google-then-Facebook chain: a failed banner show lets the 300 dp own-app
 * promotions fill the owner's container, and the shimmer is hidden regardless.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class GoogleFailFacebook300FallbackListener implements AdLoadListener {
    GoogleFailFacebook300Listener owner;

    GoogleFailFacebook300FallbackListener(GoogleFailFacebook300Listener listener) {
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
