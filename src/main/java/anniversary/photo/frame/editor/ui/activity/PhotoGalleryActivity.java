/*
 * Shows the photos saved in AppConstants.photoFolder as a two-column staggered grid and opens a
 * detail screen for a chosen one. onCreate sets up the grid, a native ad and an interstitial, then
 * loads the photos if read-storage permission is held, or requests it first. A load lists matching
 * files on a background thread and hands them to the UI thread, which shows either the empty
 * layout or a new adapter. onResume checks the static fileChanged flag: when it is true the list
 * reloads and the flag is cleared. Back shows the interstitial, and its close callback finishes
 * the screen.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.AppUtils;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.AdUtils;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.ui.adapter.MyCreationAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import core.util.AppTracker;
import core.util.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PhotoGalleryActivity extends NoTitleActivity implements AdapterView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Static, so it is shared by all instances of this screen and outlives any one of them.
     */
    public static boolean fileChanged;
    @BindView(R.id.shimmer_300)
    ShimmerFrameLayout shimmer_300;
    /**
     * Not bound by ButterKnife; it is found by id in onCreate.
     */
    NestedScrollView scrollView;
    /**
     * Null until a load finds photos, and reset to null when a load finds none.
     */
    private List<File> photoFiles;
    MyCreationAdapter photoAdapter;
    private StaggeredGridLayoutManager gridLayoutManager;
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.relative_no_photo)
    RelativeLayout relative_no_photo;
    @BindView(R.id.grid_gallery_photo)
    RecyclerView gridPhoto;
    CustomInterstitial adManager;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;

    public PhotoGalleryActivity() {
        new MainApplication();
    }

    @OnClick({R.id.image_back})
    public void onClick(View view) {
        onBackPressed();
    }

    /**
     * Returns null when the folder is missing or cannot be listed. Otherwise the order is the
     * reverse of whatever listFiles returned.
     */
    private File[] loadPhotoFiles() {
        File file = new File(AppConstants.photoFolder);
        if (!file.exists()) {
            return null;
        }
        // Only names ending in one of the media extensions pass, and the match is case-sensitive.
        File[] listFiles = file.listFiles(new ImageFileFilter());
        if (listFiles == null) {
            return null;
        }
        // Arrays.asList is backed by the array, so reversing the list reverses listFiles in place;
        // [a, b, c] becomes [c, b, a].
        Collections.reverse(Arrays.asList(listFiles));
        return listFiles;
    }

    private void openPhotoDetail(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_SELECTED", path);
        // The whole list is passed so the detail screen can move between photos. It is null until
        // a load has found files, and again after a load finds none.
        bundle.putSerializable("LIST_PHOTO", (Serializable) this.photoFiles);
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadPhotosIfPermitted() {
        // Catches only failures to start the loader; errors inside the background thread are not
        // caught here.
        try {
            startLoadingPhotos();
        } catch (Exception e) {
            e.printStackTrace();
            AppTracker.showMessage("" + e.getMessage());
        }
    }

    private void requestStoragePermission() {
        // 1111 is the code onRequestPermissionsResult checks.
        AppUtils.requestPermission(this, "android.permission.READ_EXTERNAL_STORAGE", 1111);
    }

    private void showPermissionRationale() {
        AppUtils.showPermissionDenied(this, new RetryPermissionListener());
    }

    private void startLoadingPhotos() {
        // The file listing runs off the UI thread; PhotoLoader posts the view updates back with
        // runOnUiThread.
        new Thread(new PhotoLoader()).start();
    }

    @Override
    public void onBackPressed() {
        // Back only shows the ad; finishing is left to FinishCallback, the ad's close callback.
        this.adManager.showAd();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pf_activity_photo_gallery);
        ButterKnife.bind(this);
        this.textTitle.setText(R.string.pc_text_title_gallery);
        this.textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
        // Looks up the same id that ButterKnife already bound.
        this.gridPhoto = findViewById(R.id.grid_gallery_photo);
        this.scrollView = findViewById(R.id.scroll);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Two columns; items of different heights pack without aligning into rows.
        this.gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.gridPhoto.setLayoutManager(this.gridLayoutManager);
        this.gridPhoto.setItemAnimator(new DefaultItemAnimator());
        this.gridPhoto.setAdapter(photoAdapter);
        this.scrollView.fullScroll(View.FOCUS_UP);
        this.scrollView.scrollTo(0, 0);
        this.btnHome.setVisibility(View.GONE);
        // The ad config is loaded before the native ad and the interstitial read their ids and
        // providers from AdUnitConfig.
        AdUnitConfig.loadAdConfig(this,false);
        AdUtils.showAdWithFallback(this,linear_ad,shimmer_300,AdUnitConfig.googleNativePhotoGalleryAdId,AdUnitConfig.facebookNativePhotoGalleryAdId,AdUnitConfig.nativePhotoGalleryProvider,300);

        this.adManager = new CustomInterstitial(this, AdUnitConfig.photoGalleryInterProvider, AdUnitConfig.googlePhotoGalleryInterAdId, AdUnitConfig.facebookPhotoGalleryInterAdId, false, new FinishCallback());
        this.adManager.preloadAds();
        core.util.AppUtils.getInstance().setTouchListener(this.btnBack, new BackClickListener());
        // With permission the photos load at once; otherwise loading waits for
        // onRequestPermissionsResult.
        if (AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            loadPhotosIfPermitted();
        } else {
            requestStoragePermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter item is cast to File, and its absolute path is passed on to the detail
        // screen.
        openPhotoDetail(((File) adapterView.getAdapter().getItem(position)).getAbsolutePath());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1111) {
            return;
        }
        if (AppUtils.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            loadPhotosIfPermitted();
        } else if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
            showPermissionRationale();
            Logger.debug("PhotoGalleryActivity", "DENIED");
        } else {
            Logger.debug("PhotoGalleryActivity", "Click button REMEMBER DENIED");
            // The system will no longer prompt, so the user is pointed to app settings.
            AppUtils.showSettingsPrompt(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("PhotoGalleryActivity", "FILE CHANGED: " + fileChanged);
        // Reloads once per set flag; the flag is cleared when the load starts, not when it ends.
        if (fileChanged) {
            loadPhotosIfPermitted();
            fileChanged = false;
        }
    }

    class BackClickListener implements TouchListener {
        BackClickListener() {
        }

        @Override
        public void onTouch(View view, MotionEvent motionEvent) {
            PhotoGalleryActivity.this.onBackPressed();
        }
    }

    class FinishCallback implements CustomInterstitial.CloseCallback {
        FinishCallback() {
        }

        @Override
        public void onClose() {
            PhotoGalleryActivity.this.finish();
        }
    }

    class ImageFileFilter implements FilenameFilter {
        ImageFileFilter() {
        }

        @Override
        public boolean accept(File dir, String name) {
            // Example: with ".jpg" among the extensions, "a.jpg" passes and "a.JPG" does not.
            for (String extension : AppConstants.mediaExtensions) {
                if (name.endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    class PhotoLoader implements Runnable {
        PhotoLoader() {
        }

        @Override
        public void run() {
            // The listing runs on the worker thread; only the view updates below go to the UI
            // thread.
            final File[] loadedFiles = PhotoGalleryActivity.this.loadPhotoFiles();
            PhotoGalleryActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A missing folder and an empty folder both show the empty layout, and the
                    // grid and its list are cleared.
                    if (loadedFiles == null || loadedFiles.length <= 0) {
                        // Show the empty layout
                        PhotoGalleryActivity.this.relative_no_photo.setVisibility(View.VISIBLE);
                        PhotoGalleryActivity.this.photoFiles = null;
                        PhotoGalleryActivity.this.gridPhoto.setAdapter(null);
                    } else {
                        PhotoGalleryActivity.this.relative_no_photo.setVisibility(View.GONE);
                        // Copied into a new ArrayList, which both the new adapter and the detail
                        // screen receive.
                        PhotoGalleryActivity.this.photoFiles = new ArrayList<>(Arrays.asList(loadedFiles));
                        PhotoGalleryActivity.this.gridPhoto.setAdapter(new MyCreationAdapter(PhotoGalleryActivity.this, PhotoGalleryActivity.this.photoFiles));
                        // Returns to the top so a reload starts at the first item.
                        PhotoGalleryActivity.this.scrollView.fullScroll(View.FOCUS_UP);
                        PhotoGalleryActivity.this.scrollView.scrollTo(0, 0);
                        Logger.info("PhotoGalleryActivity", "showListPhoto: DONE " + PhotoGalleryActivity.this.photoFiles.size());
                    }
                }
            });
        }
    }

    class RetryPermissionListener implements DialogInterface.OnClickListener {
        RetryPermissionListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Retries with the same request code, so the result comes back through
            // onRequestPermissionsResult.
            PhotoGalleryActivity.this.requestStoragePermission();
        }
    }
}
