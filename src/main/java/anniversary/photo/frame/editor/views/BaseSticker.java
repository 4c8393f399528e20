/*
 * A touch-driven sticker view. Each event first goes to a GestureDetector that only watches for
 * double taps. onTouchEvent then turns one finger into translation and two fingers into scale and
 * rotation, always measured in parent coordinates. The pinched flag and the start values taken
 * when the second finger lands are shared between the event cases. Each step is reported to the
 * GestureListener when one is set.
 */
package anniversary.photo.frame.editor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import anniversary.photo.frame.editor.task.GestureListener;

/**
 * A sticker view placed centred in the editor's sticker container: one finger moves it, two
 * fingers scale and rotate it, a double tap is passed on. A border is drawn while it is selected.
 */
abstract class BaseSticker extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private GestureListener listener;
    private boolean borderVisible;
    /**
     * Set when a second finger lands and cleared only on the next ACTION_DOWN, so after a pinch
     * the remaining finger never drags the sticker.
     */
    private boolean pinched;
    /**
     * Anchor values of the current gesture: the last drag point, and the finger distance, angle,
     * scale and rotation at the moment the pinch began.
     */
    private float lastX, lastY, startDistance, startAngle, startScale, startRotation;

    BaseSticker(Context context) {
        super(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Stickers start centred in their RelativeLayout parent; dragging then changes only the
        // translation, never the layout position.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(params);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap(BaseSticker.this);
                }
                return true;
            }
        });
    }

    void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    /** Safe from any thread: the editor hides borders from a background task before a capture. */
    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        postInvalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // The rectangle is inset by 1 so the 2-pixel stroke, which is centred on its edges,
            // stays inside the view's bounds.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, borderPaint);
        }
    }

    /** Pointer i in the parent's coordinates, which do not move with this view. */
    private float[] inParent(MotionEvent event, int i) {
        float[] p = {event.getX(i), event.getY(i)};
        // Event coordinates are local to this view, which itself moves, scales and rotates.
        // Mapping them through its matrix and adding left/top keeps the deltas stable instead of
        // feeding back on the view's own motion.
        getMatrix().mapPoints(p);
        p[0] += getLeft();
        p[1] += getTop();
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Its result is ignored, so dragging and pinching still run for the same events.
        gestureDetector.onTouchEvent(event);
        float[] p = inParent(event, 0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinched = false;
                lastX = p[0];
                lastY = p[1];
                if (listener != null) listener.onTouchDown(this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger starts nothing here.
                if (event.getPointerCount() == 2) {
                    float[] q = inParent(event, 1);
                    pinched = true;
                    startDistance = (float) Math.hypot(q[0] - p[0], q[1] - p[1]);
                    startAngle = (float) Math.toDegrees(Math.atan2(q[1] - p[1], q[0] - p[0]));
                    startScale = getScaleX();
                    startRotation = getRotation();
                    if (listener != null) listener.onScaleDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance > 0 stops a division by zero when two fingers landed on the same
                // point.
                if (pinched && event.getPointerCount() >= 2 && startDistance > 0) {
                    float[] q = inParent(event, 1);
                    // Scale is relative to the pinch start: starting at 1.0 with the fingers 100
                    // px apart, spreading them to 150 px gives 1.5.
                    float scale = startScale * (float) Math.hypot(q[0] - p[0], q[1] - p[1]) / startDistance;
                    setScaleX(scale);
                    setScaleY(scale);
                    // Rotation adds the change in the angle of the line between the fingers:
                    // starting at 10° with the line at 0°, turning the line to 30° gives 40°.
                    setRotation(startRotation + (float) Math.toDegrees(Math.atan2(q[1] - p[1], q[0] - p[0])) - startAngle);
                    if (listener != null) listener.onScaleMove(this);
                } else if (!pinched) {
                    // Moves by the parent-space change since the last event, then resets the
                    // anchor to the current point.
                    setTranslationX(getTranslationX() + p[0] - lastX);
                    setTranslationY(getTranslationY() + p[1] - lastY);
                    lastX = p[0];
                    lastY = p[1];
                    if (listener != null) listener.onTouchMove(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (listener != null) listener.onScaleUp(this);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onTouchUp(this);
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture, including later pointers and the final
        // up, coming to this view.
        return true;
    }
}
