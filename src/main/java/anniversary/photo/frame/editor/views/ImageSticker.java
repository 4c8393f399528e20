/*
 * Adds nothing to the base sticker's gestures and border; ImageStickerListener is simply a
 * GestureListener under this sticker's own name.
 */
package anniversary.photo.frame.editor.views;

import android.content.Context;

import anniversary.photo.frame.editor.task.GestureListener;

/**
 * A picture sticker view. Picked stickers go to the editor's sticker view; the editor still
 * treats any ImageSticker in its sticker container as a selectable sticker.
 */
public class ImageSticker extends BaseSticker {

    public interface ImageStickerListener extends GestureListener {
    }

    public ImageSticker(Context context) {
        super(context);
    }
}
