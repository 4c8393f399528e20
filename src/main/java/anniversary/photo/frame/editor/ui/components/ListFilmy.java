/*
 * Runs the overlay panel of the photo editor: a horizontal strip of thumbnails fetched by URL,
 * Apply, Cancel and Original buttons, and a slider for the preview's opacity. The constructor
 * binds views from the activity window, sizes the strip from the screen and starts a task whose
 * callback builds one item per remote entry and then attaches the finished row. Tapping an item
 * only reports its 1-based number to the activity, and the overlay bitmap itself comes in through
 * setFrameBitmap. editedBitmap holds the overlay shown now and pendingBitmap the one last
 * confirmed with Apply; Cancel and Back roll the first back to the second.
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
import anniversary.photo.frame.editor.ui.listener.FilmyEditor;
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
 * Registered as the seek-bar listener and, through AppUtils.setTouchListener, as the touch handler
 * of the three buttons; onTouch tells them apart by view id.
 */
public class ListFilmy implements SeekBar.OnSeekBarChangeListener, TouchListener {
    @BindView(R.id.FilmyApply)
    ImageView filmyApply;
    @BindView(R.id.FilmyCancel)
    ImageView filmyCancel;
    @BindView(R.id.bgOriginFilmy)
    ImageView bgOriginFilmy;
    /**
     * Overlay currently previewed; null means no overlay, as left by Original or by Cancel with
     * nothing applied. getFrameBitmap hands it out.
     */
    private Bitmap editedBitmap;
    @BindView(R.id.FilmyOriginal)
    RelativeLayout filmyOriginal;
    private FilmyEditor editorListener;
    @BindView(R.id.layoutListFilmy)
    RelativeLayout layoutListFilmy;
    @BindView(R.id.listFilmy)
    LinearLayout listFilmy;
    @BindView(R.id.loadingListFilmy)
    ProgressBar loadingListFilmy;
    /**
     * Decoded once from a drawable resource in the constructor and only returned by
     * getPreviewBitmap; nothing in this class changes it.
     */
    private Bitmap originalBitmap;
    @BindView(R.id.seekBarAlphaFilmy)
    SeekBar seekBarAlphaFilmy;
    @BindView(R.id.txtAlphaFilmy)
    TextView txtAlphaFilmy;
    @BindView(R.id.txtFlimy)
    TextView txtFlimy;
    @BindView(R.id.txtTitleAlphaFilmy)
    TextView txtTitleAlphaFilmy;
    /**
     * Handle of the list-loading task, given by the onTaskCreated callback; release cancels it.
     */
    private LoadTask task;
    /**
     * Overlay last confirmed with Apply. It decides what Cancel restores and whether reopening the
     * panel keeps the current alpha or resets the slider to 25 %.
     */
    private Bitmap pendingBitmap;
    /**
     * Item size in pixels, set in setupViews: the height equals baseHeight and the width is 80 %
     * of it.
     */
    private int itemWidth;
    private int itemHeight;
    private int baseHeight;
    /**
     * Percent of ScreenInfo.screenSize given to the strip height.
     */
    private float heightPercent = 12.0f;
    private PhotoEditorActivity activity;
    private ImageView previewImage;

