/*
 * Runs the filter panel of the photo editor, built like the overlay panel: a strip of remote
 * filter thumbnails, Apply, Cancel and Original buttons, and an opacity slider for the preview.
 * The constructor binds views from the activity window, sizes items from the screen and starts a
 * task whose callback builds one item per remote filter and attaches the row. A tap reports only
 * the 1-based item number to the activity, while the filter bitmap is held in editedBitmap and
 * backupBitmap keeps the one last applied for Cancel and Back to restore. reset replaces an
 * applied filter with a scaled copy of originalBitmap and records that in the applied flag read by
 * isApplied.
 */
package anniversary.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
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
import anniversary.photo.frame.editor.ui.listener.FilterEditor;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.AppUtils;
import core.util.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.Locale;

/**
 * Serves as the seek-bar listener and as the touch handler of the three buttons; onTouch tells
 * them apart by view id.
 */
public class ListFilter implements SeekBar.OnSeekBarChangeListener, TouchListener {
    /**
     * Set only by FilterTaskCallback and cleared by release.
     */
    LoadTask task;
    @BindView(R.id.bgOriginFilter)
    ImageView bgOriginFilter;
    /**
     * Filter currently previewed; null after Original or after a Cancel with nothing applied, and
     * a scaled copy of originalBitmap after reset.
     */
    private Bitmap editedBitmap;
    /**
     * True once reset has blanked the layer; isApplied returns its inverse (a filter layer may be
     * showing, so the editor saves the layered view).
     */
    private boolean applied = false;
    private FilterEditor filterListener;
    @BindView(R.id.filterOriginal)
    RelativeLayout filterOriginal;
    /**
     * Decoded from a drawable resource in the constructor; reset scales it to the applied filter's
     * size and getPreviewBitmap returns it unchanged.
     */
    private Bitmap originalBitmap;
    @BindView(R.id.seekBarAlphaFilter)
    SeekBar seekBarAlphaFilter;
    @BindView(R.id.txtAlphaFilter)
    TextView txtAlphaFilter;
    @BindView(R.id.txtTitleAlphaFilter)
    TextView txtTitleAlphaFilter;
    @BindView(R.id.txtfilter)
    TextView txtfilter;
    @BindView(R.id.loadingListFilter)
    ProgressBar loadingListFilter;
    @BindView(R.id.filterApply)
    ImageView filterApply;
    @BindView(R.id.filterCancel)
    ImageView filterCancel;
    @BindView(R.id.listFilter)
    LinearLayout listFilter;
    @BindView(R.id.layoutListFilter)
    RelativeLayout layoutListFilter;
    private int itemWidth;
    private int itemHeight;
    private int baseHeight;
    /**
     * Percent of ScreenInfo.screenSize used for the strip height and the item height.
     */
    private float heightPercent = 12.0f;
    /**
     * Filter last confirmed with Apply; Cancel restores it, and while it is set, reopening the
     * panel keeps the current alpha instead of 25 %.
     */
    private Bitmap backupBitmap;
    PhotoEditorActivity activity;
    private ImageView previewImage;

    public ListFilter(PhotoEditorActivity activity, ImageView previewImage) {
        this.activity = activity;
        this.previewImage = previewImage;
        this.originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        setFilterListener(activity);
        setupViews();
    }

    /**
     * Restores the filter last confirmed with Apply, or turns the filter preview off when none was
     * confirmed. It then closes the panel and shows the top tools again.
     */
    private void cancelChanges() {
        if (backupBitmap == null) {
            editedBitmap = null;
            activity.updateFilterPreview(false);
        } else {
            editedBitmap = backupBitmap;
            previewImage.setImageBitmap(backupBitmap);
            activity.updateFilterOverlay();
            activity.updateFilterPreview(true);
        }
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
    }

    private void setupViews() {
        // The ids are looked up in the whole activity window, so its layout must contain every
        // bound view.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // Registering a listener makes the panel root clickable, so taps on its empty space do not
        // reach views behind the panel.
        layoutListFilter.setOnClickListener(new FilterEmptyClickListener());
        AppUtils.getInstance().setTouchListener(filterCancel, this);
        AppUtils.getInstance().setTouchListener(filterApply, this);
        AppUtils.getInstance().setTouchListener(filterOriginal, this);

        seekBarAlphaFilter.setOnSeekBarChangeListener(this);

        // Example: screenSize 2000 gives 2000 / 100 * 12 = 240, and itemWidth then is 240 / 10 * 8
        // = 192.
        baseHeight = (int) (ScreenInfo.screenSize / 100f * heightPercent);
        listFilter.getLayoutParams().height = baseHeight;
        this.itemHeight = baseHeight;
        this.itemWidth = (int) (baseHeight / 10.0f * 8.0f);

        // The Original button matches the remote items' size so the strip lines up.
        filterOriginal.getLayoutParams().width = itemWidth;
        filterOriginal.getLayoutParams().height = itemHeight;
        // Started after the sizes are set, since the thumbnail callbacks read itemWidth and
        // itemHeight.
        loadFilters();

    }

