/*
 * Shows one folder's frames in a two-column grid that it builds in code. The adapter is given the
 * activity, the folder name, the frame count and this fragment as its click listener. A tap comes
 * back to onItemClick, which asks the adapter for the FrameItem at that position. It then reports
 * the item, the position and the adapter's folder to the FrameListener.
 */
package anniversary.photo.frame.editor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.model.FrameItem;
import anniversary.photo.frame.editor.ui.activity.PhotoFrameActivity;
import anniversary.photo.frame.editor.ui.adapter.ListPhotoFramesAdapter;
import anniversary.photo.frame.editor.ui.listener.FrameListener;
import anniversary.photo.frame.editor.ui.listener.PhotoFrameClickListener;
import anniversary.photo.frame.editor.ui.options.ClickEvent;

import java.util.List;

/**
 * The page of PhotoFrameActivity: the frames 1..frameNumber of one folder in a two-column grid. A
 * tap reports PHOTO_FRAME_ITEM_CLICK with the adapter position and the folder to the listener.
 */
public class FrameFragmentFactory extends Fragment implements PhotoFrameClickListener {
    private PhotoFrameActivity activity;
    private String folderName;
    private String frameNumber;
    private FrameListener listener;
    private ListPhotoFramesAdapter adapter;

    /**
     * The values are stored in plain fields on the instance, not in an arguments Bundle. The
     * frames list passed in is not stored.
     */
    public static Fragment newInstance(PhotoFrameActivity activity, List<FrameItem> frames, String folderName,
                                       String frameNumber, FrameListener listener) {
        FrameFragmentFactory fragment = new FrameFragmentFactory();
        fragment.activity = activity;
        fragment.folderName = folderName;
        fragment.frameNumber = frameNumber;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid's RecyclerView is the fragment's whole view, built in code without inflating a
        // layout.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        // The adapter is made again each time the view is created, and onItemClick uses whichever
        // adapter was made last.
        adapter = new ListPhotoFramesAdapter(activity, folderName, frameNumber, this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The folder comes from the adapter rather than the folderName field, and the item is made
        // on demand for that position.
        listener.onFrameItemSelected(ClickEvent.PHOTO_FRAME_ITEM_CLICK, adapter.createFrameItem(position), position, adapter.getFolderName());
    }
}
