/*
 * Opens the photo editor the way the detail screen's Edit does, then checks what it shows,
 * transforms and saves. setUp deletes earlier Picture files in AppConstants.photoFolder and draws
 * a 40x30 three-colour PNG in the cache folder. It launches PhotoDetailActivity on that PNG,
 * touches Edit, builds the editor from the intent that touch started, and waits until the editor's
 * ImageView holds a bitmap. The colour layout lets each rotate or flip be judged from pixel (0,0)
 * alone. Save tests go through chooseInSaveDialog and then assertSavedAndOpened, which waits for
 * the SavedPhotoActivity launch and expects exactly one new Picture file.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;


import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.LockableScrollView;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.callback.LoadTask;
import anniversary.photo.frame.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import anniversary.photo.frame.editor.picker.model.ImageItem;

import anniversary.xiaopo.flying.photo.ZoomLayout;

import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photo editor as PhotoDetailActivity's Edit opens it: the photo shows, it turns, flips and
 * zooms, it is saved with or without the watermark through the configured ads, and Back asks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {
    /**
     * Kept alongside the activity so destroyCancelsPendingTasks can drive the lifecycle.
     */
    private ActivityController<PhotoEditorActivity> controller;
    private PhotoEditorActivity activity;

    @Before
    public void setUp() throws Exception {
        // Removes Picture files left by earlier tests, so each save test can expect exactly one.
        for (int i = 0; i < savedFiles().length; i++) {
            savedFiles()[i].delete();
        }
        // 40x30: top-left quarter green, rest of the left half red, right half blue
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        // The order of the fills matters. Blue covers everything, red then covers x 0-20, and
        // green overwrites the top half of that, y 0-15.
        canvas.drawColor(Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 20, 30, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(0, 0, 20, 15, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the pixel colours come back exact when the editor decodes the
            // file.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Photo detail -> Edit
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // The extras the detail screen reads, with a one-photo list selecting that same file.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        detail.putExtra("LIST_PHOTO", new ArrayList<>(Arrays.asList(file)));
        detail.putExtra("IMAGE_SELECTED", file.getPath());
        PhotoDetailActivity detailActivity = Robolectric.buildActivity(PhotoDetailActivity.class, detail).setup().get();
        // Edit listens for touches, so it gets a down and an up instead of performClick.
        touch(detailActivity.findViewById(R.id.image_edit_photo), MotionEvent.ACTION_DOWN);
        touch(detailActivity.findViewById(R.id.image_edit_photo), MotionEvent.ACTION_UP);
        // The editor is built from the very intent the detail screen started, so the extras the
        // detail passes are covered too.
        controller = Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(detailActivity).getNextStartedActivity()).setup();
        activity = controller.get();
        // the default ad configuration: Google for the rewarded ad and the interstitial
        assertEquals("Google", AdUnitConfig.rewardFrameSaveProvider);
        assertEquals("Google", AdUnitConfig.photoEditorInterProvider);
        // The bitmap arrives after setup, so every test starts only once it is in place.
        waitFor(() -> shownPhoto() != null);
    }

    @After
    public void tearDown() {
        // Clears the reward switch that a rewarded-save test turns on, so it does not carry into
        // the next test.
        RewardedAd.setTestReward(false);
    }

    @Test
    public void photoShowsAndTurnsFlipsAndZooms() {
        assertEquals(40, shownPhoto().getWidth());
        // Before any edit, the photo is 40 wide and green at the top-left.
        assertEquals(Color.GREEN, shownPhoto().getPixel(0, 0));
        // the tutorial covers the photo until tapped; then a touch on the photo shows its tools
        assertTrue(view(R.id.photo_zoom_tutorial).isShown());
        // The tutorial is dismissed first. The touch on the zoom layout then brings up the bottom
        // tools and hides the top ones.
        view(R.id.photo_zoom_tutorial).performClick();
        touch(view(R.id.layout_zoom_photo), MotionEvent.ACTION_DOWN);
        assertTrue(view(R.id.layoutToolsBottom).isShown());
        assertFalse(view(R.id.layoutToolsTop).isShown());

        view(R.id.btnBottomRotate).performClick();
        // After the turn the width is 30, and the new top-left is red, which was the old
        // bottom-left (0,29): a clockwise quarter turn. The top rows are now red for x<15 and
        // green for x≥15, with blue below y 20.
        waitFor(() -> shownPhoto().getWidth() == 30 && shownPhoto().getPixel(0, 0) == Color.RED);
        view(R.id.btnBottomFlipH).performClick();
        // A horizontal flip brings the green top-right to (0,0).
        waitFor(() -> shownPhoto().getPixel(0, 0) == Color.GREEN);
        view(R.id.btnBottomFlipV).performClick();
        // A vertical flip brings up the blue bottom rows. The height stays 40 from the rotation.
        waitFor(() -> shownPhoto().getPixel(0, 0) == Color.BLUE);
        assertEquals(40, shownPhoto().getHeight());

        // held zoom-in grows the canvas, held zoom-out brings it back to 1
        View canvas = view(R.id.mainView);
        // Zoom-in held for 300 ms grows the canvas scale past 1.2. Another 300 ms after release
        // leaves it unchanged, so zooming stops when the finger lifts.
        touch(view(R.id.btnBottomZoomIn), MotionEvent.ACTION_DOWN);
        idle(300);
        touch(view(R.id.btnBottomZoomIn), MotionEvent.ACTION_UP);
        float zoomed = canvas.getScaleX();
        assertTrue(zoomed > 1.2F);
        idle(300);
        assertEquals(zoomed, canvas.getScaleX(), 0.001F);
        // Zoom-out held for 1000 ms is expected to bring the scale back to exactly 1.
        touch(view(R.id.btnBottomZoomOut), MotionEvent.ACTION_DOWN);
        idle(1000);
        touch(view(R.id.btnBottomZoomOut), MotionEvent.ACTION_UP);
        assertEquals(1.0F, canvas.getScaleX(), 0.001F);

        // Close hides the bottom tools and brings the top bar back.
        view(R.id.btnBottomClose).performClick();
        assertFalse(view(R.id.layoutToolsBottom).isShown());
        assertTrue(view(R.id.layoutToolsTop).isShown());
    }

    @Test
    public void addPhotoPicksAnotherPhoto() throws Exception {
        // A 20x10 photo, so a shown width of 20 is enough to tell it from the 40-wide original.
        File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other.png");
        try (FileOutputStream out = new FileOutputStream(other)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        view(R.id.btnMasterAddPhoto).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker result as the editor reads it: ImagePickerImages holding one ImageItem with
        // the new file's path.
        Intent result = new Intent().putParcelableArrayListExtra("ImagePickerImages",
                new ArrayList<>(Arrays.asList(new ImageItem(1, other.getPath()))));
        // Delivers the result to the editor's activity-result handling against the picker intent
        // it actually started.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        waitFor(() -> shownPhoto().getWidth() == 20);
    }

    @Test
    public void withoutWatermarkOnGoogleSavesOnlyWhenRewarded() {
        // With no reward granted, choosing "without watermark" saves nothing. Even after 500 ms,
        // no activity has started and no Picture file exists.
        chooseInSaveDialog(R.id.withoutwatermark);
        idle(500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, savedFiles().length);

        // Once the rewarded ad reports a reward, the same choice saves, and the saved image must
        // not carry the watermark.
        RewardedAd.setTestReward(true);
        chooseInSaveDialog(R.id.withoutwatermark);
        assertFalse(hasWatermark(assertSavedAndOpened()));
    }

    @Test
    public void withoutWatermarkOnOtherNetworkGoesThroughInterstitial() {
        // Set to a provider other than Google, the without-watermark save goes through the
        // interstitial path and still saves.
        AdUnitConfig.rewardFrameSaveProvider = "Facebook";
        chooseInSaveDialog(R.id.withoutwatermark);
        assertSavedAndOpened();
    }

    @Test
    public void withWatermarkSavesAfterInterstitial() {
        chooseInSaveDialog(R.id.withwatermark);
        // The with-watermark save must show the launcher icon's colour at the watermark spot.
        assertTrue(hasWatermark(assertSavedAndOpened()));
    }

    @Test
    public void backAsksToCancelDiscardOrSave() {
        // The first Back hides the tutorial. The Back dialog checks start from the next Back.
        activity.onBackPressed();
        assertFalse(view(R.id.photo_zoom_tutorial).isShown());

        backThenChoose(R.id.btncancel);
        assertFalse(activity.isFinishing());
        // Save from the Back dialog opens the watermark choice dialog, which is then dismissed so
        // the next getLatestDialog is a new Back dialog.
        backThenChoose(R.id.btnsave);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.withwatermark));
        ShadowDialog.getLatestDialog().dismiss();
        backThenChoose(R.id.btndiscard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLayerDownloadShowsNoNetworkDialog() {
        String domainUrl = RemoteConfig.domainUrl;
        // An address the layer download cannot reach, so the filter at index 1 fails and the
        // no-network AlertDialog appears.
        RemoteConfig.domainUrl = "http://localhost:1";
        activity.onFilterItemClick(1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // domainUrl is static, so the original value is put back for later tests.
        RemoteConfig.domainUrl = domainUrl;
    }

    @Test
    public void touchTheCanvasLeavesUnlocksScrolling() {
        LockableScrollView scroll = PhotoEditorActivity.lockableScrollView;
        // With scrolling locked, the scroll view refuses the touch and onTouchEvent returns false.
        scroll.setScrollingEnabled(false);
        assertFalse(scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // as in collage and frame mode, where the zoom layout takes no touches
        ((ZoomLayout) view(R.id.layout_zoom_photo)).setEnableTouch(false);
        view(R.id.photo_zoom_tutorial).performClick();
        // A down on the sticker root, with the zoom layout not taking touches, must unlock
        // scrolling again.
        touch(view(R.id.root_layout_sticker_view), MotionEvent.ACTION_DOWN);
        assertTrue(scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    @Test
    public void destroyCancelsPendingTasks() {
        // Rotate queues a LoadTask in the activity's pendingTasks.
        view(R.id.btnBottomRotate).performClick();
        // A copy is taken, so the tasks are still at hand after destroy. The last one is the
        // rotate task and must be cancelled.
        List<LoadTask> tasks = new ArrayList<>(activity.pendingTasks);
        controller.destroy();
        assertTrue(tasks.get(tasks.size() - 1).isCancelled());
    }

    private void backThenChoose(int button) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Gives whatever the chosen button posted 100 ms of main-looper time to run.
        idle(100);
    }

    private void chooseInSaveDialog(int button) {
        view(R.id.btnTopSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private String assertSavedAndOpened() {
        // A one-element array lets the lambda keep the intent it saw.
        Intent[] opened = new Intent[1];
        // Polled because the save and launch finish later. The first non-null started intent is
        // kept.
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(1, savedFiles().length);
        assertEquals(SavedPhotoActivity.class.getName(), opened[0].getComponent().getClassName());
        String path = opened[0].getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        // The saved file sits directly in photoFolder, its name starts with Picture, and it exists
        // on disk.
        assertTrue(path.startsWith(AppConstants.photoFolder + "Picture") && new File(path).exists());
        // SavedPhotoActivity is built from that intent and must show the image, which shows the
        // saved file decodes.
        SavedPhotoActivity saved = Robolectric.buildActivity(SavedPhotoActivity.class, opened[0]).setup().get();
        waitFor(() -> ((ImageView) saved.findViewById(R.id.image_photo_saved)).getDrawable() != null);
        return path;
    }

    /**
     * The watermark icon sits in the bottom-right corner, 4 px in: its middle pixel is compared.
     */
    private boolean hasWatermark(String path) {
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The icon is sampled at (24,24), and the saved photo at 28 px from its right and bottom
        // edges: a 4 px inset plus 24. A summed RGB difference under 60 counts as a match, and
        // alpha is ignored.
        int icon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher).getPixel(24, 24);
        int pixel = saved.getPixel(saved.getWidth() - 28, saved.getHeight() - 28);
        return Math.abs(Color.red(pixel) - Color.red(icon)) + Math.abs(Color.green(pixel) - Color.green(icon))
                + Math.abs(Color.blue(pixel) - Color.blue(icon)) < 60;
    }

    private static File[] savedFiles() {
        // Lists only names starting with Picture. listFiles returns null when the folder is
        // missing, which becomes an empty array.
        File[] files = new File(AppConstants.photoFolder).listFiles((dir, name) -> name.startsWith("Picture"));
        return files == null ? new File[0] : files;
    }

    private Bitmap shownPhoto() {
        // Null until the editor sets a drawable. The cast expects a BitmapDrawable.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view(R.id.photo_main)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private static void touch(View view, int action) {
        // Sends one event at (1,1) with event time 0. Callers pair ACTION_DOWN and ACTION_UP
        // themselves when they need a full tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due,
        // which lets held zoom buttons repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        assertTrue(TestUtil.waitFor(condition));
    }
}
