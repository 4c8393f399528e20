/*
 * Drives the sticker tool bar under the sticker view. The delete and apply buttons report to the
 * PhotoEditorActivity. The opacity seek bar writes straight into the drawable of the sticker that
 * the StickerView has selected. The bar's mode, set through setMode, decides whether
 * setControlsVisible may show that seek bar: it can only in STICKER mode. handleBack lets the
 * activity close the bar and drop the sticker handles on Back.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.xiaopo.flying.sticker.Sticker;
import anniversary.xiaopo.flying.sticker.StickerView;

import core.util.AppUtils;

/**
 * The sticker tools bar of the editor: delete and apply buttons, and in STICKER mode the opacity
 * bar of the selected sticker of the sticker view.
 */
public class ToolsSticker implements TouchListener {

    public enum Mode {
        STICKER,
        TEXT
    }

    private final PhotoEditorActivity activity;
    private final StickerView stickerView;
    private final View layoutToolsSticker;
    private final SeekBar seekBarAlpha;
    /**
     * Starts in STICKER mode, so the opacity bar can be shown until setMode(TEXT) is called.
     */
    private Mode mode = Mode.STICKER;

    public ToolsSticker(PhotoEditorActivity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
        layoutToolsSticker = activity.findViewById(R.id.layoutToolsSticker);
        seekBarAlpha = activity.findViewById(R.id.seekBarAlphaStickerView);
        // The buttons react through the app's TouchListener via AppUtils, not a click listener,
        // and both report to onTouch below.
        AppUtils.getInstance().setTouchListener(activity.findViewById(R.id.btnDeleteSticker), this);
        AppUtils.getInstance().setTouchListener(activity.findViewById(R.id.btnApplySticker), this);
        seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker sticker = ToolsSticker.this.stickerView.getCurrentSticker();
                // Only drags by the user change the sticker, so a call to setProgress in code
                // leaves the drawable alone. With no sticker selected, a drag does nothing.
                if (fromUser && sticker != null) {
                    sticker.getDrawable().setAlpha(progress);
                    // Changing the drawable's alpha does not redraw the sticker view by itself, so
                    // invalidate is needed for the change to show.
                    ToolsSticker.this.stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setMode(Mode mode) {
        // Only stored here; the new mode takes effect at the next setControlsVisible, not on the
        // bar that is already showing.
        this.mode = mode;
    }

    /** The opacity bar is shown for picture stickers only; may be called from any thread. */
    public void setControlsVisible(final boolean visible) {
        // Posting to the seek bar runs the change on its UI thread. The mode is read when the
        // runnable runs, not when this method is called.
        seekBarAlpha.post(new Runnable() {
            @Override
            public void run() {
                seekBarAlpha.setVisibility(visible && mode == Mode.STICKER ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setLayoutVisibility(int visibility) {
        layoutToolsSticker.setVisibility(visibility);
    }

    public boolean isShowing() {
        return layoutToolsSticker.getVisibility() == View.VISIBLE;
    }

    /** Back closes the bar and hides the handles; true when it did. */
    public boolean handleBack() {
        if (!isShowing()) {
            return false;
        }
        // The bar is hidden and the sticker view stops drawing icons and border, then invalidate
        // redraws it without them.
        setLayoutVisibility(View.GONE);
        stickerView.setShowIcons(false);
        stickerView.setShowBorder(false);
        stickerView.invalidate();
        return true;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.btnDeleteSticker) {
            activity.onDeleteSticker();
        } else if (view.getId() == R.id.btnApplySticker) {
            // The bar is hidden before the activity is told, so the activity's handler sees it
            // already closed.
            setLayoutVisibility(View.GONE);
            activity.onApplyToolsSticker();
        }
    }
}
