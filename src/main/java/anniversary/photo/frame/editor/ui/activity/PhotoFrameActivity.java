/*
 * Hosts a single-page frame picker and returns the chosen frame's file path to the screen that
 * started it. onCreate reads the category, folder and frame-number extras and preloads an
 * interstitial. Only when the network is available does it attach a one-page adapter, whose
 * fragment reports taps through onFrameItemSelected. A tap stores the one-based position and, once
 * write-storage permission is held, either reuses the PNG already in app storage or starts the
 * download screen. Both routes finish the same way: the ad close callback or onActivityResult puts
 * path, folder, frame number and frame list into the result and finishes.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.AppInit;
import anniversary.photo.frame.editor.AppUtils;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.model.FrameCategory;
import anniversary.photo.frame.editor.model.FrameItem;
import anniversary.photo.frame.editor.ui.custom.NonSwipeableViewPager;
import anniversary.photo.frame.editor.ui.fragments.FrameFragmentFactory;
import anniversary.photo.frame.editor.ui.listener.FrameListener;
import anniversary.photo.frame.editor.ui.options.ClickEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.AppSettings;
import core.util.AppTracker;
import core.util.Logger;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class PhotoFrameActivity extends NoTitleActivity implements FrameListener {
    /**
     * Built from the creation time plus a suffix digit, so the two keys differ. For example, a
     * time of 1000 gives "10001" and "10002". In this class they are only logged in onCreate.
     */
    public final String adCategoryKey = System.currentTimeMillis() + "1";
    public final String adListKey = System.currentTimeMillis() + "2";
    @BindView(R.id.linear_ad)
    LinearLayout linear_ad;
    String folderName;
    @BindView(R.id.btnBack)
    LinearLayout btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    /**
     * Copied unchanged from the "framenumber" extra into the fragment and into both result
     * intents.
     */
    String frameNumber;
    @BindView(R.id.pager_frames)
    NonSwipeableViewPager mViewPager;
    /**
     * Handed to the fragment and put in the result under BUNDLE_KEY_FRAME_SELECTED; this class
     * only reads it.
     */
    List<FrameItem> selectedFrames;
    CustomInterstitial adManager;
    /**
     * Set only when the frame is already on disk, and read by ResultCallback when the ad closes.
     */
    String framePath;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    private FrameCategory frameCategory;
    /**
     * Defaults to true; when false, going back first opens MenuActivity as a fresh task.
     */
    private boolean fromMenu = true;
    /**
     * These two fields keep the tap's data across the permission prompt, so
     * onRequestPermissionsResult can resume the open with the same one-based position.
     */
    private int selectedPosition;
    private FrameItem selectedFrame;

    public PhotoFrameActivity() {
        // The new MainApplication object is not stored anywhere.
        new MainApplication();
    }

    /**
     * Used when the frame file already exists. It stores the path and folder for ResultCallback to
     * read, then shows the ad.
     */
    private void setFramePathAndFolder(String path, String folder) {
        this.framePath = path;
        this.folderName = folder;
        // No result is set here; it is set in ResultCallback.onClose, the close callback given to
        // this ad manager.
        this.adManager.showAd();
    }

    /**
     * Opens the menu when not started from it, then goes back
     */
    private void exitToMenu() {
        if (!fromMenu) {
            Intent intent = new Intent(this, MenuActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the current task so the menu becomes its
            // root; super.onBackPressed below still closes this screen in either case.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Calls the superclass directly, because this class's own onBackPressed leads back here
        // and would recurse.
        super.onBackPressed();
    }

    /**
     * The category id is not used; the adapter always shows one page built from the fields.
     */
    private void loadFrameList(String categoryId) {
        setupViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_photo_frame);
        ButterKnife.bind(this);
        Logger.debug("PhotoFrameActivity", "");
        Logger.debug("PhotoFrameActivity", "keyManagerAdCategoryFrame = " + adCategoryKey);
        Logger.debug("PhotoFrameActivity", "keyManagerAdListFrame = " + adListKey);
        Logger.debug("PhotoFrameActivity", "");
        // Without extras, fromMenu stays true and back simply closes the screen.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.fromMenu = extras.getBoolean("MENU_GO_PHOTO_FRAME", true);
        }
        // ResultCallback is the close callback, so closing this ad ends the screen with a result.
        this.adManager = new CustomInterstitial(this, AdUnitConfig.photoFrameInterProvider, AdUnitConfig.googlePhotoFrameInterAdId, AdUnitConfig.facebookPhotoFrameInterAdId, false, new ResultCallback());
        this.adManager.preloadAds();
        setTitleText(getString(R.string.pc_text_title_photo_frames));
        this.btnHome.setVisibility(View.GONE);
        // The back button is routed to onBackPressed, so it follows the same path as the system
        // back key.
        core.util.AppUtils.getInstance().setTouchListener(btnBack, new BackClickListener());
        mViewPager.addOnPageChangeListener(new PagePositionListener());
        // A missing "frame" extra leaves frameCategory null. loadFramesIfOnline and the page
        // listener check for that case.
        frameCategory = (FrameCategory) getIntent().getSerializableExtra("frame");
        folderName = getIntent().getStringExtra("folder");
        frameNumber = getIntent().getStringExtra("framenumber");
        // Must run after the extras are read, since the page fragment is built from folderName and
        // frameNumber.
        loadFramesIfOnline(this);
    }

    private void showSettingsDialog() {
        AppUtils.showSettingsPromptWithListeners(this, new SettingsOpener(), null);
    }

    // Uses the stored frame if present, otherwise opens the download screen
    private void openFrame(FrameItem frameItem, int position, String folder) {
        // Example: folder "f1" and position 3 give <filesDir>/f1/.image_3.png.
        String absolutePath = String.format(Locale.getDefault(), getFilesDir().getAbsolutePath() + "/" + folder + "/.image_%d.png", position);
        if (new File(absolutePath).exists()) {
            setFramePathAndFolder(absolutePath, folder);
            return;
        }
        Intent intent = new Intent(this, DownloadFrameActivity.class);
        intent.putExtra("FOLDERNAME", folder);
        intent.putExtra("POSITION", position);
        // Request code 1 is the code onActivityResult matches to forward the download's result.
        startActivityForResult(intent, 1);
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new FramePagerAdapter(getSupportFragmentManager()));
    }

    private void showPermissionRationale(final String permission, final int requestCode) {
        // Shown after a denial that can still be explained; the positive button re-requests with
        // the same code, so onRequestPermissionsResult runs again.
        AppUtils.showPermissionDeniedDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                AppUtils.requestPermission(PhotoFrameActivity.this, permission, requestCode);
            }
        }, null);
    }

    private void setTitleText(String title) {
        textTitle.setText(title);
        // The typeface is created from assets on every call, including each title change from the
        // page listener.
        textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
    }

    /**
     * Returns true at once when the permission is granted. Otherwise it starts the request and
     * returns false, leaving the rest to onRequestPermissionsResult.
     */
    boolean checkPermission(int requestCode, String permission) {
        if (AppUtils.hasPermission(this, permission)) {
            return true;
        }
        AppUtils.requestPermission(this, permission, requestCode);
        return false;
    }

    public void loadFramesIfOnline(Activity activity) {
        AppInit.init();
        if (core.util.AppUtils.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
            loadFrameList(this.frameCategory == null ? null : this.frameCategory.getCategoryId());
        } else {
            AppTracker.showMessage(R.string.pc_message_not_connect_network);
            // With no network the screen closes at once, without setting a result here.
            finish();
        }
    }

    @Override
    public void onFrameItemSelected(ClickEvent clickEvent, Object item, int position, String folder) {
        // Only FrameItem taps of type PHOTO_FRAME_ITEM_CLICK act; any other item or event is
        // ignored.
        if (item instanceof FrameItem) {
            switch (clickEvent) {
                case PHOTO_FRAME_ITEM_CLICK:
                    this.selectedFrame = (FrameItem) item;
                    // The position is stored one-based, so tapping the first item (position 0) opens
                    // ".image_1.png".
                    this.selectedPosition = position + 1;
                    Logger.debug("PhotoFrameActivity", "mPhotoFramePosition = " + this.selectedPosition);
                    // 1212 is the request code onRequestPermissionsResult filters on; on refusal
                    // the tapped frame and position stay in the fields.
                    if (checkPermission(1212, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        openFrame(this.selectedFrame, this.selectedPosition, folder);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    // Returns the downloaded frame to the caller
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null data is forwarded whatever the result code; a return with no data leaves
        // this screen open.
        if (requestCode == 1 && data != null) {
            String path = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            String folder = data.getStringExtra("foldername");
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_FRAME_PATH", path);
            intent.putExtra("foldername", folder);
            // Frame number and frame list come from this activity, not from the download result.
            intent.putExtra("framenumber", this.frameNumber);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) this.selectedFrames);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exitToMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request made from a frame tap is handled.
        if (requestCode != 1212) {
            return;
        }
        if (AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Uses folderName from the intent, since the folder reported by the tap was not
            // stored.
            openFrame(this.selectedFrame, this.selectedPosition, this.folderName);
        } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", 1212);
        } else {
            // Reached when the system will no longer show the prompt; only the app's settings page
            // can grant the permission then.
            showSettingsDialog();
        }
    }


    /**
     * Builds the same result as onActivityResult, but with the path that setFramePathAndFolder
     * stored.
     */
    class ResultCallback implements CustomInterstitial.CloseCallback {
        ResultCallback() {
        }

        @Override
        public void onClose() {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_FRAME_PATH", PhotoFrameActivity.this.framePath);
            intent.putExtra("foldername", PhotoFrameActivity.this.folderName);
            intent.putExtra("framenumber", PhotoFrameActivity.this.frameNumber);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) PhotoFrameActivity.this.selectedFrames);
            PhotoFrameActivity.this.setResult(RESULT_OK, intent);
            PhotoFrameActivity.this.finish();
        }
    }

    private class FramePagerAdapter extends FragmentPagerAdapter {
        public FramePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Always one page, so position 0 is the only page.
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // Built from the current field values when the pager asks for the page fragment.
            return FrameFragmentFactory.newInstance(PhotoFrameActivity.this, selectedFrames, folderName, frameNumber, PhotoFrameActivity.this);
        }
    }

    class SettingsOpener implements DialogInterface.OnClickListener {
        SettingsOpener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens this app's page in the system settings.
            AppSettings.openAppSettings(PhotoFrameActivity.this, PhotoFrameActivity.this.getPackageName());
        }
    }

    /* Updates the title when the page changes */
    class PagePositionListener implements ViewPager.OnPageChangeListener {
        PagePositionListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            String title;
            // Position 0 gets the generic title. Other positions use the category title and are
            // skipped when no category was passed.
            if (position == 0) {
                title = PhotoFrameActivity.this.getString(R.string.pc_text_title_photo_frames);
            } else if (PhotoFrameActivity.this.frameCategory == null) {
                return;
            } else {
                title = PhotoFrameActivity.this.frameCategory.getTitle();
            }
            PhotoFrameActivity.this.setTitleText(title);
        }
    }

    /* Back click listener */
    class BackClickListener implements TouchListener {
        BackClickListener() {
        }

        @Override
        public void onTouch(View view, MotionEvent motionEvent) {
            PhotoFrameActivity.this.onBackPressed();
        }
    }

}
