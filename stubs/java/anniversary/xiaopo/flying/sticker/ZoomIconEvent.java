// Small working replacement for the sticker view library's ZoomIconEvent: not the original
// library; only the members this app calls. Dragging the handle scales the current sticker.
package anniversary.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // This only scales. In the sticker library the zoom handle both zooms and rotates the
        // current sticker.
        stickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.onZoomFinished();
    }
}
