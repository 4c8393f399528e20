/*
 * Drives the layout-picking panel. It counts the PNG assets under layout/<category>, builds one
 * tappable item per asset in a LoadCallback run through AppUtils.runTask, and fills each item's
 * thumbnail from the bundled assets. The constructor registers the activity as the selection
 * listener, binds the views, sizes the panel to 12% of the screen height and starts the load.
 * selectedLayout and layoutListener are shared with LayoutItemClickListener, which moves the red
 * tint between items and reports the chosen 1-based asset index. Cancel, apply and back hide the
 * panel and bring back the top tool bar, and release cancels the load task.
 */
package anniversary.photo.frame.editor.ui.components;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.callback.Action;
import anniversary.photo.frame.editor.callback.LoadCallback;
import anniversary.photo.frame.editor.callback.LoadTask;
import anniversary.photo.frame.editor.callback.TaskCallback;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.listener.LayoutSelectListener;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.AppUtils;
import core.util.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

/**
 * This Class use to manage the layout list and the events which are performed on it.
 */

public class ListLayout implements TouchListener {
    @BindView(R.id.layoutApply)
    ImageView layoutApply;
    @BindView(R.id.layoutBottomLayout)
    LinearLayout layoutBottomLayout;
    @BindView(R.id.layoutCancel)
    ImageView layoutCancel;
    @BindView(R.id.layoutListLayout)
    RelativeLayout layoutListLayout;
    @BindView(R.id.listLayout)
    LinearLayout listLayout;
    @BindView(R.id.loadingListLayout)
    ProgressBar loadingListLayout;
    private float heightPercent = 12f;
    /**
     * Handle that release uses to cancel the list load.
     */
    private LoadTask loadTask;
    private PhotoEditorActivity activity;
    private int panelHeight;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Asset subfolder number; the list reads layout/<category> from the app assets.
     */
    private int category = -1;
    /**
     * Read by LayoutItemClickListener at each new selection. When it is null, taps only move the
     * tint.
     */
    LayoutSelectListener layoutListener;
    /**
     * Item shown with the red tint: the first built item until another one is tapped.
     */
    RelativeLayout selectedLayout = null;

    public ListLayout(PhotoEditorActivity activity, FrameLayout basePanel, int category) {
        this.activity = activity;
        this.category = category;
        setLayoutListener(activity);
        bindViews(basePanel);
    }

    /**
     * Each thumbnail load is deferred through AppUtils.runOnUi, not run while the items are being
     * built.
     */
    private void postLoadThumbnail(final RelativeLayout itemLayout, final int assetIndex) {
        AppUtils.getInstance().runOnUi(() -> loadThumbnail(itemLayout, assetIndex));
    }


    private void bindViews(View basePanel) {
        ButterKnife.bind(this, basePanel);
        // An empty listener makes the bottom bar clickable, so it takes the clicks itself.
        layoutBottomLayout.setOnClickListener(new LayoutClickListener());

        AppUtils.getInstance().setTouchListener(layoutCancel, this);
        AppUtils.getInstance().setTouchListener(layoutApply, this);

        // For a 2000px screen, the panel is 2000 / 100 * 12 = 240px, and the thumbnails are 240 /
        // 100 * 70 = 168px square.
        panelHeight = (int) (ScreenInfo.screenHeight / 100f * heightPercent);
        listLayout.getLayoutParams().height = panelHeight;
        // Thumbnails are square and take 70% of the panel height.
        thumbHeight = (int) (panelHeight / 100f * 70f);
        thumbWidth = thumbHeight;
        // The load starts last, so the thumbnail sizes are already set when the load begins.
        loadLayouts();
    }

