/*
 * Lets the user preview an image with GPU filters, adjust the selected filter's strength, and
 * return the filtered result. The image path arrives in an intent extra, and a background task
 * builds the effect thumbnails. That task merges their lock states with those stored in
 * preferences before it adds the thumbnail views on the UI thread. Picking a thumbnail applies its
 * filter and the seek bar tunes it; a locked effect is unlocked through a rewarded ad, and its new
 * state is saved. Apply first needs write-storage permission, then renders the filtered bitmap on
 * a worker thread, writes it to a file and returns that file's path as the result.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.AppUtils;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.components.effect.EffectLockState;
import anniversary.photo.frame.editor.ui.components.effect.EffectTools;
import anniversary.photo.frame.editor.ui.components.effect.LayoutEffects;
import anniversary.photo.frame.editor.ui.listener.UnlockListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.AppSettings;
import core.util.AppTracker;
import core.util.Logger;
import core.util.PrefsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterEffectsActivity extends NoTitleActivity implements View.OnClickListener, LayoutEffects.OnFilterListener, SeekBar.OnSeekBarChangeListener, UnlockListener {

    /**
     * One key serves both directions: start2 puts the source image path under it, and returnResult
     * puts the saved image path under it.
     */
    public static String KEY_APPLY_FILTER_PATH = "PHOTO_APPLY_FILTER_PATH";

    @BindView(R.id.avi_loading)
    AVLoadingIndicatorView aviLoading;

    @BindView(R.id.gpu_image_photo)
    GPUImageView gpuImage;

    @BindView(R.id.effectApply)
    ImageView imageApply;

    @BindView(R.id.effectCancel)
    ImageView imageCancel;

    @BindView(R.id.imageOriginEffect)
    ImageView imageOrigin;

    @BindView(R.id.linear_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.layoutSeekBar)
    LinearLayout layoutSeekBar;

    @BindView(R.id.listEffect)
    LinearLayout linearListEffects;

    @BindView(R.id.loadingListEffect)
    ProgressBar loadingEffect;

    @BindView(R.id.relative_original)
    RelativeLayout relativeOriginal;

    @BindView(R.id.seekBarAdjusterEffect)
    SeekBar seekBarAdjuster;

    @BindView(R.id.txtPercentageAdjuster)
    TextView textPercent;
    /**
     * The filter now on the preview; applyFilter compares its class with the new one to decide
     * whether to replace it.
     */
    private GPUImageFilter gpuFilter;

    /**
     * Built for each newly applied filter; it stays null until a filter is applied, and
     * onProgressChanged skips adjusting until then.
     */
    private EffectTools.Adjuster effectAdjuster;
    /**
     * Assigned on the loading thread before any effect view exists, so unlock callbacks from those
     * views always find it set.
     */
    private EffectTools.EffectList effectList;
    private String filterPath;

    public FilterEffectsActivity() {
    }

    private void checkStoragePermission() {
        // Request code 101 routes a later grant or denial back to onRequestPermissionsResult.
        if (ensurePermission(101, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            saveImage();
        }
    }

    private void saveEffectList(EffectTools.EffectList effects) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Stores lock states and titles as JSON under "EFFECTS_LOCK", the same key
        // loadSavedEffects reads back.
        PrefsHelper.putString("EFFECTS_LOCK", gson.toJson(new EffectLockState(effects.lockStates, effects.titles)));
    }

    private void resetEffectSelection() {
        // Effect indices start at 0, so -1 matches no layout and every effect loses its highlight.
        deselectOthers(-1);
    }

    private List<LayoutEffects.LockState> loadSavedEffects() {
        String data = PrefsHelper.getString("EFFECTS_LOCK", "");
        if (TextUtils.isEmpty(data)) {
            // A null return tells LoadEffectsTask that nothing was stored yet, so the defaults are
            // used and saved.
            return null;
        }
        com.google.gson.Gson gson = new com.google.gson.Gson();
        EffectLockState effectsList = gson.fromJson(data, EffectLockState.class);

        return effectsList.getLockStates();
    }

    private void setPreviewImage(File file) {
        Uri uri = Uri.fromFile(file);
        if ("file".equals(uri.getScheme())) {
            gpuImage.setImage(new File(uri.getPath()));
        } else {
            gpuImage.setImage(uri);
        }
        gpuImage.getGPUImage().requestRender();
        // CENTER_INSIDE fits the whole photo in the view without cropping.
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }

    private void hideLoading() {
        aviLoading.hide();
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the permission is already held; otherwise it fires the request and
     * returns false, and the answer comes later in onRequestPermissionsResult.
     */
    private boolean ensurePermission(int requestCode, String permission) {
        if (!AppUtils.hasPermission(this, permission)) {
            AppUtils.requestPermission(this, permission, requestCode);
            return false;
        }
        return true;
    }

    private void loadEffects() {
        loadingEffect.setVisibility(View.VISIBLE);
        // The spinner stays visible until LoadEffectsTask has added every effect view on the UI
        // thread.
        new Thread(new LoadEffectsTask()).start();
    }

    private void setListeners() {
        relativeOriginal.setOnClickListener(this);
        imageApply.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
    }

    private void showSettingsDialog() {
        AppUtils.showSettingsPromptWithListeners(this, new OpenSettingsListener(), new NoOpClickListener());
    }

    private void returnResult(String path) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(KEY_APPLY_FILTER_PATH, path);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The caller gets the saved path back in onActivityResult under the same key, with request
     * code req.
     */
    public static void start2(Activity activity, String path, int req) {
        Intent intent = new Intent(activity, FilterEffectsActivity.class);
        intent.putExtra(KEY_APPLY_FILTER_PATH, path);
        activity.startActivityForResult(intent, req);
    }

    private void saveOrReturn(String pathForSave) {
        // When the random value is 0, the window ignores touches while returnResult runs; both
        // branches return the same path.
        int numberClick = core.util.AppUtils.getInstance().randomInt(0, 3);
        if (numberClick == 0) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.returnResult(pathForSave);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            this.returnResult(pathForSave);
        }
    }

    private void showPermissionRationale(final String permission, final int requestCode) {
        // The positive action asks again with the same request code, so the answer goes back
        // through onRequestPermissionsResult; cancelling does nothing.
        AppUtils.showPermissionDeniedDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(FilterEffectsActivity.this, permission, requestCode);
            }
        }, new CancelClickListener());
    }

    private void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
        aviLoading.setIndicator("BallSpinFadeLoaderIndicator");
        aviLoading.show();
    }

    private void applyFilter(GPUImageFilter filter) {
        // A filter is replaced only when none is set yet or the new one is of a different class,
        // so choosing the same kind again keeps the current one and its adjustment. A null filter
        // is ignored once one is set.
        if (gpuFilter == null ||
                (filter != null && !gpuFilter.getClass().equals(filter.getClass()))) {
            gpuFilter = filter;
            gpuImage.setFilter(filter);
            effectAdjuster = new EffectTools.Adjuster(gpuFilter);
            // The seek bar shows only when the adjuster reports the filter as adjustable;
            // INVISIBLE keeps its space in the layout.
            layoutSeekBar.setVisibility(effectAdjuster.canAdjust() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void saveImage() {
        // The loading indicator is what blocks back navigation in onBackPressed until
        // SaveEffectTask hides it.
        showLoading();
        new Thread(new SaveEffectTask()).start();
    }

    private void deselectOthers(int index) {
        int count = linearListEffects.getChildCount();
        for (int i = 0; i < count; i++) {
            // The cast requires every child of the effect list to be a LayoutEffects, which
            // LoadEffectsTask keeps by adding only those.
            LayoutEffects layout = (LayoutEffects) linearListEffects.getChildAt(i);
            if (layout.getIndex() != index) {
                layout.setHighlighted(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the save indicator is on screen.
        if (!aviLoading.isShown()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.effectApply: {
                checkStoragePermission();
                break;
            }
            case R.id.effectCancel: {
                finish();
                break;
            }
            case R.id.relative_original: {
                resetEffectSelection();
                // A plain GPUImageFilter draws the photo unchanged; the seek bar goes to 0 and is
                // hidden because it has no effect to tune.
                gpuFilter = new GPUImageFilter();
                gpuImage.setFilter(gpuFilter);
                seekBarAdjuster.setProgress(0);
                layoutSeekBar.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_filter_effects);
        ButterKnife.bind(this);

        hideLoading();

        seekBarAdjuster.setOnSeekBarChangeListener(this);
        layoutSeekBar.setVisibility(View.INVISIBLE);
        filterPath = getIntent().getStringExtra(KEY_APPLY_FILTER_PATH);
        setListeners();

        setPreviewImage(new File(filterPath));

        loadEffects();
        LinearLayout layoutAds = findViewById(R.id.layoutAds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFilterSelected(String name, GPUImageFilter filter, int adjustableIndex, int index) {
        Logger.log("onFIlterClicked: " + index);
        // The chosen effect keeps its own highlight; only the others are cleared.
        deselectOthers(index);

        applyFilter(filter);
        gpuImage.requestRender();

        // An adjustableIndex of -1 puts the bar at 0; setProgress reaches onProgressChanged when
        // the value changes, which pushes the value into the new adjuster.
        seekBarAdjuster.setProgress(adjustableIndex == -1 ? 0 : adjustableIndex);
    }

    /**
     * A locked effect is unlocked, and its state stored, only when the rewarded ad grants its
     * reward.
     */
    @Override
    public void onUnlockRequested(final LayoutEffects effect) {
        final RewardedAd rewardedAd = new RewardedAd(this, getString(R.string.KEY_GOOGLE_REWARD));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                rewardedAd.show(FilterEffectsActivity.this, new RewardedAdCallback() {
                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        // The list entry is what gets saved, and the view change is what the user
                        // sees; both are updated before saving so that they agree.
                        effectList.lockStates.set(effect.getIndex(), LayoutEffects.LockState.UNLOCKED);
                        effect.setLockState(LayoutEffects.LockState.UNLOCKED);
                        saveEffectList(effectList);
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Until a filter is applied there is no adjuster, so only a re-render happens.
        if (effectAdjuster != null) {
            textPercent.setText(progress + "%");
            effectAdjuster.adjust(progress);

        }
        gpuImage.requestRender();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // Granted means save; denied but with a rationale due means explain and ask again;
                // otherwise the user is sent to the settings page.
                if (AppUtils.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    saveImage();
                } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    showPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", 101);
                } else {
                    showSettingsDialog();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    class SaveEffectTask implements Runnable {
        SaveEffectTask() {
        }

        @Override
        public void run() {
            // The file name is appended without a separator, so the folder value must end with
            // one; each save writes the same ".ImageEffect.jpg" name.
            final String folderPathImage = AppConstants.imageFolder;
            AppSettings.createFolder(folderPathImage);
            final String pathForSave = folderPathImage + ".ImageEffect.jpg";
            // The filtered bitmap is rendered on this worker thread, and only the outcome is
            // handed to the UI thread.
            final boolean bSuccess = AppSettings.writeBitmap(gpuImage.getGPUImage().getBitmapWithFilterApplied(), pathForSave);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bSuccess) {
                        FilterEffectsActivity.this.saveOrReturn(pathForSave);
                    } else {
                        // On failure the message depends on the network: a save error when online,
                        // a no-connection notice otherwise.
                        AppTracker.showMessage(core.util.AppUtils.getInstance().isNetworkAvailable(FilterEffectsActivity.this.getBaseContext()) ? R.string.pc_error_save_image : R.string.pc_message_not_connect_network);
                    }

                    // The loading overlay is removed in both outcomes, which re-enables back.
                    FilterEffectsActivity.this.hideLoading();
                }
            });
        }
    }

    class NoOpClickListener implements DialogInterface.OnClickListener {
        NoOpClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class OpenSettingsListener implements DialogInterface.OnClickListener {
        OpenSettingsListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens this app's system settings page so that the user can grant the permission
            // there.
            AppSettings.openAppSettings(FilterEffectsActivity.this, FilterEffectsActivity.this.getPackageName());
        }
    }

    class CancelClickListener implements DialogInterface.OnClickListener {
        CancelClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class LoadEffectsTask implements Runnable {
        LoadEffectsTask() {
        }

        @Override
        public void run() {
            // Runs off the UI thread; preference reads and list building happen here, and only
            // view creation is posted back.
            final EffectTools.EffectList effectData = EffectTools.buildEffectList();
            List<LayoutEffects.LockState> effectsStatus = loadSavedEffects();
            if (effectsStatus == null) {
                effectsStatus = effectData.lockStates;
                // On the first run the default states are persisted at once; merged lists are not
                // saved here.
                saveEffectList(effectData);
            } else if (effectsStatus.size() < effectData.lockStates.size()) {
                // Effects added since the states were stored take their default states.
                effectsStatus.addAll(effectData.lockStates.subList(effectsStatus.size(), effectData.lockStates.size()));
            }

            // The lambda below needs an effectively final reference, so the merged list is copied
            // into one.
            final List<LayoutEffects.LockState> finalEffectsStatus = effectsStatus;
            effectData.lockStates = effectsStatus;
            effectList = effectData;

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    FilterEffectsActivity activity = FilterEffectsActivity.this;
                    int len = effectData.filters.size();
                    // The loop runs to filters.size() and reads titles, resource ids and lock
                    // states at the same index, so those lists need at least as many entries.
                    // Stored states beyond that count are ignored; with 12 stored and 10 built,
                    // states 10 and 11 are never read.
                    for (int i = 0; i < len; i++) {
                        LayoutEffects layout = new LayoutEffects(activity);
                        layout.setListenerForUnlockAds(FilterEffectsActivity.this);
                        layout.setIndex(i);
                        layout.setTitle(effectData.titles.get(i));
                        layout.setEffect(effectData.filters.get(i), effectData.resourceIds.get(i));
                        layout.setLockState(finalEffectsStatus.get(i));
                        layout.setHighlighted(false);
                        layout.attachTo(activity);
                        linearListEffects.addView(layout);
                    }
                    loadingEffect.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
}
