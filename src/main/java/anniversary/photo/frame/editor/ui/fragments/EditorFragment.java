package anniversary.photo.frame.editor.ui.fragments;

import androidx.fragment.app.Fragment;

public class EditorFragment extends Fragment {
    /**
     * getView() is null when onCreateView returned no view, so releaseView then receives null.
     */
    @Override
    public void onDestroyView() {
        // Release the fragment's view before it is torn down.
        core.utils.ViewUtils.releaseView(getView());
        super.onDestroyView();
    }
}