    private int countLayouts() {
        int count = 0;
        // An IOException leaves count at 0, and then the panel shows no items.
        try {
            count = activity.getAssets().list("layout/" + category).length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return count;
    }

    private void loadThumbnail(RelativeLayout itemLayout, int assetIndex) {
        final ImageView thumb = itemLayout.findViewById(R.id.imageLayout);
        // Assets are named by their 1-based index, so index 3 loads layout/<category>/3.png.
        String path = "file:///android_asset/layout/" + category + "/" + assetIndex + ".png";
        Logger.log("TAG", "displayLayouts path = " + path);
        Glide.with(activity)
                .asBitmap()
                .load(Uri.parse(path))
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap = AppUtils.getInstance().resizeBitmap(resource, thumbHeight, thumbHeight);
                        // The ImageView gets its thumbnail size only when the bitmap arrives.
                        thumb.getLayoutParams().width = thumbWidth;
                        thumb.getLayoutParams().height = thumbHeight;
                        thumb.setImageBitmap(bitmap);
                    }
                });
    }

    private void hidePanel() {
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
    }

    private void loadLayouts() {
        // TaskHandler receives the created task so that release can cancel it.
        AppUtils.getInstance().runTask(new LayoutListCallback(), new TaskHandler());
    }

    /**
     * SRC_ATOP paints the color only over the drawable's opaque pixels, keeping its shape. A view
     * with no drawable yet, such as one whose thumbnail has not loaded, is skipped.
     */
    final void tintImage(ImageView inSrc, int color) {
        if (inSrc != null) {
            Drawable drawable = inSrc.getDrawable();
            if (drawable == null) {
                return;
            }
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            inSrc.setImageDrawable(drawable);
        }
    }

    private void setItemClickListener(RelativeLayout itemLayout, int assetIndex) {
        // Each item gets its own listener that holds this panel, the item view and its asset
        // index.
        itemLayout.setOnClickListener(new LayoutItemClickListener(this, itemLayout, assetIndex));
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.layoutCancel:
                hidePanel();
                break;
            case R.id.layoutApply:
                hidePanel();
                break;
        }
    }

    /**
     * Returns true when the visible panel is being hidden, so the caller can treat the back press
     * as handled.
     */
    public boolean handleBack() {
        if (layoutListLayout.getVisibility() == View.VISIBLE) {
            hidePanel();
            return true;
        }
        return false;
    }

    /**
     * Cancels the list load; does nothing until TaskHandler has received the task.
     */
    public void release() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    public void setLayoutListener(LayoutSelectListener layoutListener) {
        this.layoutListener = layoutListener;
    }


    /**
     * Before showing or hiding, the current selection is tinted red. selectedLayout is set only
     * once at least one item has been built; until then nothing is tinted.
     */
    public void setLayoutVisibility(final int visibility) {
        // Does nothing when the panel already has this visibility, so repeated calls do not fade
        // it in again.
        if (layoutListLayout.getVisibility() != visibility) {
            AppUtils.getInstance().runOnUi(new Action() {

                @Override
                public void run() {
                    if (selectedLayout != null)
                        tintImage(selectedLayout.findViewById(R.id.imageLayout), 0xFFFF0000);
                    layoutListLayout.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * Builds one row per asset and adds it to the panel. contentLayout stays null until
     * onBackground has run, and onComplete adds it to listLayout.
     */
    class LayoutListCallback implements LoadCallback {
        LinearLayout contentLayout;

        @Override
        public void onBackground(boolean isCacheUsed) {
            RelativeLayout itemLayout;
            int numFilter = countLayouts();
            LayoutInflater inflater = LayoutInflater.from(activity);
            // The row is inflated with no parent, so the XML root's layout params are not applied.
            contentLayout = (LinearLayout) inflater.inflate(R.layout.pf_layout_linearlayout, null);
            for (int i = 0; i < numFilter; i++) {
                itemLayout = (RelativeLayout) inflater.inflate(R.layout.pf_item_list_layout, null);
                // Only the first item built becomes the selection, and only if nothing was
                // selected before.
                if (selectedLayout == null)
                    selectedLayout = itemLayout;
                // Asset files start at 1, so loop index i maps to asset i + 1.
                setItemClickListener(itemLayout, i + 1);
                contentLayout.addView(itemLayout);
                // Thumbnail loads are posted and do not run here; each item is already in
                // contentLayout when its load is queued.
                postLoadThumbnail(itemLayout, i + 1);
            }
        }


        @Override
        public void onComplete() {
            // The progress bar is hidden and faded out first; then the built row is attached to
            // listLayout and faded in.
            loadingListLayout.setVisibility(View.GONE);
            loadingListLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
            listLayout.addView(contentLayout);
            listLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        }


    }

    class LayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Stores the load task from runTask so that release can cancel it.
     */
    class TaskHandler implements TaskCallback {
        @Override
        public void onTaskCreated(LoadTask task) {
            loadTask = task;
        }

    }


}
