/*
 * Last step of the 200 dp Google-then-Facebook chain: if the banner show fails too, the 200 dp
 * own-app promotions fill the owner's container; the shimmer is hidden in both cases.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class GoogleFailFacebook200FallbackListener implements AdLoadListener {
    GoogleFailFacebook200Listener owner;

    GoogleFailFacebook200FallbackListener(GoogleFailFacebook200Listener listener) {
        this.owner = listener;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            OwnAppHelper.showOwnApps200Dp(owner.activity, owner.container);
        }
        owner.shimmerLayout.setVisibility(View.GONE);
    }
}
