/*
 * Routes clicks from the five buttons of the editor's main bar to the PhotoEditorActivity, which
 * does all the work. One listener serves every button and tells them apart by view id. The sticker
 * button is also relabelled by selectFirstTab.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.TextView;

import anniversary.libsticker.type.StickerType;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;

/**
 * The editor's main bar, always shown: Back, add a photo, sticker, text and Done.
 */
public class ToolsMasterBottom implements View.OnClickListener {
    private final PhotoEditorActivity activity;
    private final TextView btnSticker;

    public ToolsMasterBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        // Only the sticker button is kept in a field, because selectFirstTab later changes its
        // text. The other buttons just get their listener.
        btnSticker = activity.findViewById(R.id.btnMasterSticker);
        btnSticker.setOnClickListener(this);
        activity.findViewById(R.id.btnMasterBack).setOnClickListener(this);
        activity.findViewById(R.id.btnMasterAddPhoto).setOnClickListener(this);
        activity.findViewById(R.id.btnMasterText).setOnClickListener(this);
        activity.findViewById(R.id.btnMasterDone).setOnClickListener(this);
    }

    /**
     * The sticker button is named after the sticker group the sticker screen opens on.
     */
    public void selectFirstTab(StickerType type) {
        btnSticker.setText(type.getLabel());
    }

    @Override
    public void onClick(View view) {
        // Ids that match none of the branches, such as a view given this listener somewhere else,
        // are ignored.
        int id = view.getId();
        if (id == R.id.btnMasterBack) {
            activity.onBackClick();
        } else if (id == R.id.btnMasterAddPhoto) {
            activity.onAddPhoto();
        } else if (id == R.id.btnMasterSticker) {
            activity.onStickerClick();
        } else if (id == R.id.btnMasterText) {
            activity.onTextClick();
        } else if (id == R.id.btnMasterDone) {
            activity.onDoneClick();
        }
    }
}
