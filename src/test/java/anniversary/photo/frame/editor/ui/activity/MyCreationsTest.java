/*
 * Drives the saved-photo gallery and the photo detail screen under Robolectric, using two real
 * PNGs that Photos.add puts on the device. setUp grants both storage permissions, saves a solid
 * red first.png and a solid blue second.png, and points AppConstants.photoFolder at their folder,
 * so the gallery lists exactly these two. Every test relies on this state being rebuilt before it
 * runs, because tests delete the files or repoint the folder. ButterKnife-bound buttons are
 * pressed through click, which idles the main looper, and touch-listener views through touch,
 * which sends a raw down/up pair. detailIntent always selects the second photo of a two-photo
 * list, so the detail pager opens on index 1.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.HackyViewPager;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My creations (the saved photos in AppConstants.photoFolder) and the photo detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    /**
     * The two photos setUp saves. Tests delete them or compare paths against them, and second is
     * always the photo the detail screen opens on.
     */
    File first, second;

    @Before
    public void setUp() throws Exception {
        TestUtil.startServer();
        // This has to run before any click. An earlier test may have ended with ButterKnife's
        // static flag still off, and then every bound click in this test would be dropped.
        enableButterKnifeClicks();
        // Both permissions are granted up front so the screens load without a prompt. Tests that
        // need a denial revoke one afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both halves get the same colour, so each file is a solid 40x20 PNG, red here and blue
        // for second.
        first = Photos.add("DCIM/AnniversaryPhotoFrame/", "first.png", Color.RED, Color.RED);
        second = Photos.add("DCIM/AnniversaryPhotoFrame/", "second.png", Color.BLUE, Color.BLUE);
        // the saved photos' folder on this test's device
        AppConstants.photoFolder = first.getParent() + "/";
    }

    /**
     * ButterKnife's click debounce is a static flag set back by a posted task; a test that ends
     * before that task runs leaves it off for the next one.
     */
    static void enableButterKnifeClicks() throws Exception {
        // The flag is a private static field, so it is reached by reflection. Passing null as the
        // instance is how setBoolean writes a static field.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A click through a ButterKnife binding, then the debounce reset it posts. */
    static void click(View view) {
        // Running the bound listener turns the static flag off and posts the task that turns it
        // back on.
        view.performClick();
        // Idling runs that posted task now, so a later click in the same test is not swallowed as
        // a bounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view wired with AppUtils.setTouchListener. */
    static void touch(View view) {
        // A raw ACTION_DOWN then ACTION_UP at (0,0) is sent rather than performClick, because
        // these views react to touch events, not to clicks.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Returns the grid once its adapter exists and reports exactly count items. The grid is filled
     * after setup, so this polls through TestUtil.waitFor and fails the test if that never
     * happens.
     */
    static RecyclerView loadedGrid(PhotoGalleryActivity gallery, int count) {
        RecyclerView grid = gallery.findViewById(R.id.grid_gallery_photo);
        assertTrue(TestUtil.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count));
        return grid;
    }

    /**
     * Builds the extras the gallery's own tap sends: the selected path, the full list as a
     * Serializable ArrayList, and issaved. Selecting second in [first, second] is why the pager
     * starts on 1, and issaved true is the case that hides Delete.
     */
    Intent detailIntent(boolean saved) {
        Bundle extras = new Bundle();
        extras.putString("IMAGE_SELECTED", second.getPath());
        extras.putSerializable("LIST_PHOTO", new ArrayList<>(Arrays.asList(first, second)));
        extras.putBoolean("issaved", saved);
        return new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class).putExtras(extras);
    }

    PhotoDetailActivity detail(boolean saved) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen has already built its pager.
        return Robolectric.buildActivity(PhotoDetailActivity.class, detailIntent(saved)).setup().get();
    }

    @Test
    public void gridOpensTheTappedPhotoAndBackCloses() {
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        RecyclerView grid = loadedGrid(gallery, 2);
        // Only membership in the two paths is asserted below, because this test does not fix which
        // photo the grid puts at position 0.
        grid.getChildAt(0).performClick();
        // The intent the gallery started, as HomeActivityTest.next hands it back.
        Intent open = HomeActivityTest.next(gallery);
        assertEquals(PhotoDetailActivity.class.getName(), open.getComponent().getClassName());
        String tapped = open.getStringExtra("IMAGE_SELECTED");
        assertTrue(tapped.equals(first.getPath()) || tapped.equals(second.getPath()));
        assertEquals(2, ((ArrayList<?>) open.getSerializableExtra("LIST_PHOTO")).size());

        // Back is wired as a touch listener, so it gets touch rather than click. Finishing is then
        // polled, not asserted at once.
        touch(gallery.findViewById(R.id.btnBack));
        assertTrue(TestUtil.waitFor(gallery::isFinishing));
    }

    @Test
    public void noPhotosShowsTheEmptyStateUntilAReloadFindsOne() throws Exception {
        // Both files are removed before the gallery exists, so its first load finds an empty
        // folder.
        first.delete();
        second.delete();
        ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        View empty = controller.get().findViewById(R.id.relative_no_photo);
        assertTrue(TestUtil.waitFor(() -> empty.getVisibility() == View.VISIBLE));

        Photos.add("DCIM/AnniversaryPhotoFrame/", "third.png", Color.RED, Color.RED);
        // The flag is set before the pause and resume. The reload that loadedGrid waits for below
        // depends on it.
        PhotoGalleryActivity.fileChanged = true;
        controller.pause().resume();
        loadedGrid(controller.get(), 1);
        // empty is the instance fetched before the reload, so this checks that the same view was
        // hidden.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void folderThatCannotBeListedShowsTheEmptyState() {
        // The folder now points at a regular file. File.listFiles returns null for that, and the
        // gallery must still end in the empty state.
        AppConstants.photoFolder = first.getPath();
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        View empty = gallery.findViewById(R.id.relative_no_photo);
        assertTrue(TestUtil.waitFor(() -> empty.getVisibility() == View.VISIBLE));
    }

    @Test
    public void deniedReadPermissionAsksAgainThenPointsToTheSettings() {
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        // Revokes the read permission that setUp granted, so building the gallery sends a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(read);
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        // The gallery asks with request code 1111. The results below are delivered by hand with
        // that same code.
        assertEquals(1111, asked.requestCode);
        // With the rationale flag true, this denial takes the ask-again branch, and the dialog's
        // positive button requests once more.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(read, true);
        gallery.onRequestPermissionsResult(1111, new String[]{read}, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the button posted run before the last request is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A different request object proves a second request was made, not that the first one is
        // still on record.
        assertNotSame(asked, shadowOf(gallery).getLastRequestedPermission());
        assertEquals(1111, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // With the rationale flag false, the denial goes down the other branch, where the positive
        // button leads to the app's settings page.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(read, false);
        gallery.onRequestPermissionsResult(1111, new String[]{read}, new int[]{PackageManager.PERMISSION_DENIED});
        // Cleared so that HomeActivityTest.next returns the settings intent, not anything started
        // earlier.
        shadowOf(gallery).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = HomeActivityTest.next(gallery);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data Uri is package: followed by this app's package name, which is the form the
        // app-details settings screen takes.
        assertEquals("package:" + gallery.getPackageName(), settings.getDataString());
    }

    @Test
    public void deleteInDetailRemovesThePhotoAndRefreshesTheGrid() {
        // The gallery is loaded and then paused, as it would be while the detail screen sits on
        // top of it.
        ActivityController<PhotoGalleryActivity> galleryController = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        loadedGrid(galleryController.get(), 2);
        galleryController.pause();

        // Registered under MediaStore.AUTHORITY before any delete, so the detail's
        // delete-by-selection lands in DeletingMediaStore.deleted.
        Robolectric.setupContentProvider(Photos.DeletingMediaStore.class, MediaStore.AUTHORITY);
        PhotoDetailActivity detail = detail(false);
        HackyViewPager pager = detail.findViewById(R.id.pager_photo);
        assertEquals(1, pager.getCurrentItem());
        // Delete only opens a confirmation dialog. The btnDelete inside that dialog performs the
        // removal.
        click(detail.findViewById(R.id.image_delete_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        // Three results are checked: the file is gone from disk, its absolute path reached the
        // media store, and the pager dropped from 2 pages to 1.
        assertFalse(second.exists());
        assertEquals(Arrays.asList(second.getAbsolutePath()), Photos.DeletingMediaStore.deleted);
        assertEquals(1, pager.getAdapter().getCount());

        // The test sets no reload flag here, so the one-item grid after resume has to come from
        // the detail's delete alone.
        galleryController.resume();
        loadedGrid(galleryController.get(), 1);
        galleryController.pause();

        // the last photo: the detail says there is none and closes, the grid empties
        click(detail.findViewById(R.id.image_delete_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        // Deleting the last photo finishes the detail screen and shows the no-photo toast.
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.pc_message_no_photo), ShadowToast.getTextOfLatestToast());
        galleryController.resume();
        PhotoGalleryActivity gallery = galleryController.get();
        assertTrue(TestUtil.waitFor(() -> gallery.findViewById(R.id.relative_no_photo).getVisibility() == View.VISIBLE));
        // After the last delete the grid's adapter is null, not just empty.
        assertNull(((RecyclerView) gallery.findViewById(R.id.grid_gallery_photo)).getAdapter());
    }

    /** Without the read permission there is no pager yet, and its buttons do nothing. */
    @Test
    public void detailButtonsWaitForThePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The detail is built with only the read permission revoked.
        PhotoDetailActivity detail = detail(false);
        // Cleared so that nothing started during setup counts as a button's result.
        shadowOf(detail).clearNextStartedActivities();
        touch(detail.findViewById(R.id.image_edit_photo));
        click(detail.findViewById(R.id.image_delete_photo));
        click(detail.findViewById(R.id.image_set_wallpaper));
        click(detail.findViewById(R.id.image_share_photo));
        // None of the four buttons started an activity or opened a dialog.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Pages rebuilt when the process is recreated still show their photos, and a deleted one stays gone. */
    @Test
    public void detailPagesKeepTheirPhotosAcrossRecreation() {
        Robolectric.setupContentProvider(Photos.DeletingMediaStore.class, MediaStore.AUTHORITY);
        ActivityController<PhotoDetailActivity> controller = Robolectric.buildActivity(PhotoDetailActivity.class, detailIntent(false)).setup();
        click(controller.get().findViewById(R.id.image_delete_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        Bundle saved = new Bundle();
        // The state is saved after the delete, so the bundle carries the pager and fragment state
        // with one photo left.
        controller.saveInstanceState(saved);
        // the new process gets the launching intent as it was sent
        controller = Robolectric.buildActivity(PhotoDetailActivity.class, detailIntent(false)).setup(saved);
        // The launching intent still lists both photos, so a count of 1 can only come from the
        // saved state.
        assertEquals(1, ((HackyViewPager) controller.get().findViewById(R.id.pager_photo)).getAdapter().getCount());
        int pages = 0;
        // The restored fragments are read straight from the manager. Every pager page must have
        // its file back rather than null.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof PhotoDetailActivity.PhotoPageFragment) {
                assertNotNull(((PhotoDetailActivity.PhotoPageFragment) page).getPhotoFile());
                pages++;
            }
        }
        // Requires at least one page fragment, so the loop above cannot pass with nothing to
        // check.
        assertTrue(pages > 0);
    }

    @Test
    public void detailEditsWallpapersAndShares() {
        PhotoDetailActivity detail = detail(false);
        touch(detail.findViewById(R.id.image_edit_photo));
        Intent edit = HomeActivityTest.next(detail);
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the absolute path of the photo on screen (second) and
        // EditorSource.PHOTO_EDITOR as its source.
        assertEquals(second.getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(EditorSource.PHOTO_EDITOR, edit.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));

        click(detail.findViewById(R.id.image_set_wallpaper));
        // The started intent wraps the one under test, which is read from EXTRA_INTENT. It is an
        // ATTACH_DATA intent on second's file Uri.
        Intent wallpaper = HomeActivityTest.next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.getAction());
        assertEquals(Uri.fromFile(second), wallpaper.getData());

        click(detail.findViewById(R.id.image_share_photo));
        Intent share = HomeActivityTest.next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the file name at the end of the stream Uri is checked.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(second.getName()));

        touch(detail.findViewById(R.id.image_back_gallery));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void savedPhotoDetailHasNoDelete() {
        // With issaved true, as SavedPhotoActivity sends it, the Delete button is GONE.
        assertEquals(View.GONE, detail(true).findViewById(R.id.image_delete_photo).getVisibility());
    }
}
