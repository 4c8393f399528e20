/*
 * Drives the sticker picker end to end. The editor's sticker button starts the picker for a
 * result; the test builds that picker from the captured intent, waits for its tabs to fill from
 * the server answer, picks a sticker and hands the result back to the editor. The placed sticker
 * is then worked through touch events sent to the StickerView, and the test reads its mapped
 * bounds, matrix, opacity and the pixels written into the photo. Two more tests build the picker
 * straight from an intent holding the sticker list address, to check tab sorting and thumbnail
 * loading in a Persian locale.
 */
package anniversary.libsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anniversary.libsticker.type.StickerType;
import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.dialog.DialogInputTextTest;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.model.StickerGroup;
import anniversary.xiaopo.flying.sticker.Sticker;
import anniversary.xiaopo.flying.sticker.StickerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Editor -> Sticker: the picker lists the server's groups; the chosen sticker goes on the photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityLibStickerTest {

    /**
     * Sends one pointer event whose down time and event time are equal, then drains the main
     * looper so work the StickerView posts runs before the caller's next assertion.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        // Without this idle, posted redraws and callbacks would run later, and assertions made
        // right after would see stale state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks sticker 1 of the group "Tattoo" in the picker the editor opens; returns its result. */
    private static void pickTattoo(PhotoEditorActivity editor) {
        // Robolectric only records the started activity and does not launch it, so the test takes
        // the recorded request and builds the picker itself from it.
        editor.findViewById(R.id.btnMasterSticker).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // receiveResult at the end matches the result back through this same intent, so the
        // editor's result handling sees this request code.
        assertEquals(109, request.requestCode);
        Activity picker = Robolectric.buildActivity(StickerActivityLibSticker.class, request.intent).setup().get();
        LinearLayout tabs = picker.findViewById(R.id.layoutStickerTabs);
        // The tab row is filled only after the sticker list arrives on another thread, so the test
        // pumps the looper until all five groups from the server are present.
        assertTrue(TestUtil.waitFor(() -> tabs.getChildCount() == 5));
        // Clicks every tab whose label is exactly "Tattoo"; the grid must then show that group's
        // three stickers.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().equals("Tattoo")) {
                tabs.getChildAt(i).performClick();
            }
        }
        GridView grid = picker.findViewById(R.id.gridSticker);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 0 is the first sticker of the group; a null view is passed because only the
        // position is used here.
        grid.performItemClick(null, 0, 0);
        // The picker's finish can come after more looper work, so the test waits for it instead of
        // checking at once.
        assertTrue(TestUtil.waitFor(picker::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Delivers the picker's result intent to the editor, which places the chosen sticker on
        // its StickerView.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickedStickerIsMovedDeletedAndBakedIntoThePhoto() throws Exception {
        PhotoEditorActivity editor = DialogInputTextTest.openEditor();
        StickerView stickerView = editor.findViewById(R.id.sticker_view);
        pickTattoo(editor);
        Sticker sticker = stickerView.getCurrentSticker();
        assertFalse(stickerView.isNoneSticker());
        // A newly placed sticker starts at alpha 125 of 255, and the opacity bar below has to show
        // the same value.
        assertEquals(125, sticker.getDrawable().getAlpha());

        // Mapped bounds are the sticker's rectangle in view coordinates after its matrix. A drag
        // from the centre by (40, 30) must shift left and top by the same amounts, within half a
        // pixel.
        RectF before = sticker.getMappedBounds();
        touch(stickerView, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        touch(stickerView, MotionEvent.ACTION_MOVE, before.centerX() + 40, before.centerY() + 30);
        touch(stickerView, MotionEvent.ACTION_UP, before.centerX() + 40, before.centerY() + 30);
        assertEquals(before.left + 40, sticker.getMappedBounds().left, 0.5f);
        assertEquals(before.top + 30, sticker.getMappedBounds().top, 0.5f);
        // Selecting the sticker must show the sticker tool row.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutToolsSticker).getVisibility());
        // the opacity bar follows the selected sticker and sets it
        SeekBar opacity = editor.findViewById(R.id.seekBarAlphaStickerView);
        assertEquals(125, opacity.getProgress());
        // One DPAD_RIGHT key press moves the SeekBar up by its key step, so progress rises above
        // 125; the bar's listener must copy the new value into the drawable's alpha.
        opacity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(opacity.getProgress() > 125);
        assertEquals(opacity.getProgress(), sticker.getDrawable().getAlpha());
        // Deleting the selected sticker must leave the StickerView with no sticker.
        DialogInputTextTest.tap(editor.findViewById(R.id.btnDeleteSticker));
        assertTrue(stickerView.isNoneSticker());

        // A second pick places a fresh sticker; a down and up at its centre with no movement
        // selects it before apply.
        pickTattoo(editor);
        RectF bounds = stickerView.getCurrentSticker().getMappedBounds();
        touch(stickerView, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        touch(stickerView, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
        ImageView photo = editor.findViewById(R.id.photo_main);
        // The old Bitmap is kept so the wait can see the photo replaced by a new Bitmap object,
        // compared by reference and not by pixels.
        Bitmap original = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        DialogInputTextTest.tap(editor.findViewById(R.id.btnApplySticker));
        assertTrue(TestUtil.waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap() != original));
        // After apply, the sticker exists only in the photo's pixels, and the StickerView is
        // empty.
        assertTrue(stickerView.isNoneSticker());
        Bitmap baked = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // the sticker (half see-through red) over the blue photo, and the photo around it
        assertNotEquals(0xFF0000FF, baked.getPixel((int) bounds.centerX(), (int) bounds.centerY()));
        // A point half a sticker height below the sticker's bottom edge lies outside it and must
        // keep the opaque blue 0xFF0000FF. For example, bounds from top 100 to bottom 200 give y =
        // 250.
        assertEquals(0xFF0000FF, baked.getPixel((int) bounds.centerX(), (int) (bounds.bottom + bounds.height() / 2)));
        // Apply also writes the result to a hidden temporary JPEG in the app's image folder.
        assertTrue(new File(AppConstants.imageFolder, ".tmp_photo_sticker.jpg").isFile());
    }

    @Test
    public void handlesScaleAndFlipTheSelectedSticker() throws Exception {
        PhotoEditorActivity editor = DialogInputTextTest.openEditor();
        StickerView stickerView = editor.findViewById(R.id.sticker_view);
        pickTattoo(editor);
        Sticker sticker = stickerView.getCurrentSticker();
        RectF before = sticker.getMappedBounds();
        touch(stickerView, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        // The first down and up at the centre selects the sticker, so its corner handles react to
        // the touches that follow.
        touch(stickerView, MotionEvent.ACTION_UP, before.centerX(), before.centerY());
        // the zoom handle (bottom right) dragged twice as far from the centre doubles the size
        touch(stickerView, MotionEvent.ACTION_DOWN, before.right, before.bottom);
        // The sticker's centre stays fixed, so the scale is the new corner distance divided by the
        // old one. For example, with bounds 100 to 200 the centre is 150; the corner at 200 is 50
        // away, and after it moves to 250 it is 100 away, so the width goes from 100 to 200.
        touch(stickerView, MotionEvent.ACTION_MOVE, before.right + before.width() / 2, before.bottom + before.height() / 2);
        touch(stickerView, MotionEvent.ACTION_UP, before.right + before.width() / 2, before.bottom + before.height() / 2);
        RectF scaled = sticker.getMappedBounds();
        assertEquals(before.width() * 2, scaled.width(), 1f);
        assertEquals(before.centerX(), scaled.centerX(), 1f);
        // the flip handle (top right) mirrors it
        touch(stickerView, MotionEvent.ACTION_DOWN, scaled.right, scaled.top);
        touch(stickerView, MotionEvent.ACTION_UP, scaled.right, scaled.top);
        // Reads the 3x3 matrix. A negative MSCALE_X means the x axis is mirrored, and because the
        // flip is about the centre the mapped rectangle must stay equal to the scaled one.
        float[] values = new float[9];
        sticker.getMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0);
        assertEquals(scaled, sticker.getMappedBounds());
    }

    @Test
    public void sortedTabsOpenTheStickerTypeFirst() throws Exception {
        // The sticker list address in the intent is requested from the running test server.
        TestUtil.startServer();
        // IS_SORT_TAB asks for the group named by BUNDLE_KEY_FIRST_TAB_NAME to come first. Both
        // the first tab label and the grid's first item must be the SixPack group, so sorting
        // applies to the data as well as to the labels.
        Intent intent = new Intent().putExtra("IS_SORT_TAB", true).putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.SIX_PACK)
                .putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
        Activity picker = Robolectric.buildActivity(StickerActivityLibSticker.class, intent).setup().get();
        LinearLayout tabs = picker.findViewById(R.id.layoutStickerTabs);
        assertTrue(TestUtil.waitFor(() -> tabs.getChildCount() == 5));
        assertEquals("SixPack", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("SixPack", ((StickerGroup) ((GridView) picker.findViewById(R.id.gridSticker)).getAdapter().getItem(0)).getFolder());
    }

    /** The sticker numbers in the grid's addresses stay Latin digits in a Persian locale. */
    @Test
    @Config(qualifiers = "fa")
    public void gridThumbnailsLoadInAPersianLocale() throws Exception {
        String base = TestUtil.startServer();
        // Points the thumbnail address root at the test server, with the last character of the
        // base address cut off.
        RemoteConfig.domainUrl = base.substring(0, base.length() - 1);
        Intent intent = new Intent().putExtra("BUNDLE_KEY_URL_STICKER", "api/webservice.php?action=get_sticker_list");
        GridView grid = Robolectric.buildActivity(StickerActivityLibSticker.class, intent).setup().get().findViewById(R.id.gridSticker);
        // The first cell's ImageView gets a drawable only after its thumbnail request has
        // succeeded under the "fa" locale qualifier, so the test waits for that.
        assertTrue(TestUtil.waitFor(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.image_sticker)).getDrawable() != null));
    }
}
