// Small working replacement for the photo zoom library's ZoomLayout: not the original library;
// only the members this app calls. A FrameLayout whose first child is pinch-zoomed (1x to 8x)
// and, when zoomed, panned by one finger; the child never leaves a gap at the layout's edges.
package anniversary.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {
    private static final float MIN_SCALE = 1.0F;
    private static final float MAX_SCALE = 8.0F;

    public interface OnZoomListener {
        void onTouchUp();

        /** The pinch ended at this scale. */
        void onScaleFinished(float scale);

        /** The child's scale while pinching. */
        void onScale(float scale);

        /** The change of scale of one pinch step. */
        void onScaleFactor(float scaleFactor);

        void onTouchDown();
    }

    private final ScaleGestureDetector scaleDetector;
    private OnZoomListener listener;
    private boolean enableTouch;
    private boolean scaling;
    private float lastScale = MIN_SCALE;
    private float prevDx;
    private float prevDy;
    private float lastX;
    private float lastY;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                setChildScale(lastScale * factor);
                if (listener != null) {
                    listener.onScaleFactor(factor);
                    listener.onScale(lastScale);
                }
                return true;
            }
        });
    }

    public void setListener(OnZoomListener listener) {
        this.listener = listener;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    /** The scale the next pinch starts from, after the child was scaled from outside. */
    public void setLastScale(float lastScale) {
        this.lastScale = lastScale;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    public View getZoomedChild() {
        return getChildAt(0);
    }

    /** Back to scale 1 with no pan. */
    public void resetZoom() {
        lastScale = MIN_SCALE;
        View child = getZoomedChild();
        if (child != null) {
            child.setScaleX(MIN_SCALE);
            child.setScaleY(MIN_SCALE);
        }
        panBy(0, 0);
    }

    /** Ends a zoom done from outside: pulls the pan back inside the child's new size. */
    public void releaseZoom() {
        panBy(0, 0);
    }

    private void setChildScale(float scale) {
        View child = getZoomedChild();
        if (child == null) {
            return;
        }
        lastScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        child.setScaleX(lastScale);
        child.setScaleY(lastScale);
        panBy(0, 0);
    }

    /** Moves the child, keeping it over the whole layout; the result is kept in prevDx/prevDy. */
    private void panBy(float dx, float dy) {
        View child = getZoomedChild();
        if (child == null) {
            prevDx = prevDy = 0;
            return;
        }
        float maxX = Math.max(0, (child.getScaleX() - 1) * child.getWidth() / 2);
        float maxY = Math.max(0, (child.getScaleY() - 1) * child.getHeight() / 2);
        prevDx = Math.max(-maxX, Math.min(maxX, child.getTranslationX() + dx));
        prevDy = Math.max(-maxY, Math.min(maxY, child.getTranslationY() + dy));
        child.setTranslationX(prevDx);
        child.setTranslationY(prevDy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scaling = false;
                lastX = event.getX();
                lastY = event.getY();
                if (listener != null) {
                    listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                scaling = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaling && event.getPointerCount() == 1) {
                    panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    if (scaling) {
                        listener.onScaleFinished(lastScale);
                    }
                    listener.onTouchUp();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
