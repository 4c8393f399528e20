/*
 * Shows remote photo frame thumbnails for one folder, with the row count parsed from countText.
 * Each bind turns the 0-based index into a 1-based frame number and builds the thumbnail URL from
 * RemoteConfig's domain and path format. It then sizes the card header from
 * AppConstants.frameRatio and loads the image with Glide while a progress bar shows. Rows whose
 * file filesDir/<folder>/.image_N.png exists hide the download overlay and report row taps to
 * PhotoFrameClickListener. Other rows clear the row tap, and only the overlay reports, with its
 * own adapter position, to the same listener.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.model.FrameItem;
import anniversary.photo.frame.editor.ui.activity.PhotoFrameActivity;
import anniversary.photo.frame.editor.ui.listener.PhotoFrameClickListener;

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

import java.io.File;
import java.util.Locale;
import java.util.Random;

public class ListPhotoFramesAdapter extends RecyclerView.Adapter<ListPhotoFramesAdapter.ViewHolder> {
    /**
     * The 1-based frame number of the row being bound. It is overwritten on every bind, so it has
     * meaning only inside onBindViewHolder.
     */
    int position;
    PhotoFrameActivity activity;
    PhotoFrameClickListener listener;
    String folderName = "";
    String countText = "";
    /**
     * Set by each bind that has a non-empty folderName; null until then.
     */
    String frameUrl = null;

    /**
     * countText holds the number of frames as text; see getItemCount.
     */
    public ListPhotoFramesAdapter(PhotoFrameActivity frameActivity,
                                  String folderName, String countText, PhotoFrameClickListener listener) {
        this.listener = listener;
        this.activity = frameActivity;
        this.folderName = folderName;
        this.countText = countText;
    }

    /**
     * Reports the row's 0-based bind index, not the 1-based frame number.
     */
    private void notifyItemClicked(int pos, View v) {
        listener.onItemClick(v, pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holderPfStickerPhoto, final int i) {

        // Frames are numbered from 1: index 0 becomes frame 1, so for folder "x" the path formats
        // receive ("x", 1).
        position = i + 1;
        if (null != folderName && !folderName.equals("")) {
            String frameSampleUrl = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.framePathFormat, folderName, position);
            // Locale.US keeps %d as ASCII digits in the URL, whatever the device locale.
            frameUrl = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.frameThumbPathFormat, folderName, position);
        }
        // The spinner is shown before the request starts, and both Glide callbacks below hide it.
        holderPfStickerPhoto.progressbar.setVisibility(View.VISIBLE);
        // Falls back to 4:3 when AppConstants.frameRatio is null or empty, which also keeps
        // applyHeaderRatio from switching on null.
        String ratio = "4:3";
        if (null != AppConstants.frameRatio && !AppConstants.frameRatio.equals("")) {
            ratio = AppConstants.frameRatio;
        }
        applyHeaderRatio(ratio, holderPfStickerPhoto);

        // A random color from R.array.randomColors shows behind the image until it loads. It is
        // picked again on every bind, so a rebound row may change color. The array must be
        // non-empty, because nextInt(0) throws IllegalArgumentException.
        int[] randomColors = activity.getResources().getIntArray(R.array.randomColors);
        int randomPosition = new Random().nextInt(randomColors.length);
        int color = randomColors[randomPosition];
        holderPfStickerPhoto.imgPhotoFrame.setBackgroundColor(color);
        // thumbnail(0.05f) first shows a copy of the same image at 5% size. DiskCacheStrategy.ALL
        // keeps both the source and the decoded result on disk for later binds.
        Glide.with(activity).load(frameUrl).thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holderPfStickerPhoto.progressbar.setVisibility(View.GONE);
                // Returning false lets Glide go on with its normal failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                holderPfStickerPhoto.progressbar.setVisibility(View.GONE);
                // Returning false lets Glide set the drawable into imgPhotoFrame as usual.
                return false;
            }
        }).into(holderPfStickerPhoto.imgPhotoFrame);

        // Local marker of a downloaded frame; for example, frame 3 of folder "x" is
        // <filesDir>/x/.image_3.png.
        String thumbPath = String.format(Locale.getDefault(), activity.getFilesDir().getAbsolutePath() + "/" + folderName + "/.image_%d.png", position);

        File file = new File(thumbPath);
        // If the frame is downloaded, the overlay is hidden and a tap anywhere on the row reports
        // the bind index i.
        if (file.exists()) {
            holderPfStickerPhoto.img_download_frame.setVisibility(View.GONE);
            holderPfStickerPhoto.itemView.setOnClickListener(v -> {
                notifyItemClicked(i, v);
            });
        } else {
            // If the frame is not downloaded, the overlay shows and the row listener is cleared,
            // because a recycled view may still carry one from an earlier bind. Only the overlay's
            // own click reaches the listener.
            holderPfStickerPhoto.img_download_frame.setVisibility(View.VISIBLE);
            holderPfStickerPhoto.itemView.setOnClickListener(null);
        }
    }

    /**
     * Gives the card a fixed height in dp for each known ratio, with the width matching the parent
     * (MATCH_PARENT). For example, "16:9" gives 101dp, and any other string gives 110dp.
     */
    void applyHeaderRatio(String ratioStr, ListPhotoFramesAdapter.ViewHolder holderPfStickerPhoto) {
        // ratioStr must not be null, because switching on a null String throws
        // NullPointerException.
        switch (ratioStr) {
            case "1:1":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 180)));
                break;
            case "9:16":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 320)));
                break;
            case "16:9":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 101)));
                break;
            case "16:7":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 80)));
                break;
            case "2:1":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 90)));
                break;
            case "3:1":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 60)));
                break;
            case "3:2":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 120)));
                break;
            case "4:3":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 135)));
                break;
            case "3:4":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 240)));
                break;
            case "2:3":
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 270)));
                break;
            default:
                holderPfStickerPhoto.header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(activity, 110)));
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pf_item_sticker_photo, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // countText must be a decimal integer: other non-empty text makes Integer.valueOf throw
        // NumberFormatException. Null or empty gives 0 rows.
        if (null != countText && !countText.equals(""))
            return Integer.valueOf(countText);
        else
            return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public String getFolderName() {
        return folderName;
    }

    public FrameItem createFrameItem(int pickedPosition) {
        FrameItem frameItem = new FrameItem();

        return frameItem;
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * ListPhotoFramesAdapter$ViewHolder_ViewBinding, and the holder itself listens on the download
     * overlay.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image_sticker)
        ImageView imgPhotoFrame;

        @BindView(R.id.img_download_frame)
        RelativeLayout img_download_frame;

        @BindView(R.id.header)
        CardView header;

        @BindView(R.id.progress)
        ProgressBar progressbar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The overlay listener is set once here rather than on each bind, so it serves every
            // row this holder is reused for.
            img_download_frame.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the current 0-based position, which is
            // RecyclerView.NO_POSITION (-1) if the item was removed before the tap.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
