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

/**
 * Screen for picking a frame within one category. It returns the chosen frame's path, folder and
 * number to its caller through the activity result.
 */
public class PhotoFrameActivity extends NoTitleActivity implements FrameListener {
    /**
     * The trailing digit keeps the two keys distinct even when both are built in the same
     * millisecond.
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
    String frameNumber;
    @BindView(R.id.pager_frames)
    NonSwipeableViewPager mViewPager;
    List<FrameItem> selectedFrames;
    CustomInterstitial adManager;
    String framePath;
    @BindView(R.id.text_action_bar_title)
    TextView textTitle;
    private FrameCategory frameCategory;
    private boolean fromMenu = true;
    private int selectedPosition;
    private FrameItem selectedFrame;

    public PhotoFrameActivity() {
        MainApplication mainApplication = new MainApplication();
    }

    /**
     * The result is sent only from ResultCallback.onClose, so framePath and folderName must be set
     * before showAd is called.
     */
    private void setFramePathAndFolder(String str, String str2) {
        this.framePath = str;
        this.folderName = str2;
        this.adManager.showAd();
    }

    /**
     * Opens the menu when not started from it, then goes back
     */
    private void exitToMenu() {
        // fromMenu defaults to true, so the menu is relaunched only when the caller explicitly
        // passed false for MENU_GO_PHOTO_FRAME.
        if (!fromMenu) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.setFlags(268468224);
            startActivity(intent);
        }
        // This calls super directly because this class's onBackPressed routes here, and calling
        // the override would recurse.
        super.onBackPressed();
    }

    /**
     * The category id is ignored. The pager always gets the same single page.
     */
    private void loadFrameList(String str) {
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
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, fromMenu stays true.
            this.fromMenu = extras.getBoolean("MENU_GO_PHOTO_FRAME", true);
        }
        // The close callback is what delivers the result, so the interstitial must exist before
        // any frame can be opened.
        this.adManager = new CustomInterstitial(this, AdUnitConfig.photoFrameInterProvider, AdUnitConfig.googlePhotoFrameInterAdId, AdUnitConfig.facebookPhotoFrameInterAdId, false, new ResultCallback());
        this.adManager.preloadAds();
        setTitleText(getString(R.string.pc_text_title_photo_frames));
        this.btnHome.setVisibility(View.GONE);
        core.util.AppUtils.getInstance().setTouchListener(btnBack, new BackClickListener());
        mViewPager.addOnPageChangeListener(new PagePositionListener());
        // A missing "frame" extra leaves frameCategory null. loadFramesIfOnline and the page
        // listener check for that case.
        frameCategory = (FrameCategory) getIntent().getSerializableExtra("frame");
        folderName = getIntent().getStringExtra("folder");
        frameNumber = getIntent().getStringExtra("framenumber");
        // When offline, this shows a message and finishes immediately.
        loadFramesIfOnline(this);
    }

    private void showSettingsDialog() {
        AppUtils.showSettingsPromptWithListeners(this, new SettingsOpener(), null);
    }

    // Uses the stored frame if present, otherwise opens the download screen
    private void openFrame(FrameItem frameItem, int i, String str) {
        // For example, files dir "/files", folder "wedding" and position 3 give
        // "/files/wedding/.image_3.png".
        String absolutePath = String.format(Locale.getDefault(), getFilesDir().getAbsolutePath() + "/" + str + "/.image_%d.png", i);
        if (new File(absolutePath).exists()) {
            setFramePathAndFolder(absolutePath, str);
            return;
        }
        Intent intent = new Intent(this, DownloadFrameActivity.class);
        intent.putExtra("FOLDERNAME", str);
        intent.putExtra("POSITION", i);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new FramePagerAdapter(getSupportFragmentManager()));
    }

    private void showPermissionRationale(final String str, final int i) {
        AppUtils.showPermissionDeniedDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                AppUtils.requestPermission(PhotoFrameActivity.this, str, i);
            }
        }, null);
    }

    private void setTitleText(String str) {
        textTitle.setText(str);
        textTitle.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontPath));
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it asks for it and
     * returns false, and opening resumes in onRequestPermissionsResult.
     */
    boolean checkPermission(int i, String str) {
        if (AppUtils.hasPermission(this, str)) {
            return true;
        }
        AppUtils.requestPermission(this, str, i);
        return false;
    }

    public void loadFramesIfOnline(Activity activity) {
        AppInit.init();
        if (core.util.AppUtils.getInstance().isNetworkAvailable(activity.getApplicationContext())) {
            loadFrameList(this.frameCategory == null ? null : this.frameCategory.getCategoryId());
        } else {
            AppTracker.showMessage(R.string.pc_message_not_connect_network);
            finish();
        }
    }

    @Override
    public void onFrameItemSelected(ClickEvent clickEvent, Object obj, int i, String str) {
        if (obj instanceof FrameItem) {
            switch (clickEvent) {
                case PHOTO_FRAME_ITEM_CLICK:
                    this.selectedFrame = (FrameItem) obj;
                    // The position is stored one-based, so tapping the first item (i = 0) opens
                    // ".image_1.png".
                    this.selectedPosition = i + 1;
                    Logger.debug("PhotoFrameActivity", "mPhotoFramePosition = " + this.selectedPosition);
                    // 1212 must match the code checked in onRequestPermissionsResult.
                    if (checkPermission(1212, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        openFrame(this.selectedFrame, this.selectedPosition, str);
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
        // Any result that carries data is forwarded whatever its resultCode. A result without data
        // leaves this screen open.
        if (requestCode == 1 && data != null) {
            String stringExtra = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            String stringExtra2 = data.getStringExtra("foldername");
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_KEY_FRAME_PATH", stringExtra);
            intent.putExtra("foldername", stringExtra2);
            intent.putExtra("framenumber", this.frameNumber);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", (Serializable) this.selectedFrames);
            // -1 equals Activity.RESULT_OK.
            setResult(-1, intent);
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
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only the storage request made from onFrameItemSelected is handled here.
        if (i != 1212) {
            return;
        }
        if (AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // This reopens with folderName from the launching intent, not with the folder passed
            // along with the click.
            openFrame(this.selectedFrame, this.selectedPosition, this.folderName);
        } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", 1212);
        } else {
            // The rationale is no longer offered, so only the app settings screen can grant the
            // permission now.
            showSettingsDialog();
        }
    }


    /**
     * Runs when the interstitial closes. This is the only path that returns a frame already stored
     * on disk.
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
            PhotoFrameActivity.this.setResult(-1, intent);
            PhotoFrameActivity.this.finish();
        }
    }

    /**
     * Adapter for a single page, which holds the fragment for the frame list.
     */
    private class FramePagerAdapter extends FragmentPagerAdapter {
        public FramePagerAdapter(FragmentManager mVar) {
            super(mVar);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int i) {
            PhotoFrameActivity photoFrameActivity = PhotoFrameActivity.this;
            return FrameFragmentFactory.newInstance(photoFrameActivity, photoFrameActivity.selectedFrames, photoFrameActivity.folderName, photoFrameActivity.frameNumber, photoFrameActivity);
        }
    }

    class SettingsOpener implements DialogInterface.OnClickListener {
        SettingsOpener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            AppSettings.openAppSettings(PhotoFrameActivity.this, PhotoFrameActivity.this.getPackageName());
        }
    }

    /* Updates the title when the page changes */
    class PagePositionListener implements ViewPager.OnPageChangeListener {
        PagePositionListener() {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        /**
         * Page 0 gets the generic title and other pages get the category title. The title is left
         * unchanged when no category arrived.
         */
        @Override
        public void onPageSelected(int i) {
            String string;
            if (i == 0) {
                string = PhotoFrameActivity.this.getString(R.string.pc_text_title_photo_frames);
            } else if (PhotoFrameActivity.this.frameCategory == null) {
                return;
            } else {
                string = PhotoFrameActivity.this.frameCategory.getTitle();
            }
            PhotoFrameActivity.this.setTitleText(string);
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
