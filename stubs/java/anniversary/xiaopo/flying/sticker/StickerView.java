// Small working replacement for the sticker view library's StickerView: not the original library;
// only the members this app calls. A FrameLayout that draws stickers over its children, selects the
// one touched, moves it by drag and works the handles (icons) drawn at the corners of the selection.
package anniversary.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerTouchedDown(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private OnStickerOperationListener listener;
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private boolean showIcons = true;
    private boolean showBorder = true;
    private boolean dragged;
    private float minScaleWidth;
    private float zoomLayoutScale = 1f;
    private float downX;
    private float downY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Stickers are not made narrower than this by the zoom handle. */
    public void setMinScaleWidth(float minScaleWidth) {
        this.minScaleWidth = minScaleWidth;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** When set, a dragged sticker keeps its centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /**
     * The scale of the zoom layout this view is shown in: handles and border are drawn that much
     * smaller, so they keep their size on screen.
     */
    public void setZoomLayoutScale(float scale) {
        if (scale > 0) {
            zoomLayoutScale = scale;
            invalidate();
        }
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    /** Adds the sticker centred in the view, shrunk to at most half the view's shorter side. */
    public void addSticker(Sticker sticker) {
        // Before layout, getWidth and getHeight are 0, so this stub skips the scaling and places
        // the sticker around the view's origin. The sticker library instead defers adding the
        // sticker until the view is laid out.
        Matrix m = sticker.getMatrix();
        m.reset();
        float size = Math.max(sticker.getWidth(), sticker.getHeight());
        float limit = Math.min(getWidth(), getHeight()) / 2f;
        if (limit > 0 && size > limit) {
            m.postScale(limit / size, limit / size);
        }
        RectF bounds = sticker.getMappedBounds();
        m.postTranslate((getWidth() - bounds.width()) / 2f, (getHeight() - bounds.height()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        return true;
    }

    public boolean removeCurrentSticker() {
        return currentSticker != null && remove(currentSticker);
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    /** Mirrors the current sticker left to right about its own centre. */
    public void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        currentSticker.getMatrix().preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
    }

    /** Scales the current sticker about its centre by how far the touch moved from the centre. */
    public void zoomCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        Matrix m = currentSticker.getMatrix();
        m.set(downMatrix);
        RectF bounds = currentSticker.getMappedBounds();
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float oldDistance = (float) Math.hypot(downX - cx, downY - cy);
        if (oldDistance == 0) {
            return;
        }
        float scale = (float) Math.hypot(event.getX() - cx, event.getY() - cy) / oldDistance;
        if (bounds.width() * scale < minScaleWidth) {
            scale = minScaleWidth / bounds.width();
        }
        m.postScale(scale, scale, cx, cy);
        invalidate();
    }

    void onZoomFinished() {
        if (listener != null && currentSticker != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null) {
            return;
        }
        RectF bounds = currentSticker.getMappedBounds();
        if (showBorder) {
            borderPaint.setStrokeWidth(2 / zoomLayoutScale);
            canvas.drawRect(bounds, borderPaint);
        }
        if (showIcons) {
            for (BitmapStickerIcon icon : icons) {
                float[] p = iconCenter(icon, bounds);
                icon.draw(canvas, p[0], p[1], icon.getWidth() / zoomLayoutScale);
            }
        }
    }

    private float[] iconCenter(BitmapStickerIcon icon, RectF bounds) {
        int gravity = icon.getGravity();
        boolean right = gravity == BitmapStickerIcon.RIGHT_TOP || gravity == BitmapStickerIcon.RIGHT_BOTTOM;
        boolean bottom = gravity == BitmapStickerIcon.LEFT_BOTTOM || gravity == BitmapStickerIcon.RIGHT_BOTTOM;
        return new float[]{right ? bounds.right : bounds.left, bottom ? bounds.bottom : bounds.top};
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (!showIcons || currentSticker == null) {
            return null;
        }
        RectF bounds = currentSticker.getMappedBounds();
        for (BitmapStickerIcon icon : icons) {
            float[] p = iconCenter(icon, bounds);
            float r = icon.getWidth() / zoomLayoutScale / 2;
            if (Math.hypot(x - p[0], y - p[1]) <= r) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void keepInside(Sticker sticker) {
        RectF bounds = sticker.getMappedBounds();
        float dx = Math.min(Math.max(bounds.centerX(), 0), getWidth()) - bounds.centerX();
        float dy = Math.min(Math.max(bounds.centerY(), 0), getHeight()) - bounds.centerY();
        sticker.getMatrix().postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only one finger is handled here. A second pointer neither zooms nor rotates the current
        // sticker, unlike the sticker library's StickerView, which does both with two fingers.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragged = false;
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    currentSticker = findSticker(x, y);
                    invalidate();
                    if (currentSticker == null) {
                        return false;
                    }
                }
                downMatrix.set(currentSticker.getMatrix());
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onActionDown(this, event);
                    }
                } else if (listener != null) {
                    listener.onStickerTouchedDown(currentSticker);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onActionMove(this, event);
                    }
                } else if (currentSticker != null
                        && (dragged || Math.hypot(x - downX, y - downY) >= touchSlop)) {
                    dragged = true;
                    currentSticker.getMatrix().set(downMatrix);
                    currentSticker.getMatrix().postTranslate(x - downX, y - downY);
                    if (constrained) {
                        keepInside(currentSticker);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    BitmapStickerIcon icon = currentIcon;
                    currentIcon = null;
                    if (icon.getIconEvent() != null) {
                        icon.getIconEvent().onActionUp(this, event);
                    }
                } else if (currentSticker != null && listener != null) {
                    if (dragged) {
                        listener.onStickerDragFinished(currentSticker);
                    } else {
                        listener.onStickerClicked(currentSticker);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }
}
