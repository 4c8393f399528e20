/*
 * Covers the frame flow: the category menu, the Love frame picker, the download screen, and the
 * editor's frame panel, against the local stub server whose Love frames are the files under
 * stubs/server/content/Frame/Love. Before each test, start brings up the server and
 * LoadingActivity and waits for its next start. A frame on disk is stored in the app's files
 * directory as Love/.image_N.png; some tests copy 1.webp there to skip the download. open and
 * build turn a started intent into a running activity, and results are passed back by hand with
 * receiveResult, so each test walks the chain in order. Touches and dialog buttons are pressed
 * directly, and Looper idles let posted work finish.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.model.FrameCategory;
import anniversary.photo.frame.editor.picker.model.ImageItem;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {
    /**
     * The stub server's own files, read here to compare downloads and thumbnails byte for byte or
     * by pixel.
     */
    private static final File SERVER_FRAMES = new File("stubs/server/content/Frame/Love");
    /**
     * Kept so the first test can open Home from the intent it started.
     */
    private Activity loading;

    // The start stores the server settings (the frame categories among them) and opens Home.
    @Before
    public void start() throws Exception {
        TestUtil.startServer();
        loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Loading is done once it has started its next activity for a result.
        assertTrue(TestUtil.waitFor(() -> shadowOf(loading).peekNextStartedActivityForResult() != null));
        // Granted here, so the denial test has to deny storage itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void frameDownloadedThenPickedFromDiskOpensTheEditorWithAPhoto() throws Exception {
        // Home is built from Loading's start, then the Frame button starts the menu.
        Activity home = open(loading, HomeActivity.class);
        home.findViewById(R.id.btnframe).performClick();
        MenuActivity menu = open(home, MenuActivity.class);
        // Love and Wedding, then a slot for the Google frame-list ads.
        assertEquals(3, ((RecyclerView) menu.findViewById(R.id.rcv_frame_category)).getAdapter().getItemCount());

        IntentForResult category = openLove(menu);
        PhotoFrameActivity frames = build(category.intent, PhotoFrameActivity.class);
        // Cell 0 is frame 1, not yet on disk, so its download icon is shown.
        cell(frames, 0).findViewById(R.id.img_download_frame).performClick();
        IntentForResult download = shadowOf(frames).getNextStartedActivityForResult();
        // The download screen is started with request code 1.
        assertEquals(1, download.requestCode);
        assertEquals(DownloadFrameActivity.class.getName(), download.intent.getComponent().getClassName());
        DownloadFrameActivity downloader = build(download.intent, DownloadFrameActivity.class);
        View use = downloader.findViewById(R.id.btn_dowmload);
        // Use shows once the download is complete, with the progress reading 100%.
        assertTrue(TestUtil.waitFor(() -> use.getVisibility() == View.VISIBLE));
        assertEquals("100%", ((TextView) downloader.findViewById(R.id.txtProgress)).getText().toString());
        use.performClick();
        // Only waits; whether the screen finished within the limit is not asserted here.
        TestUtil.waitFor(downloader::isFinishing);
        // The download screen's result goes back to the picker as its result handler would get it.
        shadowOf(frames).receiveResult(download.intent, Activity.RESULT_OK, shadowOf(downloader).getResultIntent());
        File frame = new File(menu.getFilesDir(), "Love/.image_1.png");
        // The stored .png is byte for byte the server's 1.webp, so the file is kept as downloaded.
        assertArrayEquals(Files.readAllBytes(new File(SERVER_FRAMES, "1.webp").toPath()), Files.readAllBytes(frame.toPath()));
        // The picker finishes with the frame's path, folder and frame count.
        checkResult(frames, frame);

        // Now on disk: picked without the download screen.
        category = openLove(menu);
        // A fresh picker; frame 1 is now on disk.
        frames = build(category.intent, PhotoFrameActivity.class);
        cell(frames, 0).performClick();
        assertTrue(TestUtil.waitFor(frames::isFinishing));
        // Picked straight from disk, with no download screen started.
        assertNull(shadowOf(frames).getNextStartedActivityForResult());
        // The picker's result goes to the menu, which then starts the editor.
        shadowOf(menu).receiveResult(category.intent, Activity.RESULT_OK, checkResult(frames, frame));

        PhotoEditorActivity editor = open(menu, PhotoEditorActivity.class);
        assertEquals(EditorSource.PHOTO_FRAME, editor.getIntent().getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        // The editor loads the frame image after it is built, so this waits for the drawable.
        assertTrue(TestUtil.waitFor(() -> editor.frameView.getDrawable() != null));
        // The frame panel lists the category's frames.
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());
        editor.findViewById(R.id.btnMasterAddPhoto).performClick();
        // Add Photo starts the image picker, answered below with one red 64×64 photo.
        IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        Intent picked = new Intent().putParcelableArrayListExtra("ImagePickerImages",
                new ArrayList<>(Collections.singletonList(new ImageItem(1, photo(Color.RED)))));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        View photos = editor.managerCollage.getViewBorder();
        // The collage area has a size only after layout; drawing it earlier would fail on a zero
        // size.
        assertTrue(TestUtil.waitFor(() -> photos.getWidth() > 0));
        Bitmap drawn = Bitmap.createBitmap(photos.getWidth(), photos.getHeight(), Bitmap.Config.ARGB_8888);
        photos.draw(new Canvas(drawn));
        // The photo fills the frame's opening, so the centre is red.
        assertEquals(Color.RED, drawn.getPixel(photos.getWidth() / 2, photos.getHeight() / 2));
    }

    @Test
    public void framePanelSwitchesTheFrameAndSetsItsOpacity() throws Exception {
        PhotoEditorActivity editor = openSecondFrame();
        ((SeekBar) editor.findViewById(R.id.seekBarFrameAlpha)).setProgress(40);
        // Progress 40 of 100 gives an alpha of 0.4.
        assertEquals(0.4f, editor.frameView.getAlpha(), 0.001f);
        // Back closes the frame panel instead of leaving the editor.
        editor.onBackPressed();
        assertTrue(TestUtil.waitFor(() -> editor.findViewById(R.id.layoutListFrame).getVisibility() == View.GONE));
    }

    /** The frame numbers in the panel's and the download screen's addresses stay Latin digits in a Persian locale. */
    @Test
    @Config(qualifiers = "fa")
    public void framePanelSwitchesAndDownloadsTheFrameInAPersianLocale() throws Exception {
        openSecondFrame();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadFrameActivity.class)
                .putExtra("FOLDERNAME", "Love").putExtra("POSITION", 1);
        // Position 1 in Love; the screen downloads as soon as it is built.
        View use = build(intent, DownloadFrameActivity.class).findViewById(R.id.btn_dowmload);
        assertTrue(TestUtil.waitFor(() -> use.getVisibility() == View.VISIBLE));
    }

    // The editor on Love's frame 1 (on disk), then frame 2 tapped in its frame panel.
    private static PhotoEditorActivity openSecondFrame() throws Exception {
        File frame = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Love/.image_1.png");
        frame.getParentFile().mkdirs();
        // Copied into the files directory so frame 1 counts as on disk.
        Files.copy(new File(SERVER_FRAMES, "1.webp").toPath(), frame.toPath());
        // The frame count goes as the string "3", as the picker's result carries it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_FRAME", frame.getPath()).putExtra("foldername", "Love")
                .putExtra("framenumber", "3").putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_FRAME);
        PhotoEditorActivity editor = build(intent, PhotoEditorActivity.class);
        // The frame bitmap is loaded after the editor is built.
        assertTrue(TestUtil.waitFor(() -> editor.frameBitmap != null));

        editor.findViewById(R.id.btnTopFrame).performClick();
        RecyclerView list = editor.findViewById(R.id.horizontal_recycler_view);
        // The panel's row must be bound before its view holder can be found.
        assertTrue(TestUtil.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is frame 2, tapped by a touch at (1, 1) inside its thumbnail.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_thumb_frame));
        int second = BitmapFactory.decodeFile(new File(SERVER_FRAMES, "2.webp").getPath()).getPixel(0, 0);
        // Compared at pixel (0, 0) with the server's 2.webp, decoded the same way.
        assertTrue(TestUtil.waitFor(() -> editor.frameBitmap.getPixel(0, 0) == second));
        // The view shows the very bitmap object the editor holds, not a copy.
        assertEquals(editor.frameBitmap, ((android.graphics.drawable.BitmapDrawable) editor.frameView.getDrawable()).getBitmap());
        return editor;
    }

    @Test
    public void rowReboundToAFrameNotDownloadedDoesNotOpenTheOldFrame() throws Exception {
        File frame = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Love/.image_1.png");
        frame.getParentFile().mkdirs();
        // Frame 1 on disk; frame 2 is not.
        Files.copy(new File(SERVER_FRAMES, "1.webp").toPath(), frame.toPath());
        PhotoFrameActivity frames = build(picker(), PhotoFrameActivity.class);
        View row = cell(frames, 0);
        RecyclerView list = (RecyclerView) row.getParent();
        // The row of frame 1 (on disk) bound again to frame 2 (not), as when the list recycles it.
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), 1);
        row.performClick();
        // Ten seconds of main-looper time lets any posted work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(frames.isFinishing());
        // The rebound row shows frame 2's download icon, and the click did not pick frame 1.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_download_frame).getVisibility());
    }

    @Test
    public void offlineFramePickerSaysSoAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PhotoFrameActivity frames = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        // With no network the picker finishes during setup and shows the not-connected toast.
        assertTrue(frames.isFinishing());
        assertEquals(frames.getString(R.string.pc_message_not_connect_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerWithoutACategoryStillListsTheFrames() {
        Intent intent = picker();
        // Without the category extra the picker still lists the frames.
        intent.removeExtra("frame");
        assertTrue(cell(build(intent, PhotoFrameActivity.class), 0).isShown());
    }

    @Test
    public void backFromThePickerLeavesItAndReopensTheMenuOnlyWhenAsked() {
        PhotoFrameActivity frames = build(picker(), PhotoFrameActivity.class);
        // Empties the start queue, so the later null check covers only what Back started.
        while (shadowOf(frames).getNextStartedActivity() != null) {
            // the start's own (Home) is passed over
        }
        // By default Back only finishes the picker.
        tap(frames.findViewById(R.id.btnBack));
        assertTrue(frames.isFinishing());
        assertNull(shadowOf(frames).getNextStartedActivity());

        // With MENU_GO_PHOTO_FRAME false, Back starts the menu in a new, cleared task and
        // finishes.
        frames = build(picker().putExtra("MENU_GO_PHOTO_FRAME", false), PhotoFrameActivity.class);
        frames.onBackPressed();
        Intent menu = shadowOf(frames).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
        assertTrue(frames.isFinishing());
    }

    @Test
    public void deniedStorageExplainsThenPointsToTheSettingsAndAGrantOpensTheFrame() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Denied, so a download tap asks for storage with request code 1212.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        PhotoFrameActivity frames = build(picker(), PhotoFrameActivity.class);
        cell(frames, 0).findViewById(R.id.img_download_frame).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(frames).getLastRequestedPermission();
        assertEquals(1212, asked.requestCode);

        // With the rationale flag set, the refusal dialog offers Retry, which asks again.
        shadowOf(frames.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        frames.onRequestPermissionsResult(1212, storage, new int[]{PackageManager.PERMISSION_DENIED});
        clickRetryOrSettings(frames, R.string.pc_message_permission_denied);
        // A new request object means the permission was asked for once more.
        assertNotSame(asked, shadowOf(frames).getLastRequestedPermission());

        // Without the rationale flag the refusal is remembered; the dialog offers Settings.
        shadowOf(frames.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        frames.onRequestPermissionsResult(1212, storage, new int[]{PackageManager.PERMISSION_DENIED});
        clickRetryOrSettings(frames, R.string.pc_message_permission_denied_remember);
        Intent settings = shadowOf(frames).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on this app's own package.
        assertEquals("package:" + frames.getPackageName(), settings.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // A grant opens the download of the frame that was tapped, which is position 1.
        frames.onRequestPermissionsResult(1212, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent download = shadowOf(frames).getNextStartedActivityForResult().intent;
        assertEquals(DownloadFrameActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(1, download.getIntExtra("POSITION", 0));
    }

    @Test
    public void downloadScreenClosesByItsCloseButtonOnly() {
        DownloadFrameActivity downloader = Robolectric.buildActivity(DownloadFrameActivity.class).setup().get();
        downloader.onBackPressed();
        // Back is ignored while the download screen is open.
        assertFalse(downloader.isFinishing());
        downloader.findViewById(R.id.imgClose).performClick();
        assertTrue(downloader.isFinishing());
        // The close button finishes it with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(downloader).getResultCode());
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Waits for a start made for a result, then takes it off the queue and checks its class
        // before building it.
        assertTrue(TestUtil.waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null));
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        return build(next, type);
    }

    private static <T extends Activity> T build(Intent intent, Class<T> type) {
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // The Love frame picker as the menu starts it.
    private static Intent picker() {
        // A new, empty FrameCategory stands for the menu's category; the count is passed as the
        // string "3".
        return new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class)
                .putExtra("frame", new FrameCategory()).putExtra("folder", "Love").putExtra("framenumber", "3");
    }

    // The permission dialog shown has this message; its positive button (Retry or Settings) is clicked.
    private static void clickRetryOrSettings(Activity activity, int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message decides which branch ran: Retry after a rationale, Settings after a
        // remembered denial.
        assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's follow-up work on the main looper run before the caller checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps the Love thumbnail; after the category interstitial the menu starts the frame picker.
    private static IntentForResult openLove(MenuActivity menu) {
        RecyclerView list = menu.findViewById(R.id.rcv_frame_category);
        assertTrue(TestUtil.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null));
        // Position 0 is the Love category.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_recy).performClick();
        assertTrue(TestUtil.waitFor(() -> shadowOf(menu).peekNextStartedActivityForResult() != null));
        IntentForResult next = shadowOf(menu).getNextStartedActivityForResult();
        // The menu starts the picker with request code 106 and folder Love.
        assertEquals(106, next.requestCode);
        assertEquals("Love", next.intent.getStringExtra("folder"));
        return next;
    }

    private static View cell(PhotoFrameActivity frames, int position) {
        ViewGroup pager = frames.findViewById(R.id.pager_frames);
        assertTrue(TestUtil.waitFor(() -> pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position) != null));
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent checkResult(PhotoFrameActivity frames, File frame) {
        assertTrue(frames.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(frames).getResultCode());
        Intent result = shadowOf(frames).getResultIntent();
        // The picker returns the frame's path, its folder and the frame count it was given.
        assertEquals(frame.getPath(), result.getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        assertEquals("Love", result.getStringExtra("foldername"));
        assertEquals("3", result.getStringExtra("framenumber"));
        return result;
    }

    private static String photo(int color) throws Exception {
        // A solid 64×64 photo saved as PNG under a fixed cache name, so each call overwrites the
        // last.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1, 1) in the view's coordinates, at the same time, make a tap that
        // goes through the view's touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
