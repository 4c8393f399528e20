/*
 * Last step of the 200 dp Facebook-then-Google chain: if the Google show fails too, the 200 dp
 * own-app promotions fill the owner's container; the shimmer is hidden in both cases.
 */
package anniversary.photo.frame.editor.adutils;

import android.view.View;

class FacebookFailGoogle200FallbackListener implements AdLoadListener {
    FacebookFailGoogle200Listener owner;

    FacebookFailGoogle200FallbackListener(FacebookFailGoogle200Listener listener) {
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
