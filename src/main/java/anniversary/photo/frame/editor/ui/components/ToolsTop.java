/*
 * Sets up the top tool bar for the kind of editor the activity was opened as. The editor type
 * decides once, in the constructor, which panel buttons and whether the frame opacity slider are
 * visible. Every button click is passed to the matching PhotoEditorActivity method. Slider moves
 * are turned into a 0..1 alpha for the frame. setLayoutVisibility and isVisible let the activity
 * hide the bar while a panel is open.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.SeekBar;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.options.EditorSource;

/**
 * The top tool bar: the buttons that open the panels of the editor's mode, the frame opacity
 * slider in frame mode, and Save. A panel hides the bar while it is open and shows it again when
 * it closes.
 */
public class ToolsTop implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final PhotoEditorActivity activity;
    private final View layoutToolsTop;

    public ToolsTop(PhotoEditorActivity activity) {
        this.activity = activity;
        layoutToolsTop = activity.findViewById(R.id.layoutToolsTop);
        // At most one of the three flags is true. Another EditorSource value leaves all
        // mode-specific buttons and the slider hidden.
        EditorSource type = activity.getEditorType();
        boolean editor = type == EditorSource.PHOTO_EDITOR;
        boolean collage = type == EditorSource.PHOTO_COLLAGE;
        boolean frame = type == EditorSource.PHOTO_FRAME;
        // Filter, overlay, scratch, filmy and Save show in every mode. Frame shows only for
        // frames, layout, border and background only for collages, and blur and effect only for
        // the plain photo editor.
        setupButton(R.id.btnTopFilter, true);
        setupButton(R.id.btnTopOverlay, true);
        setupButton(R.id.btnTopScratch, true);
        setupButton(R.id.btnTopFilmy, true);
        setupButton(R.id.btnTopFrame, frame);
        setupButton(R.id.btnTopLayout, collage);
        setupButton(R.id.btnTopBorder, collage);
        setupButton(R.id.btnTopBackground, collage);
        setupButton(R.id.btnTopBlur, editor);
        setupButton(R.id.btnTopEffect, editor);
        setupButton(R.id.btnTopSave, true);
        SeekBar seekBarFrameAlpha = activity.findViewById(R.id.seekBarFrameAlpha);
        // The listener is attached even when the slider is hidden; a GONE slider gets no touches,
        // so it never fires then.
        seekBarFrameAlpha.setVisibility(frame ? View.VISIBLE : View.GONE);
        seekBarFrameAlpha.setOnSeekBarChangeListener(this);
    }

    /**
     * Hidden buttons still get this listener. They stay GONE until something else makes them
     * visible.
     */
    private void setupButton(int id, boolean shown) {
        View button = activity.findViewById(id);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(this);
    }

    public void setLayoutVisibility(int visibility) {
        layoutToolsTop.setVisibility(visibility);
    }

    public boolean isVisible() {
        return layoutToolsTop.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnTopFilter) {
            activity.onFilterClick();
        } else if (id == R.id.btnTopOverlay) {
            activity.onOverlayClick();
        } else if (id == R.id.btnTopScratch) {
            activity.onScratchClick();
        } else if (id == R.id.btnTopFilmy) {
            activity.onFilmyClick();
        } else if (id == R.id.btnTopFrame) {
            activity.onFrameClick();
        } else if (id == R.id.btnTopLayout) {
            activity.onLayoutClick();
        } else if (id == R.id.btnTopBorder) {
            activity.onBorderClick();
        } else if (id == R.id.btnTopBackground) {
            activity.onBackgroundClick();
        } else if (id == R.id.btnTopBlur) {
            activity.onBlurClick();
        } else if (id == R.id.btnTopEffect) {
            activity.onEffectClick();
        } else if (id == R.id.btnTopSave) {
            activity.onSaveClick();
        }
    }

    // The slider runs 0 to 100; the frame's alpha 0.0 to 1.0.
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so a progress change made in code also sets the frame's alpha. For
        // example, progress 50 gives 0.5 and 100 gives 1.0.
        activity.onFrameAlphaChanged(progress / 100.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
