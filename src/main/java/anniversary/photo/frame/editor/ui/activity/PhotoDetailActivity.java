/*
 * Shows a swipeable, zoomable viewer over image files passed in the launching Intent. It opens at
 * the file whose path matches the selected one and lets the user delete, share, edit or set the
 * current image as wallpaper. onCreate binds the views, sizes the buttons and starts the ad.
 * loadPhotoPager then checks read-storage permission and installs a fragment-state adapter, where
 * each page loads one file with Glide into a zoomable view. The activity and the adapter share
 * photoFiles: deleting removes from it through the adapter, and getCurrentPhoto reads the pager's
 * current index back from it. Permission results call loadPhotoPager again, so the pager is built
 * only once access is granted.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.AppUtils;
import anniversary.photo.frame.editor.HackyViewPager;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.AdUtils;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.ui.components.LoadingHelper;
import anniversary.photo.frame.editor.ui.fragments.EditorFragment;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.util.AppSettings;
import core.util.AppTracker;
import core.util.Logger;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Receives the answer to requestStoragePermission through onRequestPermissionsResult, matched by
 * its request code.
 */
public class PhotoDetailActivity extends NoTitleActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.shimmer_100)
    ShimmerFrameLayout shimmer_100;
    /**
     * Looked up by id in onCreate rather than bound, so it refers to the same view as
     * mImageDelete; it is used only to hide delete for saved photos.
     */
    ImageView deleteImageView;
    @BindView(R.id.image_back_gallery)
    ImageView mImageBack;
    @BindView(R.id.image_delete_photo)
    ImageView mImageDelete;
    @BindView(R.id.image_edit_photo)
    ImageView mImageEdit;
    @BindView(R.id.image_set_wallpaper)
    ImageView mImageSetWallpaper;
    @BindView(R.id.image_share_photo)
    ImageView mImageShare;
    @BindView(R.id.pager_photo)
    HackyViewPager mPager;
    /**
     * Null until loadPhotoPager succeeds; every button handler tests it first, because
     * getCurrentPhoto casts the pager's adapter.
     */
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Shared with the adapter, which reads and removes entries directly; null when neither the
     * saved state nor the Intent holds the list key.
     */
    private List<File> photoFiles;
    /**
     * Index the pager opens at: the matched path from onCreate, or 0; it is read only by
     * loadPhotoPager.
     */
    private int currentPosition = 0;
    private TouchListener touchListener = new PhotoActionListener();
    /**
     * Time in milliseconds of the last accepted share click.
     */
    private long lastShareTime = 0;
    LoadingHelper loadingHelper;
    /**
     * Read from the Intent; when true, the delete button is hidden.
     */
    boolean isSaved;

    /**
     * Handles the back and edit buttons through AppUtils' touch listener; the other buttons go
     * through the ButterKnife OnClick method.
     */
    class PhotoActionListener implements TouchListener {

        public PhotoActionListener() {
        }

        @Override
        public void onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.image_back_gallery:
                    finish();
                    return;
                case R.id.image_edit_photo:
                    // Guards getCurrentPhoto, which would fail before an adapter exists or on an
                    // empty list.
                    if (pagerAdapter == null || photoFiles.isEmpty()) {
                        return;
                    }
                    String path = getCurrentPhoto().getAbsolutePath();
                    Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    // The editor receives only the path and a source marker, not the file list.
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_EDITOR);
                    startActivity(intent);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Pages are built on demand from the live photoFiles list, so any change to that list must be
     * followed by notifyDataSetChanged, as removePhoto does.
     */
    private class PhotoPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PhotoDetailActivity.this.photoFiles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged;
            // without it, pages after a removed index would keep showing their old files.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment, which getCurrentPhoto uses to read the file at an
            // index without touching the visible page.
            return PhotoPageFragment.newInstance(PhotoDetailActivity.this.photoFiles.get(position));
        }

        void removePhoto(int index) {
            PhotoDetailActivity.this.photoFiles.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * One zoomable page per file; the file is also kept in the arguments, so a page the pager
     * restores after a recreation gets it back in onCreate. The null check in onViewCreated covers
     * an instance built without newInstance.
     */
    public static class PhotoPageFragment extends EditorFragment {
        private SubsamplingScaleImageView photoView;
        private File photoFile;

        static PhotoPageFragment newInstance(File photoFile) {
            PhotoPageFragment fragment = new PhotoPageFragment();
            fragment.setPhotoFile(photoFile);
            return fragment;
        }

        File getPhotoFile() {
            return this.photoFile;
        }

        /**
         * Also writes the file into the arguments, replacing any earlier ones; newInstance calls
         * this before the fragment is given to the pager.
         */
        void setPhotoFile(File photoFile) {
            this.photoFile = photoFile;
            Bundle args = new Bundle();
            args.putSerializable("PHOTO_FILE", photoFile);
            setArguments(args);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                this.photoFile = (File) getArguments().getSerializable("PHOTO_FILE");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Built in code rather than inflated; it fills the page, and its minimum scale fits
            // the whole image inside it.
            this.photoView = new SubsamplingScaleImageView(getActivity());
            this.photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
            return this.photoView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (this.photoFile != null) {
                // Glide follows this fragment's lifecycle, decodes the file to a bitmap fitted
                // inside the view and caches that transformed result on disk; the bitmap then goes
                // into the zoomable view.
                Glide.with(this).asBitmap()
                        .load(this.photoFile.getAbsolutePath())
                        .transition(GenericTransitionOptions.with(R.anim.anim_fade_in))
                        .apply(RequestOptions.centerInsideTransform().placeholder(R.drawable.mylibsutil_bg_null).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                PhotoPageFragment.this.photoView.setImage(ImageSource.bitmap(resource));
                            }
                        });
            }
        }
    }


    /**
     * Removes the pager's current index, which must be the index of photoFile. When the file
     * cannot be deleted, the list is left as it is, and the dialog is dismissed either way. After
     * the last photo the screen says there is none and closes, as loadPhotoPager does.
     */
    private void deletePhoto(File photoFile, Dialog dialog, View view) {
        if (photoFile.delete()) {
            AppSettings.notifyFileDeleted(this, photoFile.getAbsolutePath());
            this.pagerAdapter.removePhoto(this.mPager.getCurrentItem());
            // Does not move the pager; it only matters if loadPhotoPager runs again.
            this.currentPosition = 0;
            PhotoGalleryActivity.fileChanged = true;
            if (this.photoFiles.isEmpty()) {
                AppTracker.showMessage(R.string.pc_message_no_photo);
                finish();
            }
        }
        dialog.dismiss();
    }

    private void setupButtons() {
        // Sizes are screen width over 720 and height over 1280 with integer division. On 1080 by
        // 1920, share and delete get 1080*95/720 = 142 by 1920*85/1280 = 127, and wallpaper gets
        // 1080*176/720 = 264 wide.
        DisplayMetrics displayMetrics = AppSettings.getDisplayMetrics();
        int buttonWidth = (displayMetrics.widthPixels * 95) / 720;
        int buttonHeight = (displayMetrics.heightPixels * 85) / 1280;

        AppSettings.setViewSize(this.mImageShare, buttonWidth, buttonHeight);
        AppSettings.setViewSize(this.mImageDelete, buttonWidth, buttonHeight);

        AppSettings.setViewSize(this.mImageSetWallpaper, (displayMetrics.widthPixels * 176) / 720, buttonHeight);
        // Back and edit use this touch listener instead of the OnClick binding, so their actions
        // run in PhotoActionListener.onTouch.
        core.util.AppUtils.getInstance().setTouchListener(this.mImageBack, this.touchListener);
        core.util.AppUtils.getInstance().setTouchListener(this.mImageEdit, this.touchListener);
    }

    private void setAsWallpaper(File file) {
        if (AppSettings.getSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ATTACH_DATA with an image type offers the file to other apps, and the chooser lets the
        // user pick one.
        Intent wallpaper = new Intent("android.intent.action.ATTACH_DATA");
        wallpaper.setDataAndType(Uri.fromFile(file), "image/*");
        wallpaper.putExtra("jpg", "image/*");
        Intent intentChooser = Intent.createChooser(wallpaper, getString(R.string.pc_text_set_wallpaper));
        startActivityForResult(intentChooser, 1);
    }

    private void sharePhoto(File file) {
        // Shows the loading helper, then passes the path, the app name and a caption chosen by
        // locale, followed by the app's store link, to the shared-image helper.
        loadingHelper.show();
        core.util.AppUtils uiHelper = core.util.AppUtils.getInstance();
        String absolutePath = file.getAbsolutePath();
        String appName = getString(R.string.app_name);
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.isVietnamese() ? "Ảnh được tạo bởi: " : "Photo create by: ");
        sb.append("https://play.google.com/store/apps/details?id=" + getPackageName());
        uiHelper.shareImage(this, absolutePath, appName, sb.toString());
    }

    private void showPermissionRationale() {
        // The listener given to the dialog calls requestStoragePermission, so a refusal can lead
        // back into onRequestPermissionsResult.
        AppUtils.showPermissionDenied(this, new PermissionRationaleListener());
    }

    class PermissionRationaleListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            PhotoDetailActivity.this.requestStoragePermission();
        }
    }

    private void loadPhotoPager() {
        // Without read access, the pager is not built here; onRequestPermissionsResult calls this
        // method again once access is granted.
        if (!AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            requestStoragePermission();
        } else if (this.photoFiles == null || this.photoFiles.size() <= 0) {
            AppTracker.showMessage(R.string.pc_message_no_photo);
            finish();
        } else {
            this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
            this.mPager.setAdapter(this.pagerAdapter);
            // currentPosition is the index matched in onCreate, or 0 when nothing matched.
            this.mPager.setCurrentItem(this.currentPosition);
        }
    }

    void showDeleteDialog(File photoFile) {
        // Does nothing while finishing, or when the file is null or already gone.
        if (!isFinishing() && photoFile != null && photoFile.exists()) {
            Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.delete_dialog);
            // Not cancelable, so only the delete or cancel button closes it.
            dialog.setCancelable(false);
            // requireNonNull throws at once if the dialog has no window, rather than failing later
            // on its attributes.
            Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            TextView txtdesc = dialog.findViewById(R.id.txtdesc);
            Button btnDelete = dialog.findViewById(R.id.btnDelete);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            ((TextView) dialog.findViewById(R.id.txttitle)).setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
            txtdesc.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontAssetPath));
            btnDelete.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
            btnCancel.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
            core.util.AppUtils.setPressAnimation(this, btnCancel);
            core.util.AppUtils.setPressAnimation(this, btnDelete);


            // deletePhoto removes whatever index the pager is on when delete is pressed.
            btnDelete.setOnClickListener(v -> deletePhoto(photoFile, dialog, v));
            btnCancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }

    }

    File getCurrentPhoto() {
        // getItem builds a fresh fragment for the current index, so this returns
        // photoFiles.get(currentItem); it throws with no adapter or an empty list, which every
        // caller checks first.
        return ((PhotoPageFragment) ((PhotoPagerAdapter) this.mPager.getAdapter()).getItem(this.mPager.getCurrentItem())).getPhotoFile();
    }

    void requestStoragePermission() {
        // The request code here is the one onRequestPermissionsResult matches.
        AppUtils.requestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 2222);
    }

    @OnClick({R.id.image_delete_photo, R.id.image_set_wallpaper, R.id.image_share_photo})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.image_delete_photo:
                // Each action needs the adapter and a non-empty list, because getCurrentPhoto
                // depends on both.
                if (this.pagerAdapter != null && this.photoFiles.size() > 0) {
                    showDeleteDialog(getCurrentPhoto());
                    return;
                }
                return;
            case R.id.image_set_wallpaper:
                if (this.pagerAdapter != null && this.photoFiles.size() > 0) {
                    setAsWallpaper(getCurrentPhoto());
                }
                return;
            case R.id.image_share_photo:
                if (this.pagerAdapter != null && this.photoFiles.size() > 0) {
                    // Allows one share per second: after an accepted click at 5000 ms, a click at
                    // 5600 ms gives 600 and is dropped, and one at 6000 ms is accepted and becomes
                    // the new reference.
                    if (System.currentTimeMillis() - this.lastShareTime >= 1000) {
                        this.lastShareTime = System.currentTimeMillis();
                    } else {
                        return;
                    }
                    sharePhoto(getCurrentPhoto());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_my_photo);
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper();
        setupButtons();
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching Intent carries extras. A recreated screen takes the list as it was
        // saved, without the photos deleted here.
        final String imagePath = bundle.getString("IMAGE_SELECTED");
        // A missing key gives false, so the delete button stays visible.
        isSaved = bundle.getBoolean("issaved");
        // Saved state is taken over the Intent; the unchecked cast assumes the stored value is a
        // list of File.
        photoFiles = (List) (savedInstanceState != null ? savedInstanceState : bundle).getSerializable("LIST_PHOTO");
        deleteImageView = findViewById(R.id.image_delete_photo);
        if (isSaved) {
            deleteImageView.setVisibility(View.GONE);
        }
        AdUnitConfig.loadAdConfig(this, false);
        AdUtils.showAdWithFallback(PhotoDetailActivity.this,
                linear_ad,
                shimmer_100,
                AdUnitConfig.googleNativePhotoDetailAdId,
                AdUnitConfig.facebookNativePhotoDetailBannerAdId,
                AdUnitConfig.nativePhotoDetailProvider,
                100);
        // With no list, the pager never gets an adapter, and every button handler returns without
        // acting because pagerAdapter is null.
        if (this.photoFiles != null) {
            Logger.log("PhotoDetailActivity", "INITIAL POSITION: " + this.currentPosition);
            int photoSize = photoFiles.size();
            for (int i = 0; i < photoSize; i++) {
                // Compares File.toString, the path the File was built from; with no match, the
                // pager opens at the first photo.
                if (photoFiles.get(i).toString().equals(imagePath)) {
                    this.currentPosition = i;
                    Logger.log("PhotoDetailActivity", "INITIAL POSITION:" + currentPosition);
                    break;
                }
            }
            // Runs after currentPosition is chosen, since loadPhotoPager moves the pager to it.
            loadPhotoPager();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast needs the list object itself to be Serializable.
        outState.putSerializable("LIST_PHOTO", (Serializable) photoFiles);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2222:
                // Checks the current grant state rather than reading grantResults.
                if (AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    loadPhotoPager();
                    Logger.log("Click button isPermissionAllow");
                    return;
                } else if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    Logger.log("DENIED");
                    showPermissionRationale();
                    return;
                } else {
                    Logger.log("Click button DENIED");
                    AppUtils.showSettingsPrompt(this);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
