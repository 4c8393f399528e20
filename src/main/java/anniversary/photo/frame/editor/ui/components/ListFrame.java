/*
 * Drives the frame-picking panel of the photo editor, a horizontal RecyclerView of thumbnails
 * whose URLs are built from RemoteConfig's domain and path formats, a category and a 1-based
 * index. The constructor binds the panel views, computes the panel height as 12% of the screen
 * height, and installs a FrameAdapter whose item count comes from a string. Tapping a thumbnail
 * passes the full frame URL and the adapter position to the FrameSelectListener, which is the
 * activity itself. Cancel, apply and the back key all hide the panel and show the top tool bar
 * again. Showing the panel fades it in.
 */
package anniversary.photo.frame.editor.ui.components;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.callback.Action;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.model.FrameItem;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.listener.FrameSelectListener;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Locale;

public class ListFrame implements TouchListener {
    @BindView(R.id.frameApply)
    ImageView frameApply;
    @BindView(R.id.frameCancel)
    ImageView frameCancel;
    @BindView(R.id.layoutBottomListFrame)
    LinearLayout layoutBottomListFrame;
    @BindView(R.id.layoutListFrame)
    RelativeLayout layoutListFrame;
    @BindView(R.id.loadingListFrame)
    ProgressBar loadingListFrame;
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView recyclerViewListFrame;
    @BindView(R.id.txtframe)
    TextView txtframe;
    /**
     * Panel height as a percent of the screen height.
     */
    private float heightPercent = 12f;
    private PhotoEditorActivity activity;
    private FrameSelectListener listener;
    /**
     * Panel height in pixels, set in bindViews and 0 until then.
     */
    private int panelHeight;

