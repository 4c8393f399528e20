/*
 * Drives the border panel of the photo editor. It binds the panel's views inside the given collage
 * layout and sends each of the three seek bars (corner, space, size) to a BorderPresenter as the
 * value moves. Apply, cancel and back all close the panel. The activity is both the presenter and
 * the owner of the top tool bar, which is shown again whenever this panel hides, so the two panels
 * swap rather than stack. The views exist only once the constructor has bound them, so every other
 * method expects construction to have finished.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.callback.Action;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.listener.BorderPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.AppUtils;
import core.util.Logger;

public class BorderLayout implements TouchListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.borderApply)
    ImageView borderApply;
    @BindView(R.id.borderCancel)
    ImageView borderCancel;
    @BindView(R.id.layoutBorder)
    RelativeLayout layoutBorder;
    @BindView(R.id.layoutBorderCorner)
    LinearLayout layoutBorderCorner;
    @BindView(R.id.seekBarCornerBorder)
    SeekBar seekBarCornerBorder;
    @BindView(R.id.seekBarSizeBorder)
    SeekBar seekBarSizeBorder;
    @BindView(R.id.seekBarSpaceBorder)
    SeekBar seekBarSpaceBorder;

    /**
     * Receives every seek-bar change; it is the same object as activity.
     */
    private BorderPresenter presenter;

    private PhotoEditorActivity activity;

    /**
     * Constructor
     *
     * @param photoEditorActivity PhotoEditorActivity
     * @param socialCollageLayout FrameLayout
     */
    public BorderLayout(PhotoEditorActivity photoEditorActivity,
                        FrameLayout socialCollageLayout) {
        activity = photoEditorActivity;
        // The presenter is assigned before setupListeners registers the seek bars, so no progress
        // callback can arrive while it is still null.
        setPresenter(photoEditorActivity);
        setupListeners(socialCollageLayout);
    }

    private void hideBorder() {
        setLayoutVisibility(View.GONE);
        // Closing hands control back to the top tool bar, which this panel replaced when it
        // opened.
        activity.getToolsTop()
                .setLayoutVisibility(View.VISIBLE);
    }

    private void setupListeners(View view) {
        // Binding must run first, because the listener calls below dereference the bound fields
        // and would throw NullPointerException on unbound ones.
        ButterKnife.bind(this, view);
        // Registering a click listener makes the panel clickable, so taps on its empty areas are
        // consumed instead of reaching the collage beneath.
        layoutBorder.setOnClickListener(new BorderClickListener());
        AppUtils.getInstance().setTouchListener(borderCancel, this);
        AppUtils.getInstance().setTouchListener(borderApply, this);
        seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        seekBarCornerBorder.setOnSeekBarChangeListener(this);
        seekBarSizeBorder.setOnSeekBarChangeListener(this);
    }

    private void setPresenter(BorderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        // Apply and cancel close the panel the same way. Nothing is rolled back on cancel, because
        // each slider change was already sent to the presenter as it happened.
        switch (view.getId()) {
            case R.id.borderApply:
                hideBorder();
                break;
            case R.id.borderCancel:
                hideBorder();
                break;
        }
    }

    /**
     * Hides the space and corner rows (a single photo has no space between cells). The activity
     * calls it from its background set-up, so the change is posted to the UI thread.
     */
    public void disableSpace() {
        AppUtils.getInstance().runOnUi(new Action() {
            @Override
            public void run() {
                layoutBorderCorner.setVisibility(View.GONE);
            }
        });
    }

    public boolean handleBack() {
        // Returns true to tell the caller the back press was used to close the panel; false leaves
        // it to the caller's normal back handling.
        if (layoutBorder.getVisibility() == View.VISIBLE) {
            hideBorder();
            return true;
        }
        return false;
    }

    public void setMaxProgress(int maxProgressCorner, int maxProgressSpace, int maxProgressSize) {
        // Call this before setProgress, since a SeekBar clamps its progress to the current max and
        // a larger saved value would otherwise be cut down.
        seekBarCornerBorder.setMax(maxProgressCorner);
        seekBarSpaceBorder.setMax(maxProgressSpace);
        seekBarSizeBorder.setMax(maxProgressSize);
        Logger.info("BorderLayout", "maxProgressSpace = " + maxProgressSpace);
        Logger.info("BorderLayout", "maxProgressCorner = " + maxProgressCorner);
        Logger.info("BorderLayout", "maxProgressSize = " + maxProgressSize);
        Logger.info("BorderLayout", ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    public void setProgress(int corner, int space, int size) {
        // Each setProgress that changes the value triggers onProgressChanged, so restoring saved
        // values also pushes them to the presenter.
        seekBarCornerBorder.setProgress(corner);
        seekBarSpaceBorder.setProgress(space);
        seekBarSizeBorder.setProgress(size);
        Logger.info("BorderLayout", "corner = " + corner);
        Logger.info("BorderLayout", "space = " + space);
        Logger.info("BorderLayout", "size = " + size);
        Logger.info("BorderLayout", ">>>>>>>>>>>>>>>>>>>>>>>>>");
    }

    public void setLayoutVisibility(final int visibility) {
        // Comparing first makes repeated calls with the same value do nothing, so the fade-in is
        // not restarted on a panel that is already showing. The change itself is posted to the UI
        // thread, so callers on any thread may use this.
        if (layoutBorder.getVisibility() != visibility) {
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    layoutBorder.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutBorder.startAnimation(AnimationUtils
                                .loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes made through setProgress reach the presenter exactly
        // like drags do.
        switch (seekBar.getId()) {
            case R.id.seekBarCornerBorder:
                if (presenter != null) {
                    presenter.onCornerChanged(progress);
                }
                break;
            case R.id.seekBarSizeBorder:
                if (presenter != null) {
                    presenter.onBorderSizeChanged(progress);
                }
                break;
            case R.id.seekBarSpaceBorder:
                if (presenter != null) {
                    presenter.onSpaceChanged(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    class BorderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
}
