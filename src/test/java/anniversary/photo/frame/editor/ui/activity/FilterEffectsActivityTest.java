/*
 * Tests the effects screen: locked effects and the reward that unlocks them, lock states stored by
 * an earlier run, Original and Cancel, the storage-permission refusal, and Apply's saved file.
 * GPUImage's render is shadowed to return a fixed red bitmap, and enableGl must run before the
 * activity is built so GPUImage accepts the device. open writes a 20×20 PNG to the cache, starts
 * FilterEffectsActivity on its path and waits for the effect list. apply grants storage and waits
 * for RESULT_OK. After each test, drainAsyncTasks waits out the serial AsyncTask queue these
 * screens leave busy. The public static helpers can be used by other tests too.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.ui.components.effect.EffectTools;

import com.google.android.gms.ads.rewarded.RewardedAd;

import core.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Config shadow replaces GPUImage in every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FilterEffectsActivityTest.ShadowGPUImage.class)
public class FilterEffectsActivityTest {

    /**
     * GPUImage renders through OpenGL ES, which Robolectric does not run (the real call waits for
     * a GL frame that never comes): the render step alone hands back a red picture.
     */
    @Implements(GPUImage.class)
    public static class ShadowGPUImage {
        @Implementation
        protected Bitmap getBitmapWithFilterApplied() {
            // A new 20×20 red bitmap on each call, whatever filter is set.
            Bitmap rendered = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            rendered.eraseColor(Color.RED);
            return rendered;
        }
    }

    /** GPUImage refuses a device without OpenGL ES 2. */
    public static void enableGl() {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        // The shadowed ActivityManager reports this configuration from now on.
        shadowOf(manager).setDeviceConfigurationInfo(info);
    }

    /**
     * GPUImage's image load waits up to 3 s on the shared AsyncTask queue for a GL surface that
     * Robolectric never makes; the queue is left empty for the next tests.
     */
    @After
    public void tearDown() throws InterruptedException {
        drainAsyncTasks();
    }

    public static void drainAsyncTasks() throws InterruptedException {
        // A no-op task on the serial executor runs only after everything queued before it, so its
        // count-down marks the queue as drained.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Thirty seconds at most; past that the test fails instead of hanging.
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    /** The effects screen on a photo, once its effect list is built. */
    public static FilterEffectsActivity open(Intent intent) {
        // Must come before the activity is built.
        enableGl();
        FilterEffectsActivity activity = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.listEffect);
        // The effect list being filled marks the screen as ready.
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 0));
        return activity;
    }

    private static FilterEffectsActivity open() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "effect.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 20×20 PNG as the input photo.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(new Intent(RuntimeEnvironment.getApplication(), FilterEffectsActivity.class)
                .putExtra(FilterEffectsActivity.KEY_APPLY_FILTER_PATH, photo.getPath()));
    }

    /** Taps Apply with the storage permission granted; true once the screen has set its result. */
    public static boolean apply(FilterEffectsActivity activity) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is reset first, so an earlier Apply's RESULT_OK cannot satisfy this wait.
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.effectApply).performClick();
        return TestUtil.waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void lockedEffectUnlocksOnlyThroughTheRewardAndStaysUnlocked() throws Exception {
        FilterEffectsActivity activity = open();
        GPUImageView gpu = activity.findViewById(R.id.gpu_image_photo);
        ViewGroup list = activity.findViewById(R.id.listEffect);
        // Vignette is locked on a first run; the rewarded ad grants nothing by default.
        list.getChildAt(12).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(12).performClick();
        // With no reward the lock holds, so the second click does not set the filter.
        assertFalse(gpu.getFilter() instanceof GPUImageVignetteFilter);

        // Turned off again in finally so later tests get no reward.
        RewardedAd.setTestReward(true);
        try {
            list.getChildAt(12).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RewardedAd.setTestReward(false);
        }
        // Unlocked now, so the click applies Vignette.
        list.getChildAt(12).performClick();
        assertTrue(gpu.getFilter() instanceof GPUImageVignetteFilter);

        // A new screen reads the lock states stored earlier, so Vignette applies straight away.
        FilterEffectsActivity again = open();
        ((ViewGroup) again.findViewById(R.id.listEffect)).getChildAt(12).performClick();
        assertTrue(((GPUImageView) again.findViewById(R.id.gpu_image_photo)).getFilter() instanceof GPUImageVignetteFilter);
    }

    /** Lock states stored by a run that had fewer effects: the newer effects take their defaults. */
    @Test
    public void fewerStoredLockStatesThanEffectsListsEveryEffect() throws Exception {
        // One stored entry, far fewer than the effect list has.
        PrefsHelper.putString("EFFECTS_LOCK", "{\"lockStates\":[\"UNLOCKED\"],\"titles\":[\"Contrast\"]}");
        ViewGroup list = open().findViewById(R.id.listEffect);
        // Every effect still gets a row, not just the stored one.
        assertEquals(EffectTools.buildEffectList().filters.size(), list.getChildCount());
    }

    /** Original drops the picked effect; Cancel leaves without a result. */
    @Test
    public void originalDropsTheEffectAndCancelReturnsNothing() throws Exception {
        FilterEffectsActivity activity = open();
        GPUImageView gpu = activity.findViewById(R.id.gpu_image_photo);
        ((ViewGroup) activity.findViewById(R.id.listEffect)).getChildAt(0).performClick();
        activity.findViewById(R.id.relative_original).performClick();
        // Class equality, not instanceof: the filter must be the plain base filter, not an effect
        // that extends it.
        assertEquals(GPUImageFilter.class, gpu.getFilter().getClass());
        activity.findViewById(R.id.effectCancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Apply without the storage permission asks for it; a refusal offers the app's settings. */
    @Test
    public void refusedStoragePermissionOffersTheSettings() throws Exception {
        FilterEffectsActivity activity = open();
        // Storage is not granted in this test, so Apply asks for it with request code 101.
        activity.findViewById(R.id.effectApply).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        // Cleared so that the next start read below can only be the settings screen.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Each Apply saves and returns its path and leaves the window touchable, whichever random branch runs. */
    @Test
    public void applySavesAndReturnsThePathOnEveryBranch() throws Exception {
        FilterEffectsActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        // Apply always writes to this one path in the image folder.
        String path = AppConstants.imageFolder + ".ImageEffect.jpg";
        for (int i = 0; i < 16; i++) {
            // The file is removed before each round, so isFile proves that round wrote it.
            new File(path).delete();
            assertTrue(apply(activity));
            assertEquals(path, shadow.getResultIntent().getStringExtra(FilterEffectsActivity.KEY_APPLY_FILTER_PATH));
            assertTrue(new File(path).isFile());
            // Apply must not leave FLAG_NOT_TOUCHABLE set on the window.
            assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