    /**
     * onBackground fills a detached container and onComplete attaches it, so onBackground
     * must run first. A filterCount of zero gives an empty list.
     */
    class FilterLoadCallback implements LoadCallback {
        LinearLayout container;

        FilterLoadCallback() {
        }

        @Override
        public void onBackground(boolean success) {
            int nFilterFiles = RemoteConfig.filterCount;
            this.container = (LinearLayout) View.inflate(ListFilter.this.activity, R.layout.pf_layout_linearlayout, null);
            for (int filterPos = 0; filterPos < nFilterFiles; filterPos++) {
                RelativeLayout frameRoot = (RelativeLayout) View.inflate(ListFilter.this.activity, R.layout.pf_item_filter_mainactivity, null);
                // items are numbered from 1
                ListFilter.this.bindItemClick(frameRoot, filterPos + 1);
                this.container.addView(frameRoot);
                // Each item's image is requested separately and can land after onComplete has
                // shown the row.
                ListFilter.this.loadThumbnail(frameRoot, filterPos + 1);
            }
        }

        @Override
        public void onComplete() {
            ListFilter.this.loadingListFilter.setVisibility(View.GONE);
            ListFilter.this.loadingListFilter.startAnimation(AnimationUtils.loadAnimation(ListFilter.this.activity, R.anim.fade_out));
            // The whole row goes in with one addView, so the strip switches from the spinner to
            // the full list at once.
            ListFilter.this.listFilter.addView(this.container);
            ListFilter.this.listFilter.startAnimation(AnimationUtils.loadAnimation(ListFilter.this.activity, R.anim.fade_in));
        }
    }

    /**
     * Keeps the task created by runTask so release can cancel it.
     */
    class FilterTaskCallback implements TaskCallback {
        @Override
        public void onTaskCreated(LoadTask task) {
            ListFilter.this.task = task;
        }
    }

    private void loadFilters() {
        AppUtils.getInstance().runTask(new FilterLoadCallback(), new FilterTaskCallback());
    }

    /**
     * This reverses onProgressChanged: alpha 255 gives 100, and 63.75 or 63 gives 25, rounded so
     * that reopening keeps the slider where it was. setProgress notifies onProgressChanged when the
     * value changes, and that writes the alpha back to the preview.
     */
    private void updateAlphaProgress(float alpha) {
        int progress = Math.round(alpha / 2.55f);
        Logger.log("PHOTOFILTER", "PROGRESS: " + progress);
        seekBarAlphaFilter.setProgress(progress);
    }

