/*
 * Shows the screen after a photo is saved: a preview sized to the image's shape, the saved path,
 * share buttons, native ad slots and a list of other apps read from preferences. onCreate binds
 * the views, reads the saved path from the launching intent, and routes the eleven registered
 * views through onTouch into onClick. Back and home taps do not navigate straight away. They store
 * the wanted action in backAction and show an interstitial, and NavigationCallback.onClose carries
 * out that action when the ad closes. A result for request 106 opens the photo editor with the
 * returned frame.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.libsticker.type.StickerType;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RatingPrompt;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.adutils.AdUtils;
import anniversary.photo.frame.editor.adutils.CustomInterstitial;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.model.AppInfo;
import anniversary.photo.frame.editor.ui.adapter.SavedAppListAdapter;
import anniversary.photo.frame.editor.ui.components.LoadingHelper;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import butterknife.BindView;
import butterknife.ButterKnife;

import anniversary.photo.frame.editor.model.FrameItem;
import core.util.AppUtils;
import core.util.PrefsHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.shimmer.ShimmerFrameLayout;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SavedPhotoActivity extends NoTitleActivity implements View.OnClickListener, TouchListener {

    @BindView(R.id.image_back)
    ImageView btnBack;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.btnShareFacebook)
    RelativeLayout btnShareFacebook;
    @BindView(R.id.btnShareGooglePlus)
    RelativeLayout btnShareGooglePlus;
    @BindView(R.id.btnShareInstagram)
    RelativeLayout btnShareInstagram;
    @BindView(R.id.btnShareMessageDefault)
    RelativeLayout btnShareMessageDefault;
    @BindView(R.id.btnShareMessageFacebook)
    RelativeLayout btnShareMessageFacebook;
    @BindView(R.id.btnShareMessageMore)
    RelativeLayout btnShareMessageMore;
    @BindView(R.id.btnShareTwitter)
    RelativeLayout btnShareTwitter;
    @BindView(R.id.iconShareFacebook)
    ImageView iconShareFacebook;
    @BindView(R.id.iconShareGooglePlus)
    ImageView iconShareGooglePlus;
    @BindView(R.id.iconShareInstagram)
    ImageView iconShareInstagram;
    @BindView(R.id.iconShareMessageDefault)
    ImageView iconShareMessageDefault;
    @BindView(R.id.iconShareMessageFacebook)
    ImageView iconShareMessageFacebook;
    @BindView(R.id.iconShareMessageMore)
    ImageView iconShareMessageMore;
    @BindView(R.id.iconShareTwitter)
    ImageView iconShareTwitter;
    @BindView(R.id.image_photo_saved)
    ImageView imagePhotoSaved;
    @BindView(R.id.mainViewSavePhoto)
    LinearLayout mainViewSavePhoto;
    @BindView(R.id.text_save_path)
    TextView textPhotoPath;

    @BindView(R.id.image_app)
    ImageView image_app;
    @BindView(R.id.rcview_moreapp)
    RecyclerView rcview_moreapp;
    @BindView(R.id.relative_most_popular_app)
    RelativeLayout relative_most_popular_app;

    @BindView(R.id.layoutAdRecommendedSave)
    LinearLayout linear_ad;
    @BindView(R.id.shimmer_300)
    ShimmerFrameLayout shimmer_300;
    @BindView(R.id.cardSavePhoto)
    CardView cardSavePhoto;

    /**
     * Interstitial created in onCreate. onBackPressed and the back and home taps call showAd on
     * it, so it must exist before any of them can run.
     */
    CustomInterstitial adManager;

    /**
     * Set from the same intent extra as sharePath. It feeds the preview load and the detail
     * screen, while sharePath goes to the share helper.
     */
    private String photoPath;
    private LoadingHelper shareHelper;
    private String sharePath = "";

    /**
     * Navigation to run when the interstitial closes: 1 goes back and 2 goes home. onCreate sets
     * 3, which onClose treats as no action, the same as the initial 0.
     */
    int backAction = 0;
    /**
     * Time in ms of the last accepted "more" share tap, used for a one-second debounce. The
     * initial 0 lets the first tap through.
     */
    private long lastShareTime = 0L;

    public SavedPhotoActivity() {
        new MainApplication();
    }

    /**
     * Fills the app list from the JSON array stored under ALL_APPS. When nothing is stored, the
     * default value skips the step and the list is left without an adapter.
     */
    private void loadMoreApps() {
        String appList = PrefsHelper.getString("ALL_APPS","");

        if (!appList.equals("")) {
            // Gson parses the stored text as an AppInfo array; text that is not such an array
            // makes fromJson throw here.
            AppInfo[] appInfoList = new Gson().fromJson(appList, AppInfo[].class);
            // Arrays.asList returns a fixed-size list backed by the array, so adding to it or
            // removing from it throws.
            List<AppInfo> list = Arrays.asList(appInfoList);

            SavedAppListAdapter moreAppsAdapter = new SavedAppListAdapter(this, list);
            rcview_moreapp.setAdapter(moreAppsAdapter);

        }
    }

    /**
     * Starts PhotoEditorActivity in frame mode with the given frame file and frame. It then resets
     * the stored sticker page to 0 and finishes this screen, so this screen is gone from the stack
     * once the editor opens.
     */
    private void openEditor(String filePath, FrameItem frame) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", filePath);
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", frame);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.NONE);
        startActivity(intent);
        resetStickerIndex();
        finish();
    }

    /**
     * Shows the rating prompt while the stored isRated value is 0, which is also the default when
     * none is stored. The startup checks run either way.
     */
    private void checkRatingAndProceed() {
        int rated = PrefsHelper.getInt("isRated", 0);
        if (rated == 0) {
            new RatingPrompt().show(this);
        }
        runStartupChecks();
    }

    private void resetStickerIndex() {
        PrefsHelper.putInt("STICKER_INDEX_PAGE", 0);
    }

    private void runStartupChecks() {
        readEditorDefaults();
    }

    private void readEditorDefaults() {
        int screenWidth = ScreenInfo.screenWidth;
    }

    /**
     * Opens PhotoDetailActivity on a one-item list holding the saved file; IMAGE_SELECTED is that
     * file as a path string and issaved is passed as true. Does nothing once the activity is
     * finishing.
     */
    private void openPhotoDetail(String photoPath) {
        if (!isFinishing()) {
            ArrayList<File> listPhotos = new ArrayList<>();
            listPhotos.add(new File(photoPath));

            Bundle bundle = new Bundle();
            bundle.putString("IMAGE_SELECTED", String.valueOf(listPhotos.get(0)));
            bundle.putSerializable("LIST_PHOTO", listPhotos);
            bundle.putBoolean("issaved", true);

            Intent intent = new Intent(this, PhotoDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Shows a full-screen, cancelable ad dialog. The close button and the ad request both wait
     * 2000 ms, so during that time only the back key can dismiss the dialog.
     */
    private void showAdDialog() {
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar_FullScreenDialog);
            dialog.setContentView(R.layout.ad_dialog);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            dialog.setCancelable(true);

            final LinearLayout linQuit = dialog.findViewById(R.id.linear_ad_most_popular);
            final ImageView close = dialog.findViewById(R.id.img_close);
            CardView cardAd = dialog.findViewById(R.id.cardAd);
            final ShimmerFrameLayout shimmer_300 = dialog.findViewById(R.id.shimmer_300);

            // The no-argument Handler uses the calling UI thread's looper, so the delayed work
            // runs there. It is not cancelled when the dialog is dismissed earlier.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    close.setVisibility(View.VISIBLE);
                    // Runs before the saved-photo ad ids and provider are read from AdUnitConfig.
                    AdUnitConfig.loadAdConfig(SavedPhotoActivity.this, false);
                    AdUtils.showAdWithFallback(SavedPhotoActivity.this, linQuit, shimmer_300,
                            AdUnitConfig.googleNativeSavedPhotoAdId, AdUnitConfig.facebookNativeSavedPhotoAdId,
                            AdUnitConfig.nativeSavedPhotoProvider,
                            300);
                }
            }, 2000);

            close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Decodes the saved file with Glide, shows the bitmap and sets the preview card to 120 dp wide
     * with a height chosen from the width-to-height ratio. On a failed load nothing is shown and
     * the card keeps its layout size.
     */
    private void loadPhotoAspectRatio() {
        Glide.with(this)
                .asBitmap()
                .load(photoPath)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imagePhotoSaved.setImageBitmap(resource);
                        double width = resource.getWidth();
                        double height = resource.getHeight();
                        // Rounding to two places through a string yields the same double as the
                        // literals below, so the == tests can match. Locale.US keeps '.' as the
                        // decimal mark that Double.valueOf expects. Example: 1080x1920 gives
                        // 0.5625, formatted as "0.56", so the card becomes 120x213 dp.
                        double ratio = Double.valueOf(String.format(Locale.US, "%.2f", width / height));

                        if (ratio == 1.0d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 120)));
                        } else if (ratio == 0.57d || ratio == 0.56d || ratio == 0.6d || ratio == 0.61d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 213)));
                        } else if (ratio == 0.75d || ratio == 0.72d || ratio == 0.73d || ratio == 0.68d || ratio == 0.84d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 160)));
                        } else if (ratio == 1.33d || ratio == 1.67d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 90)));
                        } else if (ratio == 1.78d || ratio == 1.79d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 68)));
                        } else if (ratio == 2.28d || ratio == 2.29d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 53)));
                        } else if (ratio == 2.0d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 60)));
                        } else if (ratio >= 3.0d && ratio <= 3.33d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 40)));
                        } else if (ratio == 0.67d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 180)));
                        } else if (ratio == 1.5d || ratio == 1.51d) {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 80)));
                        } else {
                            cardSavePhoto.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.dpToPx(SavedPhotoActivity.this, 120), AppUtils.dpToPx(SavedPhotoActivity.this, 120)));
                        }
                    }
                });
    }

    /**
     * Views registered in onCreate report here, and every event they deliver is handed to onClick.
     */
    @Override
    public void onTouch(View v, MotionEvent event) {
        onClick(v);
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the task before HomeActivity
     * starts, leaving it as the task's only screen.
     */
    void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 106 that carry data go on; the extras read below may still be
        // null if absent.
        if (requestCode != 106 || data == null) {
            return;
        }
        String filePath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
        FrameItem frame = (FrameItem) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        // On a random half of results, FLAG_NOT_TOUCHABLE is set just for the openEditor call and
        // cleared right after. Both branches end in openEditor.
        if (AppUtils.getInstance().randomInt(0, 1) == 0) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            openEditor(filePath, frame);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            return;
        }
        openEditor(filePath, frame);
    }

    /**
     * backAction has to be set before showAd, because onClose reads it when the ad closes.
     */
    @Override
    public void onBackPressed() {
        backAction = 1;
        adManager.showAd();
    }

    @Override
    public void onClick(View v) {

        // Back and home set backAction and then show the interstitial. Share taps pass sharePath
        // to the LoadingHelper created in onCreate.
        switch (v.getId()) {
            case R.id.btnHome:
                backAction = 2;
                adManager.showAd();
                return;
            case R.id.image_back:
                backAction = 1;
                adManager.showAd();
                return;
            case R.id.relative_most_popular_app:
                showAdDialog();
                return;
            case R.id.image_photo_saved:
                openPhotoDetail(photoPath);
                return;
            case R.id.btnShareFacebook:
                shareHelper.shareFacebook(this, sharePath);
                return;
            case R.id.btnShareGooglePlus:
                shareHelper.shareGooglePlus(this, sharePath);
                return;
            case R.id.btnShareInstagram:
                shareHelper.shareInstagram(this, sharePath);
                return;
            case R.id.btnShareMessageDefault:
                shareHelper.shareMessageDefault(this, sharePath);
                return;
            case R.id.btnShareMessageFacebook:
                shareHelper.shareMessageFacebook(this, sharePath);
                return;
            case R.id.btnShareMessageMore:
                // Ignores a tap within 1000 ms of the last accepted one. For example, a tap 400 ms
                // after it does nothing and does not move lastShareTime.
                if (System.currentTimeMillis() - lastShareTime < 1000) {
                    return;
                }
                lastShareTime = System.currentTimeMillis();
                shareHelper.shareMore(this, sharePath);
                return;
            case R.id.btnShareTwitter:
                shareHelper.shareTwitter(this, sharePath);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_saved_photo);

        // Must run before any view field is used below; the lookups are done by
        // SavedPhotoActivity_ViewBinding.
        ButterKnife.bind(this);

        checkRatingAndProceed();

        // Marks that no navigation is pending, so an interstitial closed before any back or home
        // tap does nothing in onClose.
        backAction = 3;

        AdUnitConfig.loadAdConfig(this, false);
        AdUtils.showAdWithFallback(this,linear_ad,shimmer_300,AdUnitConfig.googleNativePhotoGalleryAdId, AdUnitConfig.facebookNativePhotoGalleryAdId,
                AdUnitConfig.nativePhotoGalleryProvider, 300);

        // The interstitial gets a NavigationCallback, which ties its close to backAction.
        // loadAdsByNetwork starts the ad load right away.
        adManager = new CustomInterstitial(this, AdUnitConfig.saveScreenInterProvider, AdUnitConfig.googleSaveScreenInterAdId, AdUnitConfig.facebookSaveScreenInterAdId, false, new NavigationCallback());
        adManager.loadAdsByNetwork();

        // The intent must carry BUNDLE_KEY_PHOTO_SAVED_PATH: without it savedPath is null and the
        // replace call below throws.
        String savedPath = getIntent().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        photoPath = savedPath;
        sharePath = savedPath;
        shareHelper = new LoadingHelper();
        // Only the displayed text drops each "mnt/" occurrence, so "/mnt/sdcard/a.jpg" shows as
        // "/sdcard/a.jpg". photoPath and sharePath keep the full path.
        String path = savedPath.replace("mnt/", "");

        textPhotoPath.setText(String.format(getString(R.string.pc_title_path), path));
        loadPhotoAspectRatio();
        // The share icons are not registered; only their parent layouts are.
        AppUtils.getInstance().setTouchListener(btnBack, this);
        AppUtils.getInstance().setTouchListener(btnHome, this);
        AppUtils.getInstance().setTouchListener(btnShareFacebook, this);
        AppUtils.getInstance().setTouchListener(btnShareInstagram, this);
        AppUtils.getInstance().setTouchListener(btnShareMessageDefault, this);
        AppUtils.getInstance().setTouchListener(btnShareGooglePlus, this);
        AppUtils.getInstance().setTouchListener(btnShareMessageFacebook, this);
        AppUtils.getInstance().setTouchListener(btnShareMessageMore, this);
        AppUtils.getInstance().setTouchListener(btnShareTwitter, this);
        AppUtils.getInstance().setTouchListener(imagePhotoSaved, this);
        AppUtils.getInstance().setTouchListener(relative_most_popular_app, this);

        Animation buttonSwingAnim = AnimationUtils.loadAnimation(this, R.anim.ad_button_anim);
        image_app.setAnimation(buttonSwingAnim);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,
                        false);
        rcview_moreapp.setLayoutManager(linearLayoutManager);
        // Turns off nested scrolling so the list does not scroll on its own inside its parent
        // layout.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(rcview_moreapp, false);
        loadMoreApps();
    }

    /**
     * Runs the action held in backAction when the interstitial closes. Values other than 1 and 2
     * leave the screen as it is.
     */
    class NavigationCallback implements CustomInterstitial.CloseCallback {
        NavigationCallback() {
        }

        @Override
        public void onClose() {
            int navAction = backAction;
            if (navAction != 1) {
                if (navAction != 2) return;
                goHome();
            } else {
                // SavedPhotoActivity.super calls the base class's onBackPressed, not the override
                // above, so closing the ad performs the back navigation instead of showing the ad
                // again.
                SavedPhotoActivity.super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
