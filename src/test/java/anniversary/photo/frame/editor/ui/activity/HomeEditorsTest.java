/*
 * Each test taps an editor tile on the home screen. pick then plays the image picker that home
 * started for a result, passes the picker's result back to home, and returns the editor intent
 * that home starts next. assertCollage checks that intent's extras against the two photos created
 * in setUp. The analytics log is cleared once home is set up, so only the tapped button's event is
 * left in it.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import com.google.firebase.analytics.FirebaseAnalytics;

import core.util.PrefsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Collage, scrapbook, square and mirror: home button, the picker on the photos the test put on the
 * device, then the editor the picked photos open in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditorsTest {
    HomeActivity home;
    /**
     * Files of the two photos setUp creates before home starts, and the only paths the editors may
     * receive.
     */
    File red, green;

    @Before
    public void setUp() throws Exception {
        TestUtil.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PrefsHelper.putBoolean("WELCOME", false);
        // Exactly two photos exist when the picker opens, which is why pick expects a grid of two
        // tiles.
        red = Photos.add("Pictures/", "red.png", Color.RED, Color.BLUE);
        green = Photos.add("Pictures/", "green.png", Color.GREEN, Color.BLUE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Any events logged during startup are dropped, so index 0 in assertLogged is the button's
        // own event.
        FirebaseAnalytics.getLoggedEvents().clear();
    }

    /** The button logged its analytics event. */
    void assertLogged(String event) {
        assertEquals(event, FirebaseAnalytics.getLoggedEvents().get(0).first);
    }

    /** Taps the given tiles in the picker home opened (then Done if still open); home gets the result. */
    Intent pick(int requestCode, boolean multiple, int... tiles) {
        assertTrue(TestUtil.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null));
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The same start is also queued among plain started activities, and it is popped so that
        // next(home) at the end returns the editor intent rather than the picker intent.
        shadowOf(home).getNextStartedActivity();
        assertEquals(requestCode, request.requestCode);
        // The default is the opposite of the expected value, so a missing multipleMode extra fails
        // the check.
        assertEquals(multiple, request.intent.getBooleanExtra("multipleMode", !multiple));
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.picker_grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tiles are grid child positions, and tapping a tile again clears it, so the list 0, 1, 1
        // leaves only tile 0 selected.
        for (int tile : tiles) {
            grid.getChildAt(tile).performClick();
        }
        // In single mode the picker finishes on the first tap, so Done is tapped only when it is
        // still open.
        if (!picker.isFinishing()) {
            picker.findViewById(R.id.picker_done).performClick();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result is handed to home under the original request intent, so home sees the request
        // code it used.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return HomeActivityTest.next(home);
    }

    /** The collage editor on count distinct photos of the two. */
    void assertCollage(Intent editor, int count) {
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(EditorSource.PHOTO_COLLAGE, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        List<String> paths = editor.getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK");
        // Paths are counted as a set, so a picked photo listed twice counts as one.
        assertEquals(count, new HashSet<>(paths).size());
        assertTrue(Arrays.asList(red.getPath(), green.getPath()).containsAll(paths));
        // The grid style must equal the number of distinct photos, for example 2 after picking
        // both.
        assertEquals(count, editor.getIntExtra("BUNDLE_KEY_GRID_STYLE", 0));
        assertEquals(1, editor.getIntExtra("BUNDLE_KEY_IMAGE_INDEX", 0));
    }

    @Test
    public void collageOpensTheCollageEditorOnThePickedPhotos() {
        home.findViewById(R.id.layout_college).performClick();
        assertLogged("CollageClick");
        assertCollage(pick(101, true, 1, 0), 2);
    }

    @Test
    public void pickerAsksForTheStoragePermissionFirstThenOpensOnTheNextTap() {
        // Write access is taken away before the tap, so home has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.layout_college).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system permission prompt appears as an activity started for a result with this
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        shadowOf(home).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted again, the same tile now opens the picker, and picking tile
        // 0 gives a one-photo collage.
        home.findViewById(R.id.layout_college).performClick();
        assertCollage(pick(101, true, 0), 1);
    }

    @Test
    public void pickerStopsAtItsLimitWithTheLimitMessage() throws Exception {
        // Together with red and green this makes ten photos, one more than the picker's limit.
        for (int i = 0; i < 8; i++) {
            Photos.add("Pictures/", "more" + i + ".png", Color.GRAY, Color.BLUE);
        }
        home.findViewById(R.id.layout_college).performClick();
        assertTrue(TestUtil.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null));
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.picker_grid);
        // All ten tiles are tapped, and the tenth is refused with a toast, so nine are returned.
        for (int tile = 0; tile < 10; tile++) {
            grid.getChildAt(tile).performClick();
        }
        assertEquals("You have reached selection limit", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.picker_done).performClick();
        assertEquals(9, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("ImagePickerImages").size());
    }

    @Test
    public void scrapbookOpensTheCollageEditorOnThePickedPhotos() {
        home.findViewById(R.id.layout_scrapbook).performClick();
        assertLogged("ScrapBookClick");
        // Tiles 0, 1, 1 select tile 0, select tile 1, then clear tile 1, which leaves one photo.
        assertCollage(pick(102, true, 0, 1, 1), 1);
    }

    @Test
    public void squareTakesOnePhotoWithOneTap() {
        home.findViewById(R.id.layout_single_editor).performClick();
        assertLogged("SquarePicClick");
        // Square uses single mode with request code 104, so one tap returns straight away.
        assertCollage(pick(104, false, 1), 1);
    }

    @Test
    public void mirrorShowsThePickedPhotoMirrored() {
        home.findViewById(R.id.layout_mirror).performClick();
        assertLogged("MirrorClick");
        Intent mirror = pick(103, false, 0);
        // The mirror screen gets the path in the selectedImagePath extra instead of a list, and it
        // must be one of the two photos.
        assertTrue(Arrays.asList(red.getPath(), green.getPath()).contains(mirror.getStringExtra("selectedImagePath")));
        MirrorNewActivity screen = Robolectric.buildActivity(MirrorNewActivity.class, mirror).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.image_mirror)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        // the photo's left half (red or green; its right half is blue) on both sides
        assertTrue(shown.getPixel(2, 10) != Color.BLUE);
        // In a 40-pixel-wide image, x = 37 is the mirror of x = 2 (40 − 1 − 2), so equal colours
        // show that the left half was reflected.
        assertEquals(shown.getPixel(2, 10), shown.getPixel(37, 10));
    }
}
