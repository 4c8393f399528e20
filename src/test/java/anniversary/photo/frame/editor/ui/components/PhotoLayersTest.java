/*
 * Drives the photo editor's filter, overlay, scratch and filmy panels end to end under Robolectric
 * against the stub server. It checks which coloured item each layer ImageView shows after picking,
 * applying, cancelling, sliding the opacity and pressing Back. Every test starts from openEditor,
 * which waits for both the loading screen and the editor's button wiring before any click can take
 * effect. Panels are reached through open and items, and touch-wired buttons are pressed through
 * tap. Every visual check goes through shows, which scans a bitmap for one of the COLORS. The
 * effect-screen test hands the result of FilterEffectsActivity back to the editor by hand.
 */
package anniversary.photo.frame.editor.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.ui.activity.FilterEffectsActivity;
import anniversary.photo.frame.editor.ui.activity.FilterEffectsActivityTest;
import anniversary.photo.frame.editor.ui.activity.LoadingActivity;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The editor's four layer panels with the items of stubs/server: item n's thumbnail and layer
 * have colour n (1 green, 2 blue, 3 purple).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoLayersTest {
    /**
     * Colours are 0xRRGGBB with no alpha byte, and shows compares only their red, green and blue
     * parts; index i is the colour of item i + 1.
     */
    static final int[] COLORS = {0x289650, 0x285AC8, 0x963CB4};
    /**
     * Set anew by openEditor before each test; every lookup and click goes through this instance.
     */
    private PhotoEditorActivity editor;

    /**
     * Opens the app (which reads the layer counts from the server), then the editor with a photo.
     */
    @Before
    public void openEditor() throws Exception {
        // Started first so that the loading screen has the server to read from.
        TestUtil.startServer();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The editor is built only after the loading screen has started its next activity; that
        // started intent itself is not used, and the editor gets its own extras below.
        assertTrue(TestUtil.waitFor(() -> shadowOf(loading).getNextStartedActivity() != null));
        Intent intent = new Intent(loading, PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_EDITOR)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", writePhoto(Color.WHITE));
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Clicks made before the filter button has a listener would do nothing, so the setup waits
        // for the editor's wiring.
        assertTrue(TestUtil.waitFor(() -> editor.findViewById(R.id.btnTopFilter).hasOnClickListeners()));
    }

    /**
     * Runs after every test, pass or fail, so whatever drainAsyncTasks drains cannot carry into
     * the next test.
     */
    @After
    public void tearDown() throws InterruptedException {
        FilterEffectsActivityTest.drainAsyncTasks();
    }

    /**
     * The file name holds the colour's int, so Color.WHITE, which is -1, gives photo-1.png, and a
     * second call with the same colour overwrites that file.
     */
    static String writePhoto(int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the solid colour is
            // stored exactly.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void filterPanel() {
        // The argument order must match checkPanel: button, panel, list, Apply, Cancel, slider,
        // Original, layer.
        checkPanel(R.id.btnTopFilter, R.id.layoutListFilter, R.id.listFilter, R.id.filterApply, R.id.filterCancel,
                R.id.seekBarAlphaFilter, R.id.filterOriginal, R.id.photo_filter);
    }

    @Test
    public void overlayPanel() {
        checkPanel(R.id.btnTopOverlay, R.id.layoutListOverlay, R.id.listOverlay, R.id.OverlayApply, R.id.OverlayCancel,
                R.id.seekBarAlphaOverlay, R.id.OverlayOriginal, R.id.photo_overlay);
    }

    @Test
    public void scratchPanel() {
        checkPanel(R.id.btnTopScratch, R.id.layoutListScratch, R.id.listScratch, R.id.ScratchApply, R.id.ScratchCancel,
                R.id.seekBarAlphaScratch, R.id.ScratchOriginal, R.id.photo_scratch);
    }

    @Test
    public void filmyPanel() {
        checkPanel(R.id.btnTopFilmy, R.id.layoutListFilmy, R.id.listFilmy, R.id.FilmyApply, R.id.FilmyCancel,
                R.id.seekBarAlphaFilmy, R.id.FilmyOriginal, R.id.photo_filmy);
    }

    /** In each panel: a cancelled item, then Apply with none picked, keeps no layer for a later Cancel. */
    @Test
    public void cancelWithNothingAppliedDropsTheLayer() {
        // Columns per row are 0 opening button, 1 panel, 2 item list, 3 Apply, 4 Cancel, 5 layer
        // view.
        int[][] panels = {
                {R.id.btnTopFilter, R.id.layoutListFilter, R.id.listFilter, R.id.filterApply, R.id.filterCancel, R.id.photo_filter},
                {R.id.btnTopOverlay, R.id.layoutListOverlay, R.id.listOverlay, R.id.OverlayApply, R.id.OverlayCancel, R.id.photo_overlay},
                {R.id.btnTopScratch, R.id.layoutListScratch, R.id.listScratch, R.id.ScratchApply, R.id.ScratchCancel, R.id.photo_scratch},
                {R.id.btnTopFilmy, R.id.layoutListFilmy, R.id.listFilmy, R.id.FilmyApply, R.id.FilmyCancel, R.id.photo_filmy}};
        for (int[] p : panels) {
            View panel = open(p[0], p[1]);
            ViewGroup items = items(p[2]);
            ImageView layer = editor.findViewById(p[5]);
            items.getChildAt(0).performClick();
            assertTrue(TestUtil.waitFor(() -> shows(layer, COLORS[0])));
            tap(editor.findViewById(p[4]));
            assertTrue(TestUtil.waitFor(() -> panel.getVisibility() != View.VISIBLE));
            // A Cancel straight after a preview must remove that preview, so item 1's green is
            // gone once the panel hides.
            assertFalse(shows(layer, COLORS[0]));

            open(p[0], p[1]);
            // Apply with nothing picked in this session; the next Cancel must not bring back the
            // green from the first, cancelled round.
            tap(editor.findViewById(p[3]));
            assertTrue(TestUtil.waitFor(() -> panel.getVisibility() != View.VISIBLE));
            open(p[0], p[1]);
            items.getChildAt(1).performClick();
            assertTrue(TestUtil.waitFor(() -> shows(layer, COLORS[1])));
            tap(editor.findViewById(p[4]));
            assertTrue(TestUtil.waitFor(() -> panel.getVisibility() != View.VISIBLE));
            // Testing for green rather than blue shows that Cancel fell back to no layer, not to
            // the earlier cancelled preview.
            assertFalse(shows(layer, COLORS[0]));
        }
    }

    /** The item numbers in the thumbnails' and the layers' addresses stay Latin digits in a Persian locale. */
    @Test
    @Config(qualifiers = "fa")
    public void thumbnailsAndLayersLoadInAPersianLocale() {
        // No panel is opened; the lists are expected to fill while hidden, so thumbnails are
        // checked and items clicked straight away.
        int[][] panels = {{R.id.listFilter, R.id.photo_filter}, {R.id.listOverlay, R.id.photo_overlay},
                {R.id.listScratch, R.id.photo_scratch}, {R.id.listFilmy, R.id.photo_filmy}};
        for (int[] p : panels) {
            View item = items(p[0]).getChildAt(0);
            ImageView thumb = item.findViewById(R.id.image_frame);
            assertTrue(TestUtil.waitFor(() -> shows(thumb, COLORS[0])));
            item.performClick();
            ImageView layer = editor.findViewById(p[1]);
            assertTrue(TestUtil.waitFor(() -> shows(layer, COLORS[0])));
        }
    }

    /** The effect screen's render step gives a red picture here (FilterEffectsActivityTest.ShadowGPUImage). */
    @Test
    @Config(shadows = FilterEffectsActivityTest.ShadowGPUImage.class)
    public void effectScreenResultReplacesThePhoto() throws Exception {
        // Granted before the Effect click; the test then expects the editor to start the effect
        // screen for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(R.id.btnTopEffect).performClick();
        ShadowActivity shadow = shadowOf(editor);
        // A lambda cannot assign a local, so this one-slot array carries the polled intent out of
        // it.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polling goes on until an activity started for result with request code 112 turns up;
        // anything else polled on the way is skipped.
        assertTrue(TestUtil.waitFor(() -> (next[0] = shadow.getNextStartedActivityForResult()) != null && next[0].requestCode == 112));
        ShadowActivity.IntentForResult started = next[0];

        // The effect screen is opened with the exact intent the editor sent, so it gets the same
        // photo path and extras.
        FilterEffectsActivity effects = FilterEffectsActivityTest.open(started.intent);
        ((ViewGroup) effects.findViewById(R.id.listEffect)).getChildAt(0).performClick();
        assertTrue(((GPUImageView) effects.findViewById(R.id.gpu_image_photo)).getFilter() instanceof GPUImageContrastFilter);
        ((SeekBar) effects.findViewById(R.id.seekBarAdjusterEffect)).setProgress(80);
        assertEquals("80%", ((TextView) effects.findViewById(R.id.txtPercentageAdjuster)).getText().toString());

        // apply renders through the shadow, which gives the red picture, and must end with a
        // result set on the effect screen.
        assertTrue(FilterEffectsActivityTest.apply(effects));
        ShadowActivity result = shadowOf(effects);
        // Robolectric does not carry a result between two separately built activities, so the
        // effect screen's result code and intent are passed to the editor here, matched to the
        // intent it started.
        shadow.receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        ImageView photo = editor.findViewById(R.id.photo_main);
        assertTrue(TestUtil.waitFor(() -> shows(photo, 0xFF0000)));
    }

    /**
     * Lists the three items with their thumbnails; item 2 applied stays; item 3 then cancelled
     * gives item 2 back; the slider sets the layer's opacity, which reopening keeps; Original
     * clears the layer and Back closes the panel as Cancel does.
     */
    private void checkPanel(int buttonId, int panelId, int listId, int applyId, int cancelId, int sliderId,
                            int originalId, int layerId) {
        View panel = open(buttonId, panelId);
        ViewGroup items = items(listId);
        // Exactly three items, one for each entry of COLORS.
        assertEquals(3, items.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumb = items.getChildAt(i).findViewById(R.id.image_frame);
            int color = COLORS[i];
            // i changes on each pass, so the colour is copied into a local that the lambda can
            // capture.
            assertTrue(TestUtil.waitFor(() -> shows(thumb, color)));
        }
        ImageView layer = editor.findViewById(layerId);
        // Item 2 (blue) is picked and applied so that later steps have a committed layer to fall
        // back to.
        items.getChildAt(1).performClick();
        assertTrue(TestUtil.waitFor(() -> shows(layer, COLORS[1])));
        tap(editor.findViewById(applyId));
        assertTrue(TestUtil.waitFor(() -> panel.getVisibility() != View.VISIBLE));
        // Closing the panel must also bring back the top tool bar.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutToolsTop).getVisibility());
        assertTrue(shows(layer, COLORS[1]));

        open(buttonId, panelId);
        items.getChildAt(2).performClick();
        assertTrue(TestUtil.waitFor(() -> shows(layer, COLORS[2])));
        // Cancel drops only this session's pick, item 3's purple, and restores the applied blue.
        tap(editor.findViewById(cancelId));
        assertTrue(TestUtil.waitFor(() -> panel.getVisibility() != View.VISIBLE));
        assertTrue(shows(layer, COLORS[1]));

        open(buttonId, panelId);
        ((SeekBar) editor.findViewById(sliderId)).setProgress(50);
        // Progress 50 must give an image alpha of 127, which is 255 × 50 ÷ 100 with the fraction
        // dropped.
        assertEquals(127, layer.getImageAlpha());
        tap(editor.findViewById(originalId));
        // Original clears the layer for now, while blue stays the applied item.
        assertFalse(shows(layer, COLORS[1]));
        editor.findViewById(R.id.photo_zoom_tutorial).performClick();
        editor.onBackPressed();
        // Back must act like Cancel: the panel closes and the applied blue returns, undoing
        // Original.
        assertTrue(TestUtil.waitFor(() -> panel.getVisibility() != View.VISIBLE));
        assertTrue(shows(layer, COLORS[1]));
        open(buttonId, panelId);
        // After reopening, the slider still reads 50 and the layer alpha is still 127, so opening
        // a panel does not reset the opacity.
        assertEquals(50, ((SeekBar) editor.findViewById(sliderId)).getProgress());
        assertEquals(127, layer.getImageAlpha());
    }

    private View open(int buttonId, int panelId) {
        editor.findViewById(buttonId).performClick();
        View panel = editor.findViewById(panelId);
        // Returns only once the panel shows, so callers can later wait for it to hide.
        assertTrue(TestUtil.waitFor(() -> panel.getVisibility() == View.VISIBLE));
        return panel;
    }

    /** The items' row, once the panel's list has loaded. */
    private ViewGroup items(int listId) {
        ViewGroup list = editor.findViewById(listId);
        // Until the list has a child, getChildAt(0) would be null and the cast below would return
        // nothing usable.
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 0));
        return (ViewGroup) list.getChildAt(0);
    }

    /** Buttons wired through AppUtils.setTouchListener act on DOWN then UP. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and one event time; (1, 1) lies inside any view at least
        // 2 pixels wide and high.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Whether the view's bitmap holds a visible pixel of that colour (alpha aside). */
    static boolean shows(ImageView view, int rgb) {
        Drawable drawable = view.getDrawable();
        // No image, or a drawable that is not a bitmap, counts as not showing the colour.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only every fourth pixel in each direction is read, for example 50 × 38 reads on a 200 ×
        // 150 bitmap, so a patch of colour narrower than four pixels can be missed.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int p = bitmap.getPixel(x, y);
                // Each channel may differ by up to 3: for green 0x289650, which is (40, 150, 80),
                // the pixel (43, 150, 80) matches and (44, 150, 80) does not. Fully transparent
                // pixels never match, so a cleared layer reads as not showing.
                if (Color.alpha(p) > 0 && Math.abs(Color.red(p) - Color.red(rgb)) < 4
                        && Math.abs(Color.green(p) - Color.green(rgb)) < 4 && Math.abs(Color.blue(p) - Color.blue(rgb)) < 4) {
                    return true;
                }
            }
        }
        return false;
    }
}