    private void setFilterListener(FilterEditor listener) {
        this.filterListener = listener;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.filterApply:
                // Apply stores the current filter, possibly null, as the backup and clears
                // applied. isApplied therefore reports true until reset runs.
                applied = false;
                backupBitmap = editedBitmap;
                setLayoutVisibility(View.GONE);
                activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
                return;
            case R.id.filterCancel:
                cancelChanges();
                return;
            // Original drops the filter and hides the preview while the panel stays open; a Cancel
            // afterwards still restores backupBitmap.
            case R.id.filterOriginal:
                editedBitmap = null;
                activity.updateFilterPreview(false);
                return;
            default:
                return;
        }
    }

    void loadThumbnail(RelativeLayout frame, final int position) {
        AppUtils.getInstance().runOnUi(new Action() {
            @Override
            public void run() {
                final ImageView view = frame.findViewById(R.id.image_frame);
                final ImageView selected = frame.findViewById(R.id.image_selected);
                final ImageView check = frame.findViewById(R.id.image_icon_check);
                // position fills the placeholder of the joined domain-and-path format; Locale.US
                // keeps the digits ASCII.
                String url = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.filterThumbPathFormat, position);
                Log.e("TAG", "doWork: " + url);
                // Glide.with throws IllegalArgumentException for a destroyed activity; the
                // exception is printed and that item stays without an image.
                try {
                    // Glide loads the full image with SIZE_ORIGINAL, and onResourceReady sizes
                    // everything once it arrives.
                    Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // A square thumbnail of itemHeight per side goes into a view of
                            // itemWidth by itemHeight: with 240 and 192, a 240 x 240 bitmap sits
                            // in a 192 x 240 view.
                            Bitmap bitmapSquare = AppUtils.getInstance().resizeBitmap(bitmap, itemHeight, itemHeight);
                            view.getLayoutParams().width = itemWidth;
                            view.getLayoutParams().height = itemHeight;
                            view.setImageBitmap(bitmapSquare);

                            selected.getLayoutParams().width = itemWidth;
                            selected.getLayoutParams().height = itemHeight;


                            frame.getLayoutParams().width = itemWidth;
                            frame.getLayoutParams().height = itemHeight;

                            // The check icon side is a quarter of the width: 192 gives 48.
                            final int width_check = (int) (itemWidth / 100f * 25);
                            check.getLayoutParams().width = width_check;
                            check.getLayoutParams().height = width_check;

                            check.setVisibility(View.GONE);
                        }

                    });
                } catch (IllegalArgumentException e) {
                    System.out.println(e);
                }
            }
        });
    }

    /**
     * Returns the constructor's resource bitmap, which reset only reads; the shown filter comes
     * from getFrameBitmap.
     */
    public Bitmap getPreviewBitmap() {
        return originalBitmap;
    }

    public Bitmap getFrameBitmap() {
        return editedBitmap;
    }

    /**
     * Before any Apply or reset this already returns true, since applied starts false.
     */
    public boolean isApplied() {
        return !applied;
    }

    public boolean handleBack() {
        // Back is consumed only while the panel is visible, and is then handled as Cancel.
        if (layoutListFilter.getVisibility() != View.VISIBLE) {
            return false;
        }
        cancelChanges();
        return true;
    }

    public void release() {
        // Does nothing until onTaskCreated has stored the task; clearing it makes repeated calls
        // do nothing.
        if (this.task != null) {
            this.task.cancel(true);
            this.task = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (previewImage != null) {
            // Slider 0..100 becomes alpha 0..255 by truncation: 50 gives about 127.5, cast to 127.
            // The label shows the percent, not the alpha.
            int alpha = (int) (progress * 2.55f);
            Logger.log("PHOTOFILTER", "ALPHA: " + alpha);
            previewImage.setImageAlpha(alpha);
            txtAlphaFilter.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Acts only after an Apply that kept a filter: editedBitmap and backupBitmap both become
     * originalBitmap scaled to that filter's size, e.g. 1080 x 1350, so a later Cancel restores
     * the copy and isApplied turns false. With no backup nothing changes.
     */
    public void reset() {
        if (backupBitmap != null) {
            editedBitmap = Bitmap.createScaledBitmap(originalBitmap, backupBitmap.getWidth(), backupBitmap.getHeight(), true);
            backupBitmap = editedBitmap;
            applied = true;
        }
    }

    /**
     * Sets the shown filter without touching backupBitmap, so Cancel still returns to the last
     * applied one.
     */
    public void setFrameBitmap(Bitmap editedBitmap) {
        this.editedBitmap = editedBitmap;
    }

    void bindItemClick(RelativeLayout frame, final int position) {
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only schedules the selection through runOnUi; the listener gets the
                // 1-based number, not a bitmap.
                AppUtils.getInstance().runOnUi(new FilterSelectTask());
            }

            class FilterSelectTask implements Action {
                FilterSelectTask() {
                }

                @Override
                public void run() {
                    // filterListener is the activity passed to the constructor; the check covers a
                    // listener that was never set.
                    if (ListFilter.this.filterListener != null) {
                        ListFilter.this.filterListener.onFilterItemClick(position);
                    }
                }
            }
        });
    }

    public void setLayoutVisibility(int visibility) {
        // Returns at once when nothing would change, so the fade-in and the slider reset do not
        // replay.
        if (this.layoutListFilter != null && this.layoutListFilter.getVisibility() != visibility) {
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    ListFilter.this.layoutListFilter.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        ListFilter.this.layoutListFilter.startAnimation(AnimationUtils.loadAnimation(ListFilter.this.activity, R.anim.fade_in));
                        if (ListFilter.this.previewImage == null) {
                            return;
                        }
                        // After an applied filter the slider follows the preview's current alpha;
                        // before one it starts at 25 %.
                        if (ListFilter.this.backupBitmap != null) {
                            ListFilter.this.updateAlphaProgress(ListFilter.this.previewImage.getImageAlpha());
                        } else {
                            // default alpha, 25 %
                            ListFilter.this.updateAlphaProgress(63.75f);
                        }
                    }
                }
            });
        }
    }

    /**
     * Its empty onClick is enough: registering it makes the panel absorb taps.
     */
    class FilterEmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
}
