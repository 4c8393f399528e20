/*
 * hideOverlay removes the fragment with commitAllowingStateLoss, so the call does not throw after
 * the host activity has saved its state.
 */
package anniversary.photo.frame.editor.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown over a screen under OverlayUtils.TAG; back hides it before the screen handles
 * back itself.
 */
public class OverlayFragment extends Fragment {

    public void hideOverlay() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
