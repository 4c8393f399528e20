/*
 * Drives the overlay panel of the photo editor. setupViews binds the panel's views from the
 * activity window, sizes the thumbnail strip from the screen height, and starts a load whose
 * callbacks inflate one clickable item per remote overlay and then attach them. Each item click
 * reports its 1-based position to the activity through FilterSelectionListener, and setFrameBitmap
 * stores the bitmap being previewed. Two fields carry the state: overlayBitmap is the preview and
 * pendingBitmap is the last applied one. Apply copies the first into the second, while Cancel and
 * back copy it back and close the panel. The seek bar maps 0–100 % to the overlay image's alpha.
 */
package anniversary.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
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
import anniversary.photo.frame.editor.ui.listener.FilterSelectionListener;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import core.util.AppUtils;
import core.util.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ListOverlay implements SeekBar.OnSeekBarChangeListener, TouchListener {

    @BindView(R.id.txtoverlay)
    TextView txtoverlay;
    @BindView(R.id.OverlayApply)
    ImageView overlayApply;
    @BindView(R.id.OverlayCancel)
    ImageView overlayCancel;
    @BindView(R.id.OverlayOriginal)
    RelativeLayout overlayOriginal;
    @BindView(R.id.layoutListOverlay)
    RelativeLayout layoutListOverlay;
    @BindView(R.id.listOverlay)
    LinearLayout listOverlay;
    @BindView(R.id.loadingListOverlay)
    ProgressBar loadingListOverlay;
    @BindView(R.id.bgOriginOverlay)
    ImageView bgOriginOverlay;
    @BindView(R.id.seekBarAlphaOverlay)
    SeekBar seekBarAlphaOverlay;
    @BindView(R.id.txtAlphaOverlay)
    TextView txtAlphaOverlay;
    @BindView(R.id.txtTitleAlphaOverlay)
    TextView txtTitleAlphaOverlay;
    PhotoEditorActivity activity;
    FilterSelectionListener filterListener;
    ImageView overlayImage;
    Bitmap defaultBitmap;
    /**
     * The bitmap being previewed. setFrameBitmap sets it, Original clears it, and Apply copies it
     * into pendingBitmap.
     */
    Bitmap overlayBitmap;
    /**
     * Set by OverlayTaskCallback when runTask creates the load; release cancels it and clears it.
     */
    LoadTask pendingTask;
    /**
     * The last applied bitmap, written only by Apply. When it is null, Cancel turns the preview
     * off and reopening starts the slider at 25 %.
     */
    Bitmap pendingBitmap;
    float heightPercent = 12;// 12% height of item list overlays
    /**
     * Computed once in setupViews. Thumbnails read itemHeight and itemWidth when Glide delivers,
     * not when they are requested.
     */
    int listHeight;
    int itemHeight;
    int itemWidth;

    public ListOverlay(PhotoEditorActivity activity, ImageView image) {
        this.activity = activity;
        this.overlayImage = image;
        // Decoded once here and handed out through getPreviewBitmap.
        this.defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        // The listener is stored before setupViews starts building items. Each click action reads
        // it again when it runs.
        setFilterListener(activity);
        setupViews();
    }

    private void setupViews() {

        // Fills the @BindView fields by searching the whole window, so the panel's views must be
        // part of the activity's layout. The listener and size calls below dereference these
        // fields, so binding has to come first.
        ButterKnife.bind(this, activity.getWindow().getDecorView());

        // swallow clicks on the panel background
        this.layoutListOverlay.setOnClickListener(new OverlayEmptyClickListener());

        AppUtils.getInstance().setTouchListener(this.overlayCancel, this);
        AppUtils.getInstance().setTouchListener(this.overlayApply, this);
        AppUtils.getInstance().setTouchListener(this.overlayOriginal, this);
        this.seekBarAlphaOverlay.setOnSeekBarChangeListener(this);

        // Example: a 2000-pixel screen gives 2000 / 100 * 12 = 240 for the strip height. itemWidth
        // is then 240 / 10 * 8 = 192.
        listHeight = (int) (((float) ScreenInfo.screenHeight / 100) * heightPercent);
        listOverlay.getLayoutParams().height = listHeight;//set height for LinearLayout Filter

        itemHeight = listHeight;
        itemWidth = (int) (((float) itemHeight / 10) * 8);//set width by ratio 4/5
        overlayOriginal.getLayoutParams().width = itemWidth;
        overlayOriginal.getLayoutParams().height = itemHeight;

        // Runs last, because the thumbnails it starts use the item sizes set just above.
        loadFilters();
    }

    private void loadFilters() {
        AppUtils.getInstance().runTask(new OverlayFilterLoadCallback(), new OverlayTaskCallback());
    }

    /**
     * Cancel path. It reinstates the last applied bitmap, or turns the preview off if nothing was
     * ever applied. It then hides the panel and shows the top tools again.
     */
    private void restoreOverlay() {
        // pendingBitmap is null when Apply was never pressed, and also when Apply was pressed
        // while nothing was previewed.
        if (pendingBitmap == null) {
            overlayBitmap = null;
            activity.updateOverlayPreview(false);
        } else {
            overlayBitmap = pendingBitmap;
            overlayImage.setImageBitmap(pendingBitmap);
            activity.updateOverlayImage();
            activity.updateOverlayPreview(true);
        }
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
    }

    /**
     * Maps alpha 0–255 to slider 0–100 by rounding. Example: 63.75 / 2.55 gives 25. An int alpha
     * of 63 gives 25 too.
     */
    private void setAlphaProgress(float alpha) {
        int progress = Math.round(alpha / 2.55f);
        Logger.log("PHOTOOverlay", "PROGRESS: " + progress);
        this.seekBarAlphaOverlay.setProgress(progress);
    }

    private void setFilterListener(FilterSelectionListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        // The three buttons share this listener through AppUtils.setTouchListener, so the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.OverlayCancel:
                restoreOverlay();
                break;
            case R.id.OverlayApply:
                // Commits the preview, so a later Cancel reverts to it. Example: apply A, then
                // preview B, then Cancel, and A is shown again.
                pendingBitmap = overlayBitmap;
                setLayoutVisibility(View.GONE);
                activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
                break;
            case R.id.OverlayOriginal:
                // Clears only the preview and leaves the panel open. pendingBitmap is kept, so
                // Cancel after Original brings back the last applied bitmap.
                overlayBitmap = null;
                activity.updateOverlayPreview(false);
                break;
        }
    }

    void loadThumbnail(RelativeLayout layoutItem, int position) {

        // Posts a ThumbnailLoader for this item, which starts the Glide request for its 1-based
        // position.
        AppUtils.getInstance().runOnUi(new ThumbnailLoader(this, layoutItem, position));
    }

    public Bitmap getPreviewBitmap() {
        return this.defaultBitmap;
    }

    public Bitmap getFrameBitmap() {
        return this.overlayBitmap;
    }

    /**
     * Returns true after closing the panel the same way Cancel does, which tells the caller the
     * back press was handled. It returns false without changes when the panel is not visible.
     */
    public boolean handleBack() {
        if (layoutListOverlay.getVisibility() != View.VISIBLE)
            return false;
        restoreOverlay();
        return true;
    }

    public void release() {
        if (pendingTask != null) {
            // Clearing the reference makes a repeated call do nothing.
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }

    public void setFrameBitmap(Bitmap bitmap) {
        this.overlayBitmap = bitmap;
    }

    void setItemClick(RelativeLayout layout, int position) {
        // Each item gets its own listener holding its own position, so items do not share state.
        layout.setOnClickListener(new ItemClickListener(this, position));
    }

    /**
     * Does nothing when the panel already has this visibility, so the fade-in is not replayed. The
     * change itself goes through runOnUi.
     */
    public void setLayoutVisibility(int visibility) {
        if (this.layoutListOverlay != null && this.layoutListOverlay.getVisibility() != visibility) {
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    layoutListOverlay.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                        if (overlayImage == null)
                            return;
                        // With nothing applied, the slider starts at a quarter of full alpha. Once
                        // a bitmap was applied, it starts from the image's current alpha instead,
                        // which keeps the user's last setting.
                        float alpha = 255.0f * 0.25f;

                        if (pendingBitmap != null) {
                            alpha = overlayImage.getImageAlpha();
                        }
                        // When the value changes, setting the slider fires onProgressChanged,
                        // which writes the alpha back. Example: an alpha of 63 becomes 25 %, then
                        // (int) (25 * 2.55f) gives 63 again.
                        setAlphaProgress(alpha);
                    }
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (overlayImage != null) {
            // The cast truncates. Example: 25 % gives 63.75, which becomes 63, and 0 % gives a
            // fully transparent image.
            int alpha = (int) (progress * 2.55f);
            Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
            overlayImage.setImageAlpha(alpha);
            txtAlphaOverlay.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * onComplete adds filterContainer, so it relies on onBackground having built it first.
     */
    class OverlayFilterLoadCallback implements LoadCallback {

        LinearLayout filterContainer;

        @Override
        public void onComplete() {
            loadingListOverlay.setVisibility(View.GONE);
            loadingListOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listOverlay.addView(filterContainer);
            listOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }

        @Override
        public void onBackground(boolean isFirstTime) {
            // The count is read when the load runs. A count of zero or less still attaches an
            // empty container.
            int overlayCount = RemoteConfig.overlayCount;

            // Items are collected in a detached container, and onComplete adds it to listOverlay
            // in one step.
            filterContainer = (LinearLayout) View.inflate(activity, R.layout.pf_layout_linearlayout, null);

            for (int i = 0; i < overlayCount; i++) {

                RelativeLayout layoutItem = (RelativeLayout) View.inflate(activity, R.layout.pf_item_filter_mainactivity, null);

                // Positions run from 1 to overlayCount. The same number is used for the click
                // report and for the thumbnail URL.
                setItemClick(layoutItem, i + 1);
                filterContainer.addView(layoutItem);

                loadThumbnail(layoutItem, i + 1);
            }
        }
    }

    /**
     * Keeps the running load so release can stop it.
     */
    class OverlayTaskCallback implements TaskCallback {
        @Override
        public void onTaskCreated(LoadTask loadTask) {
            pendingTask = loadTask;
        }
    }

    class OverlayEmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }
}
