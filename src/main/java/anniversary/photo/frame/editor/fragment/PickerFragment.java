/*
 * close uses a plain commit, so it must be called before the host saves its state, since such a
 * commit throws after that.
 */
package anniversary.photo.frame.editor.fragment;

import androidx.fragment.app.Fragment;

/**
 * A picker shown over the editor; Back closes it before anything else.
 */
public class PickerFragment extends Fragment {

    public void close() {
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }
}
