/*
 * Records the frame image view's first real height and keeps it, so later frames can be fitted
 * against that height even when this view has been resized since.
 */
package anniversary.photo.frame.editor.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the frame image over the photos. Its first laid-out height is the most height a frame
 * may take; later frames are sized against it.
 */
public class FrameView extends ImageView {
    private int heightFrameView;

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 until the view has been laid out.
     */
    public int getHeightFrameView() {
        return heightFrameView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first change from 0 is kept. Later resizes, such as after a new frame is set,
        // do not change the value.
        if (heightFrameView == 0) {
            heightFrameView = h;
        }
    }
}
