/*
 * Drives the app as a user would, from the loading screen through Home and the image picker into
 * the photo editor's collage mode, and checks the screen by drawing the collage into a bitmap and
 * reading single pixels. startHome starts the local server, grants storage, builds LoadingActivity
 * and then Home from the intent Loading started. pick clicks a Home button, answers the picker
 * with solid-colour photos and builds the editor from the intent Home started. Picked photo i
 * always has colour COLORS[i], so one pixel tells which photo a cell shows. started and pickPhotos
 * take intents off the activity shadow's queue in order, so each call expects the next matching
 * start to be the one it means.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.imagepicker.ui.imagepicker.ImagePickerActivity;
import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.picker.model.ImageItem;
import anniversary.photo.frame.editor.ui.ManagerCollage;
import anniversary.photo.frame.editor.ui.ManagerCollageTest;
import anniversary.photo.frame.editor.ui.layout.GridShapes;

/**
 * Home's Collage, Scrapbook and Square through the picker into the editor's collage mode; there a
 * tapped cell's photo replaced, another layout, border, the four kinds of background, and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageModeTest {
    /**
     * The same array ManagerCollageTest uses; photo i of a pick gets COLORS[i], and the indices
     * used here (up to 9 photos, then 5 and 6 as replacements) must exist in it.
     */
    private static final int[] COLORS = ManagerCollageTest.COLORS;

    @Test
    public void collageOfThreeChangesCellLayoutBorderAndBackgroundAndSaves() throws Exception {
        // Three photos through Collage; pick returns only once the editor's top tools exist.
        PhotoEditorActivity editor = pick(startHome(), R.id.layout_college, 3);
        ManagerCollage collage = editor.findViewById(R.id.managerCollage);
        // The editor first shows layout 1 for three photos; waitFor retries until wrongCell
        // reports no mismatch.
        assertTrue(TestUtil.waitFor(() -> ManagerCollageTest.wrongCell(collage, 3, 1) == null));

        ViewGroup list = editor.findViewById(R.id.listLayout);
        // The layout list fills in later, so the click below needs its children to exist first.
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 0));
        editor.findViewById(R.id.btnTopLayout).performClick();
        // The list's first child holds the layout items; item index 4 is layout 5, which is what
        // the next wait checks (index + 1).
        ViewGroup items = (ViewGroup) list.getChildAt(0);
        items.getChildAt(4).performClick();
        assertTrue(TestUtil.waitFor(() -> ManagerCollageTest.wrongCell(collage, 3, 5) == null));
        // Apply is hit with a touch at its centre through ManagerCollageTest.tap, not with
        // performClick.
        tap(editor.findViewById(R.id.layoutApply));
        assertTrue(TestUtil.waitFor(() -> !editor.findViewById(R.id.layoutListLayout).isShown()));

        // A tap on the second cell, seen through the window, then Change with a picked photo.
        LayoutCell second = new GridShapes(collage.getWidth(), collage.getHeight()).buildLayout(3, 5).get(1);
        // The tap point is 20 px right of the second cell's left edge, at its vertical middle; x
        // alone, the edge itself, is used later for the seam between cells.
        int x = (int) second.getX(), y = (int) (second.getY() + second.getHeight() / 2);
        int[] at = new int[2];
        // Collage coordinates plus the collage's window offset give decor-view coordinates, so the
        // touch goes through the whole window's dispatch as a finger's would.
        collage.getLocationInWindow(at);
        ManagerCollageTest.tap(editor.getWindow().getDecorView(), at[0] + x + 20, at[1] + y);
        // A selected cell brings up the bottom toolbar, where Change lives.
        assertTrue(TestUtil.waitFor(() -> editor.findViewById(R.id.layoutToolsBottom).isShown()));
        editor.findViewById(R.id.btnBottomChange).performClick();
        // The replacement is COLORS[5], a colour none of the three first photos (COLORS[0..2])
        // has, so a match can only come from the new photo.
        pickPhotos(editor, COLORS[5]);
        // Read back in collage coordinates at the same point that was tapped.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, x + 20, y) == COLORS[5]));
        editor.findViewById(R.id.btnBottomClose).performClick();

        // The line between the first two cells shows a photo with no space, the background with.
        editor.findViewById(R.id.btnTopBorder).performClick();
        ((SeekBar) editor.findViewById(R.id.seekBarSpaceBorder)).setProgress(0);
        // With no space the second cell's own left edge is still covered by a photo.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, x, y) != Color.WHITE));
        ((SeekBar) editor.findViewById(R.id.seekBarSpaceBorder)).setProgress(100);
        // The background is white until one is picked, so full space shows white on the seam.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, x, y) == Color.WHITE));
        ((SeekBar) editor.findViewById(R.id.seekBarSpaceBorder)).setProgress(0);
        // A full corner rounds the photo off the canvas corner.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, 2, 2) != Color.WHITE));
        ((SeekBar) editor.findViewById(R.id.seekBarCornerBorder)).setProgress(100);
        // (2, 2) lies inside the first cell's corner, so it turns white only once the rounding
        // cuts it off.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, 2, 2) == Color.WHITE));
        ((SeekBar) editor.findViewById(R.id.seekBarCornerBorder)).setProgress(0);
        // At half size the left edge shows the background.
        int bx = 4, by = collage.getHeight() / 2;
        // bx stays 4 px from the left edge; before the size change a photo covers it.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, bx, by) != Color.WHITE));
        ((SeekBar) editor.findViewById(R.id.seekBarSizeBorder)).setProgress(50);
        // Half size shrinks the cells enough that the 4 px strip falls outside them.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, bx, by) == Color.WHITE));
        View border = editor.findViewById(R.id.layoutBorder);
        // The border panel is open after its seek bars are used; back must close it rather than
        // leave the editor.
        assertTrue(TestUtil.waitFor(() -> border.getVisibility() == View.VISIBLE));
        editor.onBackPressed();
        assertTrue(TestUtil.waitFor(() -> border.getVisibility() == View.GONE));

        editor.findViewById(R.id.btnTopBackground).performClick();
        ViewGroup colors = editor.findViewById(R.id.recycle_list_color);
        // At least ten swatches are needed for index 9.
        assertTrue(TestUtil.waitFor(() -> colors.getChildCount() > 9));
        tap(colors.getChildAt(9));
        // The palette entries are held without the leading "#", which parseColor needs.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, bx, by) == Color.parseColor("#" + AppConstants.colorPalette[9])));
        tap(colors.getChildAt(0));
        // Swatch 0 opens a dialog; button() finds the first Button in its view tree depth-first
        // and clicks it, and with nothing changed the collage turns black.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, bx, by) == Color.BLACK));
        ViewGroup backgrounds = editor.findViewById(R.id.recycle_list_bkg);
        // Item 1 of the background list is a remote image, so the list must have at least two
        // items.
        assertTrue(TestUtil.waitFor(() -> backgrounds.getChildCount() > 1));
        tap(backgrounds.getChildAt(1));
        // The same image the app loads, fetched from the stub server with background number 1 in
        // the default locale.
        Bitmap remote = BitmapFactory.decodeStream(new URL(String.format(RemoteConfig.backgroundPathFormat, 1)).openStream());
        // The comparison takes the pixel modulo the image's size, so it holds when the background
        // repeats across a collage larger than the image.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, bx, by) == remote.getPixel(bx % remote.getWidth(), by % remote.getHeight())));
        tap(backgrounds.getChildAt(0));
        // Background item 0 opens the picker; its answer is a COLORS[6] photo used as the
        // background.
        pickPhotos(editor, COLORS[6]);
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, bx, by) == COLORS[6]));
        tap(editor.findViewById(R.id.image_bkg_cancel));
        // Cancel closes the background panel, leaving the picked background in place.
        assertTrue(TestUtil.waitFor(() -> editor.findViewById(R.id.layout_background).getVisibility() == View.GONE));

        editor.findViewById(R.id.btnTopSave).performClick();
        // The save dialog's with-watermark choice; the save then starts SavedPhotoActivity with
        // the file's path.
        ShadowDialog.getLatestDialog().findViewById(R.id.withwatermark).performClick();
        Bitmap saved = BitmapFactory.decodeFile(started(editor, SavedPhotoActivity.class).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // The saved file is as wide as the collage view, so the same coordinates read both.
        assertEquals(collage.getWidth(), saved.getWidth());
        // The first cell's centre, with the cells at half size about the middle.
        LayoutCell first = new GridShapes(collage.getWidth(), collage.getHeight()).buildLayout(3, 5).get(0);
        // Half size about the middle maps a point p to W/2 + (p - W/2)/2 = (W + 2p)/4; with p the
        // centre X + w/2 that gives (W + 2X + w)/4. For W = 800, X = 0, w = 400: the full-size
        // centre 200 becomes 300.
        int fx = (int) (collage.getWidth() + first.getX() * 2 + first.getWidth()) / 4;
        int fy = (int) (collage.getHeight() + first.getY() * 2 + first.getHeight()) / 4;
        // A cell's id indexes COLORS, so the first cell must show the photo picked at that index.
        assertEquals(COLORS[first.getId()], colorAt(collage, fx, fy));
        // JPEG shifts colours slightly, so the file is checked with near and the view with exact
        // equality.
        assertTrue(near(COLORS[first.getId()], saved.getPixel(fx, fy)) && near(COLORS[6], saved.getPixel(bx, by)));
    }

    @Test
    public void collageOfTwoAndNineScrapbookAndSquareOpenInTheFirstLayout() throws Exception {
        HomeActivity home = startHome();
        // Each case is a Home button and a photo count: Collage with 2 and 9, Scrapbook with 4,
        // the single editor with 1.
        int[][] cases = {{R.id.layout_college, 2}, {R.id.layout_college, 9}, {R.id.layout_scrapbook, 4}, {R.id.layout_single_editor, 1}};
        for (int[] c : cases) {
            // Home is reused; each pick takes the next starts off its queue, so earlier rounds'
            // intents are already consumed.
            PhotoEditorActivity editor = pick(home, c[0], c[1]);
            ManagerCollage collage = editor.findViewById(R.id.managerCollage);
            // Every count opens in layout 1.
            assertTrue(c[1] + " photos", TestUtil.waitFor(() -> ManagerCollageTest.wrongCell(collage, c[1], 1) == null));
            // All these editors show a square collage.
            assertEquals(collage.getWidth(), collage.getHeight());
            // One photo has no space or corner to set.
            View spaceAndCorner = editor.findViewById(R.id.layoutBorderCorner);
            // The two sides are booleans: the space-and-corner row is hidden exactly when there is
            // one photo.
            assertTrue(TestUtil.waitFor(() -> (spaceAndCorner.getVisibility() == View.GONE) == (c[1] == 1)));
            // The layout chooser opens for every count (one photo has the one full layout).
            editor.findViewById(R.id.btnTopLayout).performClick();
            assertTrue(TestUtil.waitFor(() -> editor.findViewById(R.id.layoutListLayout).getVisibility() == View.VISIBLE));
        }
    }

    /** The background numbers in the list's addresses stay Latin digits in a Persian locale. */
    @Test
    @Config(qualifiers = "fa")
    public void remoteBackgroundLoadsInAPersianLocale() throws Exception {
        PhotoEditorActivity editor = pick(startHome(), R.id.layout_college, 2);
        ManagerCollage collage = editor.findViewById(R.id.managerCollage);
        ((SeekBar) editor.findViewById(R.id.seekBarSizeBorder)).setProgress(50);
        editor.findViewById(R.id.btnTopBackground).performClick();
        ViewGroup backgrounds = editor.findViewById(R.id.recycle_list_bkg);
        assertTrue(TestUtil.waitFor(() -> backgrounds.getChildCount() > 1));
        tap(backgrounds.getChildAt(1));
        // Locale.US keeps the formatted number in Latin digits, the form the stub server is asked
        // for.
        Bitmap remote = BitmapFactory.decodeStream(new URL(String.format(Locale.US, RemoteConfig.backgroundPathFormat, 1)).openStream());
        int bx = 4, by = collage.getHeight() / 2;
        // Same tiled comparison as in the three-photo test.
        assertTrue(TestUtil.waitFor(() -> colorAt(collage, bx, by) == remote.getPixel(bx % remote.getWidth(), by % remote.getHeight())));
    }

    /** The Layout button tapped while the layout list is still loading (its load held back here). */
    @Test
    public void layoutChooserOpensBeforeItsListHasLoaded() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.layout_college).performClick();
        pickPhotos(home, COLORS[0], COLORS[1]);
        Intent intent = started(home, PhotoEditorActivity.class);
        CountDownLatch setup = new CountDownLatch(1), list = new CountDownLatch(1);
        try {
            // The editor's setup task queues the list's load behind the second hold.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> hold(setup));
            PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
            // Queued after the setup task, so anything setup queues (the list's load) lands behind
            // this second hold.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> hold(list));
            // Setup runs now; the list load stays blocked.
            setup.countDown();
            assertTrue(TestUtil.waitFor(() -> editor.getToolsTop() != null));
            editor.findViewById(R.id.btnTopLayout).performClick();
            // The chooser must show even though the list is still empty.
            assertTrue(TestUtil.waitFor(() -> editor.findViewById(R.id.layoutListLayout).getVisibility() == View.VISIBLE));
            // Releasing the second hold lets the list load, and its items then appear in the open
            // chooser.
            list.countDown();
            ViewGroup layouts = editor.findViewById(R.id.listLayout);
            assertTrue(TestUtil.waitFor(() -> layouts.getChildCount() > 0));
        } finally {
            // Released again in finally so a failed assertion never leaves the shared serial queue
            // blocked for later tests; an extra countDown on zero does nothing.
            setup.countDown();
            list.countDown();
        }
    }

    /**
     * Blocks the executor's thread until the latch opens; an interrupt ends the wait early and
     * restores the thread's interrupt flag.
     */
    private static void hold(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The view is drawn afresh on each call, so a waitFor loop sees the current state; x and y are
     * in the view's own coordinates.
     */
    private static int colorAt(View view, int x, int y) {
        return ManagerCollageTest.draw(view).getPixel(x, y);
    }

    // Each channel within 24 (the saved file is a JPEG).
    private static boolean near(int a, int b) {
        // Each of red, green and blue must differ by less than 24; alpha is not compared. For
        // example 0xFF0000 against 0xE90A05 differs by 22, 10 and 5, so it passes.
        return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
                && Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    private static void tap(View view) {
        // Touch at the view's centre, in the view's own coordinates.
        ManagerCollageTest.tap(view, view.getWidth() / 2F, view.getHeight() / 2F);
    }

    private static View button(View view) {
        // Depth-first, in child order: the view itself if it is a Button, else the first Button
        // found among its descendants; null when there is none.
        View found = view instanceof Button ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = button(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    // The next activity of that class the given one starts (others it starts are passed over).
    private static Intent started(Activity activity, Class<?> type) {
        // A one-slot array lets the lambda keep the match between waitFor's retries.
        Intent[] found = new Intent[1];
        assertTrue(TestUtil.waitFor(() -> {
            // Every start taken off the queue that is not of the wanted class is dropped; an
            // intent without a component counts as no match.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null && found[0] == null;
                 i = shadowOf(activity).getNextStartedActivity()) {
                found[0] = type.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    // Waits for the activity to open the image picker, then returns photos of these colours to it.
    private static void pickPhotos(Activity activity, int... colors) throws Exception {
        // Same search as started, over starts made for a result; here each intent is expected to
        // name a component.
        Intent[] picker = new Intent[1];
        assertTrue(TestUtil.waitFor(() -> {
            for (ShadowActivity.IntentForResult i = shadowOf(activity).getNextStartedActivityForResult(); i != null && picker[0] == null;
                 i = shadowOf(activity).getNextStartedActivityForResult()) {
                picker[0] = ImagePickerActivity.class.getName().equals(i.intent.getComponent().getClassName()) ? i.intent : null;
            }
            return picker[0] != null;
        }));
        // Item ids are 0, 1, 2… in the order given, each with a file of a solid photo in that
        // colour.
        ArrayList<ImageItem> images = new ArrayList<>();
        for (int color : colors) {
            images.add(new ImageItem(images.size(), ManagerCollageTest.file(activity, ManagerCollageTest.photo(color, color))));
        }
        // Delivers RESULT_OK with the photos under "ImagePickerImages" to the activity's result
        // handler, as the picker would.
        shadowOf(activity).receiveResult(picker[0], Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
    }

    // The app started as a user starts it, up to its home screen.
    private static HomeActivity startHome() throws Exception {
        // The stub server has to be up before Loading fetches its settings.
        TestUtil.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Home is built from the exact intent Loading started, extras included.
        return Robolectric.buildActivity(HomeActivity.class, started(loading, HomeActivity.class)).setup().get();
    }

    // Home's button, n photos picked (colours COLORS[0..n-1]), and the editor that opens on them.
    private static PhotoEditorActivity pick(HomeActivity home, int button, int n) throws Exception {
        // The button starts the picker; pickPhotos waits for that start and answers it.
        home.findViewById(button).performClick();
        int[] colors = new int[n];
        // Colours COLORS[0..n-1]; n may not exceed COLORS.length.
        System.arraycopy(COLORS, 0, colors, 0, n);
        pickPhotos(home, colors);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                started(home, PhotoEditorActivity.class)).setup().get();
        // The editor counts as ready once its top tools exist; its setup finishes after the
        // activity is built.
        assertTrue(TestUtil.waitFor(() -> editor.getToolsTop() != null));
        return editor;
    }
}