    public ListFilmy(PhotoEditorActivity activity, ImageView previewImage) {
        this.activity = activity;
        this.previewImage = previewImage;
        this.originalBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mylibsutil_bg_null);
        // setupViews uses activity for binding and inflation, so the fields are assigned before it
        // runs.
        setEditorListener(activity);
        setupViews();
    }


    private void loadThumbnail(RelativeLayout layout, final int position) {
        AppUtils.getInstance().runOnUi(new Action() {
            @Override
            public void run() {
                // The three views come from the item layout inflated in onBackground; no resizing
                // happens until the bitmap arrives, so an item keeps its layout defaults until
                // then.
                final ImageView view = layout.findViewById(R.id.image_frame);
                final ImageView selected = layout.findViewById(R.id.image_selected);
                final ImageView check = layout.findViewById(R.id.image_icon_check);
                // Domain and path format are joined into one format string whose placeholder takes
                // position; Locale.US keeps the number in ASCII digits.
                String url = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.filmyThumbPathFormat, position);
                // Glide.with throws IllegalArgumentException for an activity that is already
                // destroyed; the empty catch leaves that item without a picture.
                try {
                    // SIZE_ORIGINAL asks Glide for the full decoded image; all scaling happens
                    // afterwards in onResourceReady.
                    Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // The bitmap is resized to a square of itemHeight per side while the
                            // view gets itemWidth by itemHeight. With screenSize 1080: baseHeight
                            // 129 and itemWidth 103, so a 129 x 129 bitmap sits in a 103 x 129
                            // view.
                            Bitmap bitmapSquare = AppUtils.getInstance().resizeBitmap(bitmap, itemHeight, itemHeight);
                            view.getLayoutParams().width = itemWidth;
                            view.getLayoutParams().height = itemHeight;
                            view.setImageBitmap(bitmapSquare);

                            selected.getLayoutParams().width = itemWidth;
                            selected.getLayoutParams().height = itemHeight;


                            layout.getLayoutParams().width = itemWidth;
                            layout.getLayoutParams().height = itemHeight;

                            // The check icon is a quarter of the item width: 103 gives 25.75,
                            // truncated to 25.
                            final int width_check = (int) (itemWidth / 100f * 25);
                            check.getLayoutParams().width = width_check;
                            check.getLayoutParams().height = width_check;

                            // The check mark starts hidden, and nothing in this class shows it
                            // again.
                            check.setVisibility(View.GONE);
                        }

                    });
                } catch (IllegalArgumentException e) {

                }
            }
        });
    }

    /**
     * Restores the overlay last confirmed with Apply, or turns the overlay preview off when none
     * was confirmed. It then closes the panel and shows the top tools again.
     */
    private void cancelChanges() {
        if (pendingBitmap == null) {
            editedBitmap = null;
            activity.setFilmyPreview(false);
        } else {
            editedBitmap = pendingBitmap;
            previewImage.setImageBitmap(pendingBitmap);
            activity.updateFilmyOverlay();
            activity.setFilmyPreview(true);
        }
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
    }

    private void setupViews() {
        // Binding against the decor view searches the whole activity window, so the activity
        // layout must hold every bound view or bind fails.
        ButterKnife.bind(this, activity.getWindow().getDecorView());
        // A click listener makes the panel root clickable, so taps on its empty area stop there
        // instead of reaching views behind it.
        layoutListFilmy.setOnClickListener(new EmptyClickListener());
        AppUtils.getInstance().setTouchListener(filmyCancel, this);
        AppUtils.getInstance().setTouchListener(filmyApply, this);
        AppUtils.getInstance().setTouchListener(filmyOriginal, this);

        seekBarAlphaFilmy.setOnSeekBarChangeListener(this);

        // Example: screenSize 1080 gives 1080 / 100 * 12 = 129.6, cast to 129.
        baseHeight = (int) (ScreenInfo.screenSize / 100f * heightPercent);
        listFilmy.getLayoutParams().height = baseHeight;
        this.itemHeight = baseHeight;
        // Width is 8/10 of the height: 129 gives 103.2, cast to 103.
        this.itemWidth = (int) (baseHeight / 10.0f * 8.0f);

        // The Original button gets the same size as the remote items so it lines up with them in
        // the strip.
        filmyOriginal.getLayoutParams().width = itemWidth;
        filmyOriginal.getLayoutParams().height = itemHeight;
        // Loading starts last, after itemWidth and itemHeight are set, because the thumbnail
        // callbacks read them.
        loadFilters();
    }

    /**
     * onBackground builds every item into a detached container, and onComplete attaches it.
     * This relies on onBackground having run first.
     */
    class LoadListCallback implements LoadCallback {
        LinearLayout container;

        LoadListCallback() {
        }

        @Override
        public void onBackground(boolean success) {
            // A filmyCount of zero leaves the container empty. onComplete still shows it.
            int filmyCount = RemoteConfig.filmyCount;
            this.container = (LinearLayout) View.inflate(ListFilmy.this.activity, R.layout.pf_layout_linearlayout, null);
            for (int filterPos = 0; filterPos < filmyCount; filterPos++) {
                RelativeLayout frameRoot = (RelativeLayout) View.inflate(ListFilmy.this.activity, R.layout.pf_item_filter_mainactivity, null);
                // items are numbered from 1
                ListFilmy.this.bindItemClick(frameRoot, filterPos + 1);
                this.container.addView(frameRoot);
                // Each image is requested separately through runOnUi and Glide, so it can arrive
                // after onComplete has already attached the row.
                ListFilmy.this.loadThumbnail(frameRoot, filterPos + 1);
            }
        }

        @Override
        public void onComplete() {
            ListFilmy.this.loadingListFilmy.setVisibility(View.GONE);
            ListFilmy.this.loadingListFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_out));
            ListFilmy.this.listFilmy.addView(this.container);
            ListFilmy.this.listFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_in));
        }
    }

    private void loadFilters() {
        // runTask runs LoadListCallback and reports the task it created to onTaskCreated, the only
        // place task gets a non-null value.
        AppUtils.getInstance().runTask(new LoadListCallback(), new TaskCallback() {
            @Override
            public void onTaskCreated(LoadTask task) {
                ListFilmy.this.task = task;
            }
        });
    }

    /**
     * This is the inverse of onProgressChanged: alpha 255 gives 100 and 63.75 gives 25. Rounding
     * keeps the round trip, so alpha 63 gives 25 again. setProgress notifies
     * onProgressChanged when the value changes, and that writes the alpha back to the preview.
     */
    private void updateAlphaProgress(float alpha) {
        int progress = Math.round(alpha / 2.55f);
        Logger.log("PHOTOOverlay", "PROGRESS: " + progress);
        seekBarAlphaFilmy.setProgress(progress);
    }

    private void bindItemClick(RelativeLayout frame, final int position) {
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only schedules the selection through runOnUi; the listener receives
                // the item's 1-based number, not a bitmap.
                AppUtils.getInstance().runOnUi(new FilmySelectTask());
            }

            class FilmySelectTask implements Action {
                @Override
                public void run() {
                    // editorListener is the activity set in the constructor; the null check covers
                    // a listener that was never set.
                    if (ListFilmy.this.editorListener != null) {
                        ListFilmy.this.editorListener.onFilmyItemClick(position);
                    }
                }
            }
        });
    }

    private void setEditorListener(FilmyEditor listener) {
        this.editorListener = listener;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.FilmyApply:
                // Apply keeps the current overlay, possibly null, as the one Cancel will restore,
                // then closes the panel.
                pendingBitmap = editedBitmap;
                setLayoutVisibility(View.GONE);
                activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
                return;
            case R.id.FilmyCancel:
                cancelChanges();
                return;
            case R.id.FilmyOriginal:
                // Original clears the overlay and hides the preview but leaves the panel open, so
                // a later Cancel still restores pendingBitmap.
                editedBitmap = null;
                activity.setFilmyPreview(false);
                return;
            default:
                return;
        }
    }

    /**
     * Returns the resource bitmap decoded in the constructor, not the overlay; getFrameBitmap
     * returns that.
     */
    public Bitmap getPreviewBitmap() {
        return originalBitmap;
    }

    public Bitmap getFrameBitmap() {
        return editedBitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (previewImage != null) {
            // Slider 0..100 maps to alpha 0..255 by truncation: 25 gives 63.75, applied as 63. The
            // label shows the slider value, not the alpha.
            int alpha = (int) (progress * 2.55f);
            Logger.log("PHOTOOverlay", "ALPHA: " + alpha);
            previewImage.setImageAlpha(alpha);
            txtAlphaFilmy.setText(progress + " %");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    public boolean handleBack() {
        // Back is consumed only while the panel shows; it then acts like Cancel and returns true
        // so the caller stops handling it.
        if (layoutListFilmy.getVisibility() != View.VISIBLE) {
            return false;
        }
        cancelChanges();
        return true;
    }

    public void release() {
        // Nothing is cancelled if onTaskCreated has not reported the task yet; clearing the field
        // makes a second call do nothing.
        if (this.task != null) {
            this.task.cancel(true);
            this.task = null;
        }
    }

    /**
     * Replaces the overlay shown now without touching pendingBitmap, so Cancel still returns to
     * the last applied one.
     */
    public void setFrameBitmap(Bitmap editedBitmap) {
        this.editedBitmap = editedBitmap;
    }

    public void setLayoutVisibility(int visibility) {
        // Returning early when the visibility is already the requested one avoids replaying the
        // fade-in and resetting the slider.
        if (this.layoutListFilmy != null && this.layoutListFilmy.getVisibility() != visibility) {
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    ListFilmy.this.layoutListFilmy.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        ListFilmy.this.layoutListFilmy.startAnimation(AnimationUtils.loadAnimation(ListFilmy.this.activity, R.anim.fade_in));
                        if (ListFilmy.this.previewImage == null) {
                            return;
                        }
                        // After an Apply the slider follows the preview's current alpha; without
                        // one it starts at 25 %.
                        if (ListFilmy.this.pendingBitmap != null) {
                            ListFilmy.this.updateAlphaProgress(ListFilmy.this.previewImage.getImageAlpha());
                        } else {
                            // default alpha, 25 %
                            ListFilmy.this.updateAlphaProgress(63.75f);
                        }
                    }
                }
            });
        }
    }

    /**
     * Its onClick is empty; registering it is what makes the panel absorb taps.
     */
    class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
}
