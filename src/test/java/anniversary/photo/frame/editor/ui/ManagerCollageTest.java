/*
 * Builds ManagerCollage views from generated solid-colour PNGs, lays them out by hand at 300x300
 * and checks the result by reading drawn pixels. GridShapes builds the same cells for the same
 * size, so tests can work out cell centres. touches gathers the boolean the collage reports for
 * each tap. The public static helpers are meant to be called from other tests as well.
 */
package anniversary.photo.frame.editor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.layout.GridShapes;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import anniversary.photo.frame.editor.ui.options.ProjectType;
import anniversary.photo.frame.editor.ui.options.RotateDirection;
import anniversary.photo.frame.editor.ui.options.ZoomDirection;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManagerCollageTest {
    private static final int SIZE = 300;
    /**
     * Photo i is drawn in COLORS[i], and wrongCell expects cell id i to show it. With nine
     * colours, at most nine photos can be checked.
     */
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, Color.GRAY, Color.BLACK, 0xFFFF8800};
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and touch list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ArrayList<Boolean> touches = new ArrayList<>();

    @Test
    public void tappedCellIsSelectedReplacedFlippedRotatedAndZoomed() throws Exception {
        ManagerCollage collage = collage(2, 1);
        ArrayList<LayoutCell> cells = new GridShapes(SIZE, SIZE).buildLayout(2, 1);
        // Centre of the second cell, here cell 1 of the two.
        float x = cells.get(1).getX() + cells.get(1).getWidth() / 2, y = cells.get(1).getY() + cells.get(1).getHeight() / 2;
        // The same point is tapped twice, and the collage's reported values are compared as a
        // sequence.
        tap(collage, x, y);
        tap(collage, x, y);
        assertEquals(Arrays.asList(false, true), touches);
        // Closing the cell tools clears the highlight; the photo picked then goes to the tapped cell.
        collage.setCollageItemContainerIsSelected(null);
        // The new photo goes to the tapped cell 1, whose centre shows the photo's blue middle;
        // cell 0, 20 px in from its left edge, still shows COLORS[0].
        collage.replaceImage(file(activity, photo(Color.RED, Color.GREEN)));
        assertEquals(Color.BLUE, pixel(collage, (int) x, (int) y));
        assertEquals(COLORS[0], pixel(collage, (int) (cells.get(0).getX() + 20), (int) y));

        collage = collage(1, 1);
        collage.replaceImage(file(activity, photo(Color.RED, Color.GREEN)));
        // One cell fills all 300 px and the photo is split at x = 150, so x = 30 and x = 100 are
        // both red; after the flip, x = 30 is green.
        assertEquals(Color.RED, pixel(collage, 30, 150));
        assertEquals(Color.RED, pixel(collage, 100, 150));
        collage.flipHorizontal();
        assertEquals(Color.GREEN, pixel(collage, 30, 150));
        collage.flipHorizontal();
        collage.rotateItemRight();
        // A right quarter turn moves the red left half to the top and the green right half to the
        // bottom; rotateItemLeft then undoes it.
        assertEquals(Color.RED, pixel(collage, 150, 30));
        assertEquals(Color.GREEN, pixel(collage, 150, 270));
        collage.rotateItemLeft();
        // Held in frame mode: 2 degrees at once and every 30 ms, a quarter turn in 1.32 s.
        collage.rotateFrame(RotateDirection.ROTATE_L);
        // 2 degrees at once plus 1320 / 30 = 44 steps of 2 gives 2 + 88 = 90 degrees left, so the
        // green right half ends at the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1320));
        collage.stopRotate();
        assertEquals(Color.GREEN, pixel(collage, 150, 30));
        collage.zoom(ZoomDirection.ZOOM_IN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        collage.stopZoom();
        // Zooming in for 600 ms enlarges the photo until its blue middle covers x = 100, which
        // before the zoom lay in the red half.
        assertEquals(Color.BLUE, pixel(collage, 100, 150));
    }

    // n photos of distinct colours laid out in layout k, drawn at SIZE x SIZE.
    private ManagerCollage collage(int n, int k) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Left and right colours are the same, so these photos have no blue middle.
            paths.add(file(activity, photo(COLORS[i], COLORS[i])));
        }
        ManagerCollage collage = new ManagerCollage(activity, null);
        // touches::add is the tap listener, so every reported boolean is kept in order.
        collage.init(activity, SIZE, paths, n, k, ProjectType.PHOTO_COLLAGE, touches::add);
        // The view is never attached to a window, so it is measured and laid out by hand; drawing
        // needs its size.
        collage.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        collage.layout(0, 0, SIZE, SIZE);
        return collage;
    }

    /**
     * Null when each plain cell of layout k for n photos shows photo (cell id)'s colour at its
     * centre (unless a later cell is drawn over that point); else what is wrong.
     */
    public static String wrongCell(View collage, int n, int k) {
        ArrayList<LayoutCell> cells = new GridShapes(collage.getWidth(), collage.getHeight()).buildLayout(n, k);
        Bitmap drawn = draw(collage);
        int checked = 0;
        for (int i = 0; i < cells.size(); i++) {
            LayoutCell c = cells.get(i);
            float x = c.getX() + c.getWidth() / 2, y = c.getY() + c.getHeight() / 2;
            boolean covered = false;
            // Later cells are drawn over earlier ones, so a centre inside any later cell's
            // half-open rectangle cannot show this cell's colour and is skipped.
            for (LayoutCell later : cells.subList(i + 1, cells.size())) {
                covered |= x >= later.getX() && x < later.getX() + later.getWidth() && y >= later.getY() && y < later.getY() + later.getHeight();
            }
            // Only NONE and RECT cells are checked, since other shapes may not cover their centre
            // point.
            if (!covered && (c.getShape() == FrameShape.NONE || c.getShape() == FrameShape.RECT)) {
                if (COLORS[c.getId()] != drawn.getPixel((int) x, (int) y)) {
                    return n + "/" + k + " cell " + c.getId();
                }
                checked++;
            }
        }
        // The count must equal n so that every photo was checked. For example, with one centre
        // covered it returns "n/k: n-1 cells checked".
        return checked == n ? null : n + "/" + k + ": " + checked + " cells checked";
    }

    // A square photo: left half `left`, right half `right`; two colours get a blue middle fifth.
    public static Bitmap photo(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100; i++) {
            for (int j = 0; j < 100; j++) {
                // i is the column and j the row. The block 40..59 in both is 20 px of 100, one
                // fifth of each side; columns below 50 form the left half.
                boolean middle = left != right && i >= 40 && i < 60 && j >= 40 && j < 60;
                bitmap.setPixel(i, j, middle ? Color.BLUE : i < 50 ? left : right);
            }
        }
        return bitmap;
    }

    /** Writes the bitmap to a PNG in the app's cache folder; its path. */
    public static String file(Context context, Bitmap bitmap) throws Exception {
        // createTempFile gives a unique name, so several photos in one test never overwrite each
        // other.
        File file = File.createTempFile("photo", ".png", context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static Bitmap draw(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int pixel(View view, int x, int y) {
        return draw(view).getPixel(x, y);
    }

    public static void tap(View view, float x, float y) {
        // Down and up share one time and one point and are sent at once, without looper work in
        // between.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
