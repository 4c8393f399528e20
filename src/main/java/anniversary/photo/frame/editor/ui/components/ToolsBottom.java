/*
 * Wires the bottom bar's buttons to PhotoEditorActivity once, in the constructor, then forwards
 * each tap or press as a call on the editor. It keeps no state of its own beyond the views. show
 * picks between the tap-rotate and hold-rotate buttons by target type. Every change of the bar's
 * visibility goes through one method, so the editor is told exactly once per change.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.MotionEvent;
import android.view.View;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.options.TargetType;

/**
 * The photo tools shown when the photo or collage is touched: change photo, rotate, flip, and zoom
 * in or out while held. Showing or hiding the bar is reported to the editor, which hides or shows
 * the top tools in turn.
 */
public class ToolsBottom implements View.OnClickListener, View.OnTouchListener {
    private final PhotoEditorActivity activity;
    private final View layoutToolsBottom;
    private final View btnRotate;
    private final View btnRotateLeft;
    private final View btnRotateRight;

    /**
     * Must be created after the editor's layout is set: every id here is looked up once, and a
     * missing view makes the listener calls fail with NullPointerException.
     */
    public ToolsBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        layoutToolsBottom = activity.findViewById(R.id.layoutToolsBottom);
        btnRotate = activity.findViewById(R.id.btnBottomRotate);
        btnRotateLeft = activity.findViewById(R.id.btnBottomRotateLeft);
        btnRotateRight = activity.findViewById(R.id.btnBottomRotateRight);
        btnRotate.setOnClickListener(this);
        activity.findViewById(R.id.btnBottomChange).setOnClickListener(this);
        activity.findViewById(R.id.btnBottomFlipH).setOnClickListener(this);
        activity.findViewById(R.id.btnBottomFlipV).setOnClickListener(this);
        activity.findViewById(R.id.btnBottomClose).setOnClickListener(this);
        btnRotateLeft.setOnTouchListener(this);
        btnRotateRight.setOnTouchListener(this);
        activity.findViewById(R.id.btnBottomZoomIn).setOnTouchListener(this);
        activity.findViewById(R.id.btnBottomZoomOut).setOnTouchListener(this);
    }

    /**
     * A single photo turns a quarter per tap; collage items and frames turn left or right while
     * the button is held.
     */
    public void show(TargetType target) {
        // Only FOR_PHOTO_EDITOR counts as a single photo; every other target type gets the left
        // and right hold buttons.
        boolean photo = target == TargetType.FOR_PHOTO_EDITOR;
        btnRotate.setVisibility(photo ? View.VISIBLE : View.GONE);
        btnRotateLeft.setVisibility(photo ? View.GONE : View.VISIBLE);
        btnRotateRight.setVisibility(photo ? View.GONE : View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Behaves exactly as hide.
     */
    public void collapse() {
        hide();
    }

    /**
     * Back closes the bar when it is open.
     */
    public boolean handleBack() {
        if (layoutToolsBottom.getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    private void setVisibility(int visibility) {
        // Unchanged values are skipped, so a second show or hide sends the editor no repeat
        // onShowHideLayoutToolsBottom.
        if (layoutToolsBottom.getVisibility() != visibility) {
            layoutToolsBottom.setVisibility(visibility);
            activity.onShowHideLayoutToolsBottom(visibility);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBottomChange) {
            activity.onChangePhoto();
        } else if (id == R.id.btnBottomRotate) {
            // A tap is sent as ACTION_UP, the same value the hold buttons send on release.
            activity.onRotate(MotionEvent.ACTION_UP);
        } else if (id == R.id.btnBottomFlipH) {
            activity.onFlipHorizontal();
        } else if (id == R.id.btnBottomFlipV) {
            activity.onFlipVertical();
        } else if (id == R.id.btnBottomClose) {
            activity.onCloseTools();
        }
    }

    /**
     * Hold buttons: the editor gets 0 when pressed and 1 when released (or the touch is
     * cancelled); moves in between are not passed on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // A cancelled gesture, for instance when a parent takes over the touch, is treated as a
        // release, so a held zoom or rotation is always ended.
        if (action == MotionEvent.ACTION_CANCEL) {
            action = MotionEvent.ACTION_UP;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            // Returning true for moves keeps this view as the touch target, so the later up or
            // cancel still arrives here.
            return true;
        }
        // The event is consumed, so the view's own pressed-state handling never runs; the pressed
        // state is set here to show the hold.
        view.setPressed(action == MotionEvent.ACTION_DOWN);
        int id = view.getId();
        if (id == R.id.btnBottomZoomIn) {
            activity.onZoomIn(action);
        } else if (id == R.id.btnBottomZoomOut) {
            activity.onZoomOut(action);
        } else if (id == R.id.btnBottomRotateLeft) {
            activity.onRotateLeft(action);
        } else if (id == R.id.btnBottomRotateRight) {
            activity.onRotateRight(action);
        }
        return true;
    }
}