    /**
     * The activity is both the host and the frame selection listener. bindViews must run before
     * the adapter is created, because it fills the RecyclerView field and panelHeight.
     */
    public ListFrame(PhotoEditorActivity activity, View basePanel, List<FrameItem> items, String category, String count) {
        this.activity = activity;
        this.listener = activity;
        bindViews(basePanel);
        // Items sit in one row that scrolls sideways and is not reversed.
        recyclerViewListFrame.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // category and count fill the adapter's category and count parameters, in that
        // order.
        recyclerViewListFrame.setAdapter(new FrameAdapter(activity, items, panelHeight, listener, category, count));
    }
    /**
     * Sizes the item header to the given aspect ratio; unknown ratios get a default height.
     */
    static void applyAspectRatio(String aspectRatio, FrameAdapter.FrameViewHolder holder, Activity activity) {
        // Width is always 100dp, and height is about 100dp times the second number over the first,
        // as whole dp. For example, "16:9" gives 100 * 9 / 16 = 56.25, so 56dp, and any unlisted
        // text gets 80dp.
        RelativeLayout.LayoutParams layoutParams;
        // A switch on a String calls hashCode on it, so a null aspectRatio throws
        // NullPointerException. onBindViewHolder replaces null with "4:3" before calling.
        switch (aspectRatio) {
            case "1:1":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 100));
                break;
            case "2:1":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 50));
                break;
            case "2:3":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 150));
                break;
            case "3:1":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 33));
                break;
            case "3:2":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 66));
                break;
            case "3:4":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 133));
                break;
            case "4:3":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 75));
                break;
            case "16:7":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 43));
                break;
            case "16:9":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 56));
                break;
            case "9:16":
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 178));
                break;
            default:
                layoutParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(activity, 100),
                        AppUtils.dpToPx(activity, 80));
                break;
        }
        // Replaces headerLayout's params with a plain width and height, dropping any margins or
        // rules it had.
        holder.headerLayout.setLayoutParams(layoutParams);
    }

    private void bindViews(View basePanel) {
        // Fills the @BindView fields from basePanel. Every line below depends on them being set.
        ButterKnife.bind(this, basePanel);
        // The bottom bar gets a click listener that does nothing, which makes the bar clickable so
        // it takes the clicks itself.
        layoutBottomListFrame.setOnClickListener(new FrameClickListener());

        // Cancel and apply go through the AppUtils touch helper and arrive in onTouch below, which
        // tells them apart by view id.
        AppUtils.getInstance().setTouchListener(frameCancel, this);
        AppUtils.getInstance().setTouchListener(frameApply, this);

        // For a 1920px screen this is 1920 / 100 * 12 = 230.4, cast down to 230px.
        panelHeight = (int) (ScreenInfo.screenHeight / 100f * heightPercent);
    }

    /**
     * Hiding the panel also shows the top tool bar again.
     */
    private void hidePanel() {
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        // Both buttons only hide the panel; nothing else happens here for apply.
        switch (view.getId()) {
            case R.id.frameCancel:
                hidePanel();
                break;
            case R.id.frameApply:
                hidePanel();
                break;

        }
    }

    /**
     * Returns true when the panel was visible and is being hidden, so the caller can treat the
     * back press as handled; false leaves the back press to the caller.
     */
    public boolean handleBack() {
        if (layoutListFrame.getVisibility() == View.VISIBLE) {
            hidePanel();
            return true;
        }
        return false;
    }

    public void setLayoutVisibility(final int visibility) {
        // Does nothing if the panel already has this visibility, so repeated calls do not restart
        // the fade-in.
        if (layoutListFrame.getVisibility() != visibility) {
            // The visibility is read now but changed later, in the action posted through runOnUi.
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    layoutListFrame.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        // Only showing is animated; hiding takes effect at once.
                        layoutListFrame.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * Empty handler that exists only so the bottom bar has a click listener.
     */
    class FrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Adapter whose positions map to numbered frame files: position p uses index p + 1 for both
     * the thumbnail and the full frame.
     */
    static class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        private PhotoEditorActivity activity;
        private FrameSelectListener listener;
        private List<FrameItem> items;
        String category;
        /**
         * Item count as text; an empty string means no items.
         */
        String itemCount = "";

        FrameAdapter(PhotoEditorActivity activity, List<FrameItem> items, int thumbHeight, FrameSelectListener listener,
                     String category, String count) {
            this.activity = activity;
            this.items = items;
            this.listener = listener;
            this.category = category;
            this.itemCount = count;

        }
        @Override
        public int getItemCount() {
            // A non-empty count must be a decimal integer, or Integer.valueOf throws
            // NumberFormatException; "12" gives 12 items. A null count throws NullPointerException
            // at equals.
            if (!itemCount.equals(""))
                return Integer.valueOf(itemCount);
            else
                return 0;
        }

        @Override
        public void onBindViewHolder(final FrameViewHolder holder, final int position) {

            // Each URL is the domain joined to a format, then filled with the category and
            // position + 1, so position 0 loads frame 1. Locale.US keeps the number formatting the
            // same whatever the device locale is.
            final String path = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.framePathFormat, category, position+1);
            final String thumbPath = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.frameThumbPathFormat, category, (position+1));

            // The value in AppConstants.frameRatio is used as an aspect ratio string. Null
            // or empty falls back to 4:3, and unknown text gets the default box.
            if (AppConstants.frameRatio != null && !AppConstants.frameRatio.equals("")) {
                applyAspectRatio(AppConstants.frameRatio, holder, activity);
            } else {
                applyAspectRatio("4:3", holder, activity);
            }

            // Loads a thumbnail at 5% size first, cross-fades to the full image and caches both
            // the original and the transformed data on disk. Whether the load succeeds or fails,
            // the listener only hides the item's progress bar.
            Glide.with(activity)
                    .load(thumbPath)
                    .thumbnail(0.05f)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            holder.loadingBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on and update the target as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            holder.loadingBar.setVisibility(View.GONE);

                            return false;
                        }
                    })
                    .into(holder.thumbView);
            // The touch listener captures this bind's path and position, so a tap reports the
            // frame the holder shows now.
            AppUtils.getInstance().setTouchListener(holder.thumbView, new TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent event) {
                    // With no listener set, taps do nothing.
                    if (listener != null)
                        listener.onFrameItemClick(path, position);
                }
            });

        }

        @Override
        public FrameViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself. parent is
            // still passed so the layout params from the XML are kept.
            return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pf_item_list_frame, parent, false));
        }

        /**
         * Holds the thumbnail view, its progress bar, and the header that applyAspectRatio sizes.
         */
        class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbView;
            ProgressBar loadingBar;
            RelativeLayout headerLayout;

            FrameViewHolder(final View view) {
                super(view);
                thumbView = view.findViewById(R.id.image_thumb_frame);
                loadingBar = view.findViewById(R.id.progress);
                headerLayout = view.findViewById(R.id.header);
            }
        }


    }
}
