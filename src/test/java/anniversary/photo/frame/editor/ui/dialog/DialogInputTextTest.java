/*
 * Drives the editor's text tool under Robolectric. Each test opens an editor on a blue photo
 * through openEditor, opens the text dialog from the editor's Text button, fills it in and applies
 * it, then inspects the TextSticker views added to the sticker container. Every touch goes through
 * tap or a hand-built MotionEvent, and the main looper is idled so that posted dialog and gesture
 * work has run before the asserts. The font-pack tests rely on openEditor pointing the font
 * download folder at the stub server; one test then points it elsewhere to force a failure.
 */
package anniversary.photo.frame.editor.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.model.FontStyle;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.options.EditorSource;
import anniversary.photo.frame.editor.views.TextSticker;

import core.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editor -> Text: the text dialog, its fonts and font packs, and the text sticker it makes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogInputTextTest {

    /** Opens the editor on a blue 200x200 photo, with the content URLs on stubs/server. */
    public static PhotoEditorActivity openEditor() throws Exception {
        String base = TestUtil.startServer();
        // startServer's base ends in a slash: the domain keeps everything except that last
        // character, while the font folder below appends font/ to the full base.
        RemoteConfig.domainUrl = base.substring(0, base.length() - 1);
        AppConstants.fontDownloadFolder = base + "font/";
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Each call makes a new temporary file, so editors opened by different tests never share a
        // photo file.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No component is set on the intent, because buildActivity supplies the activity class
        // itself.
        Intent intent = new Intent().putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_EDITOR)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", file.getPath());
        PhotoEditorActivity activity = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        ImageView photoMain = activity.findViewById(R.id.photo_main);
        // The photo loads after setup returns, so callers get the editor only once the main view
        // has a drawable.
        assertTrue(TestUtil.waitFor(() -> photoMain.getDrawable() != null));
        return activity;
    }

    /** A tap for views wired with AppUtils.setTouchListener. */
    public static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // UP comes 50 ms after DOWN with the same down time, so the listener sees one short press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling the main looper runs whatever the touch listener posted before tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogInputText openTextDialog(PhotoEditorActivity activity) {
        activity.findViewById(R.id.btnMasterText).performClick();
        // The dialog is shown through the looper, so the looper is idled before the latest dialog
        // is read; the cast fails if the newest dialog is not a DialogInputText.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogInputText) ShadowDialog.getLatestDialog();
    }

    private static void apply(DialogInputText dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edit_txt_dialog_text)).setText(text);
        tap(dialog.findViewById(R.id.inputTextApply));
        // The dialog may close after the tap returns, so this waits before any caller checks the
        // sticker container.
        assertTrue(TestUtil.waitFor(() -> !dialog.isShowing()));
    }

    /** Opens the colour picker behind that button, drags to its darkest corner and taps OK. */
    private static void pickBlack(DialogInputText dialog, int button) {
        tap(dialog.findViewById(button));
        // The picker is its own dialog, taken as the latest one shown after the button tap.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) picker.getChildAt(0);
        // The layout is read by position: root child 0 is the area dragged on and child 1 is the
        // OK button, so a change in the picker's view order breaks this helper.
        View square = root.getChildAt(0);
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth() / 2f, square.getHeight() / 2f, 0));
        // DOWN starts in the middle of the area and MOVE ends at x 0, y full height, the
        // bottom-left corner, which the asserts later expect to be pure black.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, square.getHeight(), 0));
        root.getChildAt(1).performClick();
    }

    private static ViewGroup stickers(PhotoEditorActivity activity) {
        return activity.findViewById(R.id.relativeStickerContainer);
    }

    @Test
    public void styledTextWithAFontBecomesATextSticker() throws Exception {
        PhotoEditorActivity activity = openEditor();
        DialogInputText dialog = openTextDialog(activity);
        ListView fonts = dialog.findViewById(R.id.list_font);
        // Picking the first font gives the sticker a typeface, which is checked below.
        fonts.getChildAt(0).performClick();
        EditText input = dialog.findViewById(R.id.edit_txt_dialog_text);
        float size = input.getTextSize();
        tap(dialog.findViewById(R.id.image_text_size_plus));
        // The size is read before one plus tap and must then be larger, so the plus button acts on
        // the edit field itself.
        assertTrue(input.getTextSize() > size);
        tap(dialog.findViewById(R.id.image_text_bold));
        tap(dialog.findViewById(R.id.image_text_align_right));
        pickBlack(dialog, R.id.frame_choose_color);
        // Text colour and background colour both go through the same picker helper and are each
        // checked below as Color.BLACK.
        pickBlack(dialog, R.id.frameTextBgColor);
        apply(dialog, "Hello");

        assertEquals(1, stickers(activity).getChildCount());
        TextSticker sticker = (TextSticker) stickers(activity).getChildAt(0);
        FontStyle style = sticker.getTextInfo();
        assertEquals("Hello", style.getText());
        // Bold is expected to be stored as text style 1 and right alignment as text align 2.
        assertEquals(1, style.getTextStyle());
        assertEquals(2, style.getTextAlign());
        assertNotNull(style.getTypeface());
        assertEquals(Color.BLACK, style.getTextColor());
        assertEquals(Color.BLACK, style.getBgColor());
        assertTrue(sticker.getWidth() > 0 && sticker.getHeight() > 0);
    }

    @Test
    public void regularAfterBoldGivesTheChosenFontWithoutBold() throws Exception {
        PhotoEditorActivity activity = openEditor();
        DialogInputText dialog = openTextDialog(activity);
        ((ListView) dialog.findViewById(R.id.list_font)).getChildAt(0).performClick();
        tap(dialog.findViewById(R.id.image_text_bold));
        tap(dialog.findViewById(R.id.image_text_regular));
        // Regular after bold must remove bold from the edit field's typeface while keeping the
        // chosen font.
        assertFalse(((EditText) dialog.findViewById(R.id.edit_txt_dialog_text)).getTypeface().isBold());
        apply(dialog, "Hello");

        FontStyle style = ((TextSticker) stickers(activity).getChildAt(0)).getTextInfo();
        assertEquals(0, style.getTextStyle());
        assertFalse(style.getTypeface().isBold());
    }

    @Test
    public void emptyTextShowsTheMessageAndAddsNothing() throws Exception {
        PhotoEditorActivity activity = openEditor();
        DialogInputText dialog = openTextDialog(activity);
        tap(dialog.findViewById(R.id.inputTextApply));

        assertEquals(activity.getString(R.string.please_enter_text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // tap has already idled the looper, so Cancel's dismissal is checked at once without
        // waiting.
        tap(dialog.findViewById(R.id.inputTextCancel));
        assertFalse(dialog.isShowing());
        assertEquals(0, stickers(activity).getChildCount());
    }

    @Test
    public void doubleTapEditsTheTextSticker() throws Exception {
        PhotoEditorActivity activity = openEditor();
        DialogInputText first = openTextDialog(activity);
        apply(first, "Hello");
        View sticker = stickers(activity).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Two taps share down time t and start 100 ms apart, each lasting 50 ms, near enough to
        // count as a double tap.
        for (int i = 0; i < 2; i++) {
            sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
            sticker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        // Idling lets the gesture's edit dialog be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        DialogInputText edit = (DialogInputText) ShadowDialog.getLatestDialog();
        // A new dialog prefilled with the sticker's text shows that the double tap opened an edit
        // rather than reusing the first dialog.
        assertNotSame(first, edit);
        assertEquals("Hello", ((EditText) edit.findViewById(R.id.edit_txt_dialog_text)).getText().toString());
        apply(edit, "Bye");

        // Editing replaces the text in place: there is still one sticker, and it now reads Bye.
        assertEquals(1, stickers(activity).getChildCount());
        assertEquals("Bye", ((TextSticker) stickers(activity).getChildAt(0)).getTextInfo().getText());
    }

    @Test
    public void textStickerMovesWithOneFingerAndScalesWithTwo() throws Exception {
        PhotoEditorActivity activity = openEditor();
        apply(openTextDialog(activity), "Hello");
        View sticker = stickers(activity).getChildAt(0);
        sticker.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, 5, 5));
        sticker.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 35, 25));
        sticker.dispatchTouchEvent(pointers(MotionEvent.ACTION_UP, 35, 25));
        // One finger moving from (5, 5) to (35, 25) moves the sticker by the difference, 30 and
        // 20.
        assertEquals(30, sticker.getTranslationX(), 0.5f);
        assertEquals(20, sticker.getTranslationY(), 0.5f);

        sticker.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, 0, 0));
        // POINTER_DOWN with index 1 shifted into the action adds a second finger at (10, 0), 10
        // pixels from the first.
        sticker.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 0, 10, 0));
        sticker.dispatchTouchEvent(pointers(MotionEvent.ACTION_MOVE, 0, 0, 20, 0));
        // The second finger moves to (20, 0), which doubles the finger gap from 10 to 20 and so
        // gives scale 2; both fingers stay on the x axis, so the rotation stays 0.
        assertEquals(2, sticker.getScaleX(), 0.01f);
        assertEquals(0, sticker.getRotation(), 0.01f);
    }

    /** A touch event with one pointer per (x, y) pair. */
    private static MotionEvent pointers(int action, float... xy) {
        // With an odd number of values, the last one is dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the order of the pairs, starting at 0.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, and precision is 1 on both axes; meta, button, device, edge,
        // source and flag values are all 0.
        return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void selectedTextStickerIsDeletedOrBakedIntoThePhoto() throws Exception {
        PhotoEditorActivity activity = openEditor();
        apply(openTextDialog(activity), "Bye");
        // A single tap selects the sticker, and the delete and apply buttons act on the selected
        // sticker.
        tap(stickers(activity).getChildAt(0));
        tap(activity.findViewById(R.id.btnDeleteSticker));
        assertEquals(0, stickers(activity).getChildCount());

        apply(openTextDialog(activity), "Hello");
        tap(stickers(activity).getChildAt(0));
        ImageView photo = activity.findViewById(R.id.photo_main);
        Bitmap before = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        tap(activity.findViewById(R.id.btnApplySticker));
        // The old Bitmap is kept by reference, so baking counts as done only once the photo holds
        // a different Bitmap object, not merely changed pixels.
        assertTrue(TestUtil.waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap() != before));
        assertEquals(0, stickers(activity).getChildCount());
        // the white text is now part of the blue photo
        Bitmap baked = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        int[] pixels = new int[baked.getWidth() * baked.getHeight()];
        baked.getPixels(pixels, 0, baked.getWidth(), 0, 0, baked.getWidth(), baked.getHeight());
        // Every pixel is read and must equal white exactly, with no tolerance.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p == Color.WHITE));
    }

    @Test
    public void fontPackDownloadPutsItsFontsInTheList() throws Exception {
        PhotoEditorActivity activity = openEditor();
        File[] old = new File(AppConstants.fontsFolder).listFiles();
        // Fonts already on disk are deleted so that the pack must be downloaded again in this run;
        // a missing folder gives null and the loop is skipped.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        DialogInputText dialog = openTextDialog(activity);
        ListView fonts = dialog.findViewById(R.id.list_font);
        // The adapter includes the single footer, so count is both the number of font rows and the
        // footer's position.
        int count = fonts.getAdapter().getCount() - 1;
        assertEquals(1, fonts.getFooterViewsCount());
        // The footer view is fetched from the adapter and clicked to start the pack download.
        fonts.getAdapter().getView(count, null, fonts).performClick();

        // The wait ends once the font rows have grown by exactly one.
        assertTrue(TestUtil.waitFor(() -> fonts.getAdapter().getCount() - 1 == count + 1));
        // A successful download also records the pack in preferences and leaves its font file in
        // the fonts folder.
        assertTrue(PrefsHelper.getBoolean("FONT_PACK_ONE", false));
        assertTrue(new File(AppConstants.fontsFolder, "DejaVuSansMono-Oblique.ttf").isFile());
    }

    @Test
    public void failedFontPackDownloadShowsTheServerError() throws Exception {
        PhotoEditorActivity activity = openEditor();
        // Set after openEditor, which would otherwise overwrite it, to a local address the
        // download is expected to fail on.
        AppConstants.fontDownloadFolder = "http://localhost:1/font/";
        ListView fonts = openTextDialog(activity).findViewById(R.id.list_font);
        fonts.getAdapter().getView(fonts.getAdapter().getCount() - 1, null, fonts).performClick();
        // The toast appears only after the download fails, so the test waits for its text.
        assertTrue(TestUtil.waitFor(() -> activity.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast())));
    }
}
