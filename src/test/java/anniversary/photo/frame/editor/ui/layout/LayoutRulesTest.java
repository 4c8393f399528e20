/*
 * Checks the collage geometry code. For each photo count from 1 to 9 and each layout number of
 * that count, GridShapes.buildLayout must give exactly one cell per photo, with ids 0 to n - 1.
 * Except for the layouts listed in GAPS, its cells must cover the whole canvas, and asking for one
 * layout past the last must give null. FrameShape.toPath must stay inside the rectangle it is
 * given, and only the rectangular shapes may reach all four of its corners.
 */
package anniversary.photo.frame.editor.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;

/**
 * A plain Application replaces the app's own, so the app's startup code does not run for these
 * geometry checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutRulesTest {
    // Number of layouts per photo count (index = count), and the layouts whose in-code comments
    // or masks leave part of the canvas to no cell rectangle.
    private static final int[] LAYOUTS = {0, 1, 22, 38, 22, 24, 15, 13, 13, 16};
    private static final List<String> GAPS = Arrays.asList("3/3", "3/4", "6/11", "6/12", "7/13", "9/16");

    @Test
    public void everyLayoutHasOneCellPerPhotoAndCoversTheFrame() {
        // A square 1000 × 1000 canvas; the sampled points below assume this size.
        GridShapes shapes = new GridShapes(1000, 1000);
        for (int n = 1; n <= 9; n++) {
            for (int k = 1; k <= LAYOUTS[n]; k++) {
                ArrayList<LayoutCell> cells = shapes.buildLayout(n, k);
                TreeSet<Integer> ids = new TreeSet<>();
                for (LayoutCell cell : cells) {
                    ids.add(cell.getId());
                }
                String at = n + "/" + k;
                assertEquals(at, n, cells.size());
                assertEquals(at, n, ids.size());
                assertEquals(at, n - 1, (int) ids.last() - ids.first());
                // With n distinct ids, a first id of 0 and a span of n - 1 mean the ids are
                // exactly 0 to n - 1.
                assertEquals(at, 0, (int) ids.first());
                for (int i = 0; i < 400 && !GAPS.contains(at); i++) {
                    // Samples a 20 × 20 grid at the centres of 50-pixel squares, from (25, 25) for
                    // i = 0 to (975, 975) for i = 399, so no point falls on a cell edge.
                    float x = (i % 20 + .5f) * 50, y = (i / 20 + .5f) * 50;
                    boolean covered = false;
                    for (LayoutCell c : cells) {
                        // Edges are half-open, so a point on a shared border belongs only to the
                        // cell that starts there.
                        covered |= x >= c.getX() && x < c.getX() + c.getWidth() && y >= c.getY() && y < c.getY() + c.getHeight();
                    }
                    assertTrue(at + " at " + x + "," + y, covered);
                }
            }
            if (n > 1) {
                assertNull(shapes.buildLayout(n, LAYOUTS[n] + 1));
            }
        }
        // In a landscape frame too, cells 0 and 1 of 8/12 fill the height above cells 2 and 3.
        ArrayList<LayoutCell> wide = new GridShapes(1000, 600).buildLayout(8, 12);
        assertEquals(wide.get(1).getY(), wide.get(0).getHeight(), 0.01f);
        assertEquals(wide.get(2).getY(), wide.get(1).getY() + wide.get(1).getHeight(), 0.01f);
    }

    @Test
    public void shapePathLiesInsideItsRectangle() {
        // The clip passed to setPath must enclose the shape's rectangle, or the region would be
        // cut short.
        Region clip = new Region(0, 0, 2000, 2000);
        for (FrameShape shape : FrameShape.values()) {
            // The arguments are read as left, top, width and height: 100, 200, 400, 300 gives the
            // rectangle from 100 to 500 across and 200 to 500 down, checked below.
            Path path = shape.toPath(100, 200, 400, 300);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            assertFalse(shape.name(), bounds.isEmpty());
            assertTrue(shape.name(), new RectF(100, 200, 500, 500).contains(bounds));
            Region region = new Region();
            region.setPath(path, clip);
            boolean full = shape == FrameShape.NONE || shape == FrameShape.RECT || shape == FrameShape.PATH_RECT;
            // The points sit one pixel in from the left and top and two in from the right and
            // bottom; shapes other than NONE, RECT and PATH_RECT must miss at least one of them.
            assertEquals(shape.name(), full, region.contains(101, 201) && region.contains(498, 201)
                    && region.contains(101, 498) && region.contains(498, 498));
        }
    }
}
