// Small working replacement for the sticker view library's StickerIconEvent: not the original
// library; only the members this app calls. What a handle of the current sticker does when touched.
package anniversary.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
