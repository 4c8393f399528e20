/*
 * Drives the scratch panel the same way ListOverlay drives the overlay panel, using scratch view
 * ids, ScratchSelectionListener, and the scratch count and thumbnail path from RemoteConfig.
 * setupViews binds the views, sizes the strip from the screen height, and starts a load that
 * inflates one item per scratch. Each item gets a click action that reports its 1-based position,
 * plus a posted thumbnail load that sizes the item when Glide delivers. overlayBitmap holds the
 * scratch being previewed and pendingBitmap the one last applied, so Cancel and back can fall back
 * to it. The slider sets the overlay image's alpha in percent.
 */
package anniversary.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.callback.Action;
import anniversary.photo.frame.editor.callback.LoadCallback;
import anniversary.photo.frame.editor.callback.LoadTask;
import anniversary.photo.frame.editor.callback.TaskCallback;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.listener.ScratchSelectionListener;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import core.util.AppUtils;
import core.util.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

public class ListScratch implements SeekBar.OnSeekBarChangeListener, TouchListener {

    @BindView(R.id.txtscratches)
    TextView txtscratches;
    @BindView(R.id.ScratchApply)
    ImageView scratchApply;
    @BindView(R.id.ScratchCancel)
    ImageView scratchCancel;
    @BindView(R.id.ScratchOriginal)
    RelativeLayout scratchOriginal;
    @BindView(R.id.layoutListScratch)
    RelativeLayout layoutListScratch;
    @BindView(R.id.listScratch)
    LinearLayout listScratch;
    @BindView(R.id.loadingListScratch)
    ProgressBar loadingListScratch;
    @BindView(R.id.bgOriginScratch)
    ImageView bgOriginScratch;
    @BindView(R.id.seekBarAlphaScratch)
    SeekBar seekBarAlphaScratch;
    @BindView(R.id.txtAlphaScratch)
    TextView txtAlphaScratch;
    @BindView(R.id.txtTitleAlphaScratch)
    TextView txtTitleAlphaScratch;
    /**
     * UI references.
     */
    private PhotoEditorActivity activity;

    /**
     * Views
     */
    private ImageView overlayImage;

    private Bitmap defaultBitmap;
    /**
     * The scratch being previewed. It is null after Original, and before anything is chosen or
     * stored through setFrameBitmap.
     */
    private Bitmap overlayBitmap;

    /**
     * Handed over by ScratchTaskCallback; release cancels it and clears it.
     */
    private LoadTask pendingTask;
    /**
     * Written only by Apply. restoreOverlay and setLayoutVisibility branch on whether it is null.
     */
    private Bitmap pendingBitmap;

    /**
     * Holds the activity, set in the constructor. Item clicks read it when their action runs, not
     * when the listener is created.
     */
    private ScratchSelectionListener filterListener;

    /**
     * A percentage of screen height. Example: 12 on a 1600-pixel screen gives 1600 / 100 * 12 =
     * 192-pixel items.
     */
    private float heightPercent = 12;// 12% height of item list overlays

    private int listHeight;
    private int itemHeight;
    private int itemWidth;

    public ListScratch(PhotoEditorActivity activity, ImageView image) {
        this.activity = activity;
        this.overlayImage = image;
        // Decoded once here and handed out through getPreviewBitmap.
        this.defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        // The listener is stored before setupViews, which starts building the items that report to
        // it.
        setFilterListener(activity);
        setupViews();
    }

