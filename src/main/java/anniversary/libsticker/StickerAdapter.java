/*
 * Provides one grid cell per sticker in a StickerGroup, and each cell shows an image fetched from
 * the server. The constructor reads the group's count and folder once. getView builds each cell's
 * URL from that folder and the position plus one, shows a progress bar, and hides the bar when the
 * image loader reports completion. Cells are recycled through a ViewHolder stored in the view's
 * tag, so only newly inflated cells are sized.
 */
package anniversary.libsticker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.listener.ImageLoadListener;
import anniversary.photo.frame.editor.model.StickerGroup;

import core.util.AppSettings;
import core.util.AppUtils;

import java.util.Locale;

public class StickerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String folder;
    private StickerGroup stickerSet;
    private int count;
    private Activity activity;

    public StickerAdapter(Activity activity, StickerGroup stickerSet, String[] paths) {
        this.activity = activity;
        this.stickerSet = stickerSet;
        this.inflater = LayoutInflater.from(activity);

        // The server sends the count as a string, so a non-numeric value makes parseInt throw and
        // the adapter is never built.
        this.count = Integer.parseInt(stickerSet.getCount());
        this.folder = stickerSet.getFolder();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public StickerGroup getItem(int position) {
        // Every position returns the same group, because stickers are told apart only by their
        // index.
        return this.stickerSet;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;

        if (rootView == null) {
            rootView = this.inflater.inflate(R.layout.pf_lib_sticker_item_photo, parent, false);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.image = rootView.findViewById(R.id.image_sticker);
            viewHolder.progressBar = rootView.findViewById(R.id.pbLoading);
            sizeImageView(viewHolder.image);

            rootView.setTag(viewHolder);
        }

        // Example: folder "Hearts" at position 0 formats "/Sticker/%s/%d.webp" into
        // "/Sticker/Hearts/1.webp" after domainUrl. Locale.US keeps the number in ASCII digits.
        String url = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.stickerPathFormat, folder, position + 1);
        final ViewHolder viewHolder = (ViewHolder) rootView.getTag();
        // The bar is set visible on every bind because a recycled cell may still have it hidden
        // from an earlier load.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        AppSettings.loadImage(activity, viewHolder.image, url, new ImageLoadListener() {
            @Override
            public void onLoaded() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    private void sizeImageView(final ImageView image) {
        int padding = AppUtils.dpToPx(this.activity, 4);
        image.setPadding(padding, padding, padding, padding);

        // The height is a third of the screen width minus four paddings. For example, a 1080 px
        // width with 4 dp equal to 12 px gives 360 − 48 = 312 px.
        int width = (AppSettings.getDisplayMetrics().widthPixels / 3) - padding * 4;
        image.getLayoutParams().height = width;
    }

    private static class ViewHolder {

        private ImageView image;
        ProgressBar progressBar;
    }
}
