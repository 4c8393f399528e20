/*
 * Shows saved files as Glide-loaded thumbnails and marks every entry whose path contains ".mp4"
 * with two overlay icons. Tapping a non-video entry goes through CustomInterstitial, whose
 * callback CreationClickListener opens PhotoDetailActivity with the tapped path and the whole file
 * list. Taps on video entries do nothing. The list is held as passed and read by index at bind and
 * tap time.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.ui.activity.PhotoDetailActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.CreationViewHolder> {
    private Activity activity;
    private List<File> files;
    CustomInterstitial adManager;
    /**
     * mFiles is assigned, not rebuilt, so changes the caller makes to it later affect later binds
     * and taps.
     */
    public MyCreationAdapter(Activity mactivity, List<File> mFiles) {
        new MainApplication();
        this.activity = mactivity;
        this.files = mFiles;
        int count = this.files.size();
        LayoutInflater.from(this.activity);
        adManager = new CustomInterstitial(
                activity,
                AdUnitConfig.savedPhotoClickInterProvider,
                AdUnitConfig.googleSavedPhotoClickInterAdId,
                AdUnitConfig.facebookSavedPhotoClickInterAdId,
                true,
                new CreationClickListener()
        );
        // Ads are requested while the adapter is built, before any tap.
        adManager.preloadAds();
    }
    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pf_item_sticker_photo_my_creation, parent, false);
        return new CreationViewHolder(view);
    }


    class CreationClickListener implements CustomInterstitial.FallbackCallback {
        @Override
        public void onFallback(int pos) {
            // Opens the selected photo in the detail screen
            Bundle bundle = new Bundle();
            bundle.putString("IMAGE_SELECTED", files.get(pos).toString());
            // The cast requires files to be a Serializable List such as ArrayList; any other
            // implementation throws ClassCastException here.
            bundle.putSerializable("LIST_PHOTO", (Serializable) files);
            Intent intent = new Intent(activity, PhotoDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(CreationViewHolder holder, int position) {
        // The video test is a substring match on the full path, so a file named "a.mp4.jpg" or any
        // file inside a folder named "x.mp4" also counts as a video.
        if (files.get(position).getAbsolutePath().contains(".mp4")) {
            holder.videoIcon.setVisibility(View.VISIBLE);
            holder.transIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
            holder.transIcon.setVisibility(View.GONE);

        }
        // Set anew on each bind with this position. Video items get the listener too, but the tap
        // is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!files.get(position).getAbsolutePath().contains(".mp4"))
                    adManager.showAdWithFallback(position);
            }
        });
        // Both photos and videos are loaded from their absolute path into the same ImageView.
        Glide.with(activity)
                .load(this.files.get(position).getAbsolutePath()).into(holder.stickerImage);
    }

    class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerImage;
        ImageView videoIcon;
        ImageView transIcon;

        public CreationViewHolder(View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.image_sticker);
            ProgressBar progressBar = itemView.findViewById(R.id.pbLoading);
            videoIcon = itemView.findViewById(R.id.imgVideo);
            transIcon = itemView.findViewById(R.id.imgtrans);
        }
    }
}