    /**
     * Each load goes through runOnUi. The thumbnail callback reads itemHeight and itemWidth when
     * it fires, so setupViews must have set them by then.
     */
    private void loadThumbnail(final RelativeLayout layoutItem, final int position) {
        AppUtils.getInstance().runOnUi(new Action() {
            @Override
            public void run() {
                // The views are looked up inside the posted action from the inflated item. The
                // Glide callback below then captures them.
                final ImageView view = layoutItem.findViewById(R.id.image_frame);
                ImageView selected = layoutItem.findViewById(R.id.image_selected);
                final ImageView check = layoutItem.findViewById(R.id.image_icon_check);

                // The 1-based position fills the remote path format, in Latin digits whatever the
                // device locale.
                String url = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.scratchThumbPathFormat, position);

                try {
                    Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    // Reads itemHeight at delivery time and passes it for both
                                    // size arguments of resizeBitmap.
                                    final Bitmap finalThumb = AppUtils.getInstance().resizeBitmap(resource, itemHeight, itemHeight);
                                    ViewGroup.LayoutParams layoutParams;
                                    layoutParams = view.getLayoutParams();
                                    // The frame, the selection view and the item layout all take
                                    // itemWidth by itemHeight. Example: itemHeight 192 gives
                                    // itemWidth 192 / 10 * 8 = 153.6, truncated to 153.
                                    layoutParams.width = itemWidth;
                                    layoutParams.height = itemHeight;

                                    view.setImageBitmap(finalThumb);

                                    layoutParams = selected.getLayoutParams();
                                    layoutParams.width = itemWidth;
                                    layoutParams.height = itemHeight;

                                    layoutParams = layoutItem.getLayoutParams();
                                    layoutParams.width = itemWidth;
                                    layoutParams.height = itemHeight;

                                    // The check icon becomes a square a quarter of the item width.
                                    // Example: 153 / 100 * 25 = 38.25, truncated to 38.
                                    int size = (int) (((float) itemWidth / 100) * 25);

                                    layoutParams = check.getLayoutParams();
                                    layoutParams.width = size;
                                    layoutParams.height = size;

                                    // Every item finishes loading with its check hidden.
                                    check.setVisibility(View.GONE);
                                }
                            });
                } catch (IllegalArgumentException iae) {
                }

            }
        });
    }

    private void setupViews() {
        // Binds from the whole window. The listener and size calls that follow dereference the
        // bound fields, so this must run first.
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        // swallow clicks on the panel background
        this.layoutListScratch.setOnClickListener(new ScratchEmptyClickListener());

        AppUtils.getInstance().setTouchListener(this.scratchCancel, this);
        AppUtils.getInstance().setTouchListener(this.scratchApply, this);
        AppUtils.getInstance().setTouchListener(this.scratchOriginal, this);
        this.seekBarAlphaScratch.setOnSeekBarChangeListener(this);

        // itemHeight is computed first and listHeight copies it, which gives the same sizes as
        // ListOverlay.
        itemHeight = (int) (((float) ScreenInfo.screenHeight / 100) * heightPercent);
        listHeight = itemHeight;
        listScratch.getLayoutParams().height = listHeight;//set height for LinearLayout Filter
        itemWidth = (int) (((float) itemHeight / 10) * 8);//set width by ratio 4/5
        scratchOriginal.getLayoutParams().width = itemWidth;
        scratchOriginal.getLayoutParams().height = itemHeight;

        // Starts last, once itemHeight and itemWidth are set for the thumbnail callbacks.
        loadFilters();
    }

    private void loadFilters() {
        AppUtils.getInstance().runTask(new ScratchFilterLoadCallback(), new ScratchTaskCallback());
    }

    /**
     * Cancel path. It reinstates the last applied scratch, or turns the preview off if none was
     * applied. It then hides the panel and shows the top tools again.
     */
    private void restoreOverlay() {
        // Null when Apply was never pressed, or was pressed while no scratch was previewed.
        if (pendingBitmap == null) {
            overlayBitmap = null;
            activity.setScratchPreview(false);
        } else {
            overlayBitmap = pendingBitmap;
            overlayImage.setImageBitmap(pendingBitmap);
            activity.updateScratchOverlay();
            activity.setScratchPreview(true);
        }
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
    }

    /**
     * Maps alpha 0–255 to slider 0–100 by rounding. Example: 63.75 gives 25, and an int alpha of
     * 63 gives 25 too.
     */
    private void setAlphaProgress(float alpha) {
        int progress = Math.round(alpha / 2.55f);
        Logger.log("PHOTOOverlay", "PROGRESS: " + progress);
        this.seekBarAlphaScratch.setProgress(progress);
    }

    /**
     * Each listener keeps its own 1-based position and reports it through runOnUi. Nothing
     * happens if the listener is null.
     */
    private void setItemClick(RelativeLayout layoutItem, final int position) {
        layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only posts the action, so filterListener is read when the action runs.
                AppUtils.getInstance().runOnUi(new ScratchFilterSelectAction());
            }

            class ScratchFilterSelectAction implements Action {

                @Override
                public void run() {
                    if (filterListener != null) {
                        filterListener.onScratchItemClick(position);
                    }
                }
            }
        });
    }

    private void setFilterListener(ScratchSelectionListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        // The three buttons share this listener through AppUtils.setTouchListener, so the view id
        // selects the action.
        switch (view.getId()) {
            case R.id.ScratchCancel:
                restoreOverlay();
                break;
            case R.id.ScratchApply:
                // Commits the current preview, which may be null. A later Cancel reverts to this
                // value.
                pendingBitmap = overlayBitmap;
                setLayoutVisibility(View.GONE);
                activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
                break;
            case R.id.ScratchOriginal:
                // Hides the preview but keeps the panel open and pendingBitmap unchanged, so
                // Cancel then restores the last applied scratch.
                overlayBitmap = null;
                activity.setScratchPreview(false);
                break;
        }
    }

    public Bitmap getPreviewBitmap() {
        // Returns the bitmap decoded in the constructor, whatever scratch is selected.
        return this.defaultBitmap;
    }

    public Bitmap getFrameBitmap() {
        return this.overlayBitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (overlayImage != null) {
            // The cast truncates. Example: 50 % gives 127.5, which becomes 127.
            int alpha = (int) (progress * 2.55f);
            Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
            overlayImage.setImageAlpha(alpha);
            txtAlphaScratch.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Returns true after closing the panel as Cancel does, meaning the back press was consumed. It
     * returns false and changes nothing when the panel is hidden.
     */
    public boolean handleBack() {
        if (layoutListScratch.getVisibility() != View.VISIBLE)
            return false;
        restoreOverlay();
        return true;
    }

    public void release() {
        if (pendingTask != null) {
            // Clearing the reference makes later calls do nothing.
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }

    /**
     * Only sets the preview; it becomes the applied scratch when Apply is pressed.
     */
    public void setFrameBitmap(Bitmap bitmap) {
        this.overlayBitmap = bitmap;
    }

    public void setLayoutVisibility(int visibility) {
        // Skips the work when the panel already has this visibility, so the fade-in and slider
        // sync run only when the panel actually opens.
        if (this.layoutListScratch != null && this.layoutListScratch.getVisibility() != visibility) {
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    layoutListScratch.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListScratch.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                        if (overlayImage == null)
                            return;
                        // With no applied scratch, the slider opens at a quarter of full alpha.
                        // Otherwise it mirrors the image's current alpha, so reopening keeps the
                        // user's value.
                        float alpha = 255.0f * 0.25f;

                        if (pendingBitmap != null) {
                            alpha = overlayImage.getImageAlpha();
                        }
                        // When the value changes, setting the slider fires onProgressChanged,
                        // which writes the alpha back to the image and updates the percent label.
                        setAlphaProgress(alpha);
                    }
                }
            });
        }
    }

    /**
     * onComplete adds filterContainer, so it relies on onBackground having built it first.
     */
    class ScratchFilterLoadCallback implements LoadCallback {

        LinearLayout filterContainer;

        @Override
        public void onComplete() {
            loadingListScratch.setVisibility(View.GONE);

            loadingListScratch.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listScratch.addView(filterContainer);

            listScratch.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }

        @Override
        public void onBackground(boolean isFirstTime) {
            // The count is read when the load runs. Zero or a negative value leaves the container
            // empty.
            int scratchCount = RemoteConfig.scratchCount;

            // A detached container collects the items. onComplete attaches it to listScratch in
            // one step.
            filterContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);

            for (int i = 0; i < scratchCount; i++) {
                RelativeLayout layoutItem = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);

                // Positions run from 1 to scratchCount and feed both the click report and the
                // thumbnail URL.
                setItemClick(layoutItem, i + 1);

                filterContainer.addView(layoutItem);

                loadThumbnail(layoutItem, i + 1);
            }
        }

    }

    /**
     * Keeps the running load so release can stop it.
     */
    class ScratchTaskCallback implements TaskCallback {
        @Override
        public void onTaskCreated(LoadTask loadTask) {
            pendingTask = loadTask;
        }
    }

    class ScratchEmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }
}
