/*
 * Lists clip shapes and turns each into an android.graphics.Path scaled to a given rectangle.
 * toPath builds a new Path on each call and does one of three things: it adds a rectangle or oval
 * directly, traces a heart from cubic Bézier points, or passes fraction pairs to polygon. polygon
 * scales each pair to the rectangle and joins the points with straight edges. For the numbered
 * PATH constants, only the number after the last underscore picks the piece and its direction. The
 * enum has no fields, so nothing is cached or shared between calls.
 */
package anniversary.photo.frame.editor.ui.options;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Only NONE, RECT, PATH_RECT, CIRCLE, HEART and the two hexagons are matched by name in toPath,
 * and every other constant falls to its default branch.
 */
public enum FrameShape {
    NONE,
    HEART,
    CIRCLE, RECT,
    HEXAGON_SHAPE_2,
    HEXAGON_SHAPE_7,
    PATH_RECT,
    PATH_2_1,
    PATH_2_2,
    PATH_2_3,
    PATH_2_4,
    PATH_2_5,
    PATH_2_6,
    PATH_2_7,
    PATH_2_8,
    PATH_2_9,
    PATH_2_10,
    PATH_2_11,
    PATH_2_12,
    PATH_3_1,
    PATH_3_2,
    PATH_3_3,
    PATH_3_4,
    PATH_3_5,
    PATH_3_6,
    PATH_3_7,
    PATH_3_8,
    PATH_3_9,
    PATH_3_10,
    PATH_3_11,
    PATH_3_12,
    PATH_3_13,
    PATH_3_14,
    PATH_3_15,
    PATH_3_16,
    PATH_3_17,
    PATH_3_18,
    PATH_3_19,
    PATH_3_20,
    PATH_3_21,
    PATH_3_22,
    PATH_3_23,
    PATH_3_24,
    PATH_3_25,
    PATH_3_26,
    PATH_3_27,
    PATH_3_28,
    PATH_3_29,
    PATH_3_30,
    PATH_3_31,
    PATH_3_32,
    PATH_3_33,
    PATH_3_34,
    PATH_3_35,
    PATH_3_36,
    PATH_3_37,
    PATH_3_38,
    PATH_3_39,
    PATH_3_40,
    PATH_3_41,
    PATH_3_42,
    PATH_3_43,
    PATH_3_44,
    PATH_3_45,
    PATH_3_46,
    PATH_3_47,
    PATH_3_48,
    PATH_3_49,
    PATH_3_50,
    PATH_3_51,
    PATH_3_52,
    PATH_3_53,
    PATH_3_54,
    PATH_3_55,
    PATH_3_56,
    PATH_3_57,
    PATH_3_58,
    PATH_3_59,
    PATH_3_60,
    PATH_3_61,
    PATH_3_62,
    PATH_3_63,
    PATH_4_1,
    PATH_4_2,
    PATH_4_3,
    PATH_4_4,
    PATH_4_5,
    PATH_4_6,
    PATH_4_7,
    PATH_4_8,
    PATH_4_9,
    PATH_4_10,
    PATH_4_11,
    PATH_4_12,
    PATH_4_13,
    PATH_4_14,
    PATH_4_15,
    PATH_4_16,
    PATH_4_17,
    PATH_4_18,
    PATH_4_19,
    PATH_4_20,
    PATH_4_21,
    PATH_4_22,
    PATH_4_23,
    PATH_4_24,
    PATH_4_25,
    PATH_4_26,
    PATH_4_27,
    PATH_4_28,
    PATH_4_29,
    PATH_4_30,
    PATH_4_31,
    PATH_4_32,
    PATH_4_33,
    PATH_4_34,
    PATH_4_35,
    PATH_4_36,
    PATH_4_37,
    PATH_4_38,
    PATH_4_39,
    PATH_4_40,
    PATH_5_1,
    PATH_5_2,
    PATH_5_3,
    PATH_5_4,
    PATH_5_5,
    PATH_5_6,
    PATH_5_7,
    PATH_5_8,
    PATH_5_9,
    PATH_5_10,
    PATH_5_11,
    PATH_5_12,
    PATH_5_13,
    PATH_5_14,
    PATH_5_15,
    PATH_5_16,
    PATH_5_17,
    PATH_5_18,
    PATH_5_19,
    PATH_5_20,
    PATH_5_21,
    PATH_5_22,
    PATH_5_23,
    /**
     * PATH_5_55 parses m = 55, and 54 / 2 = 27 is odd, so it is a top piece cut across.
     */
    PATH_5_55,
    PATH_5_66,
    PATH_6_1,
    PATH_6_2,
    PATH_6_3,
    PATH_6_4,
    PATH_6_5,
    PATH_6_6,
    PATH_6_7,
    PATH_6_8,
    PATH_6_9,
    PATH_6_10,
    PATH_6_11,
    PATH_6_12,
    PATH_6_13,
    PATH_6_14,
    PATH_6_15,
    PATH_6_16,
    PATH_6_17,
    PATH_6_18,
    PATH_6_19,
    PATH_6_20,
    PATH_6_21,
    PATH_6_22,
    PATH_6_23,
    PATH_6_24,
    PATH_8_1,
    PATH_8_2,
    PATH_8_3,
    PATH_8_4,
    PATH_8_5,
    PATH_8_6,
    PATH_8_7,
    PATH_8_8,
    PATH_9_1,
    PATH_9_2,
    PATH_9_3,
    PATH_9_4,
    PATH_9_5,
    PATH_9_6,
    PATH_9_7,
    PATH_9_8,
    PATH_9_9,
    PATH_9_10,
    PATH_9_11,
    /**
     * PATH_9_21 parses m = 21, and 20 / 2 = 10 is even, so it is a left piece cut downwards.
     */
    PATH_9_21,
    PATH_9_22,
    PATH_9_23,
    PATH_9_24,
    PATH_9_25,
    PATH_9_26,
    PATH_9_27,
    PATH_9_28,
    PATH_9_29,
    PATH_9_31,
    PATH_9_32,
    PATH_9_33,
    PATH_9_34,
    PATH_9_35,
    PATH_9_36,
    PATH_9_37,
    PATH_9_38,
    PATH_9_39;

    /**
     * The clip outline of this shape inside the rectangle (left, top, width, height). NONE, RECT and
     * PATH_RECT fill it, CIRCLE is its oval, HEART a heart and HEXAGON_SHAPE_n a flat-topped
     * hexagon. PATH_n_m is one side of a slanted cut: odd m the left (or top) part, even m the
     * right (or bottom) part, so odd m and m + 1 on one rectangle tile it. The cut is across for
     * m 3-4, 7-8, 11-12... and down otherwise.
     */
    public Path toPath(float left, float top, float width, float height) {
        // Every branch returns this new Path, and nothing else keeps it.
        Path path = new Path();
        switch (this) {
            case NONE:
            case RECT:
            case PATH_RECT:
                path.addRect(left, top, left + width, top + height, Path.Direction.CW);
                return path;
            case CIRCLE:
                path.addOval(new RectF(left, top, left + width, top + height), Path.Direction.CW);
                return path;
            case HEART:
                // The first pair is the start point, followed by four cubic segments of six
                // fractions each (two control points and an end point), so 2 + 4 × 6 = 26 values
                // are used exactly; the last end point (.5, .25) is the start.
                float[] h = {.5f, .25f, .5f, 0, 0, 0, 0, .3f, 0, .6f, .5f, .8f, .5f, 1,
                        .5f, .8f, 1, .6f, 1, .3f, 1, 0, .5f, 0, .5f, .25f};
                path.moveTo(left + h[0] * width, top + h[1] * height);
                // With the rectangle at the origin, width 200 and height 100, the start is (100,
                // 25), and the first curve runs via (100, 0) and (0, 0) to end at (0, 30).
                for (int i = 2; i < h.length; i += 6) {
                    path.cubicTo(left + h[i] * width, top + h[i + 1] * height, left + h[i + 2] * width,
                            top + h[i + 3] * height, left + h[i + 4] * width, top + h[i + 5] * height);
                }
                path.close();
                return path;
            case HEXAGON_SHAPE_2:
            case HEXAGON_SHAPE_7:
                // The left and right vertices sit at mid-height, and the flat edges run along the
                // top and bottom from 25% to 75% of the width; both constants give the same
                // hexagon.
                return polygon(path, left, top, width, height, false, 0, .5f, .25f, 0, .75f, 0, 1, .5f, .75f, 1, .25f, 1);
            default:
                // Every constant reaching here has a numeric suffix after its last underscore, so
                // parsing succeeds; the number before that underscore is never read.
                int m = Integer.parseInt(name().substring(name().lastIndexOf('_') + 1));
                // This pairs m and alternates: m 1-2 give 0 (down), 3-4 give 1 (across), 5-6 give
                // 2 (down), and PATH_3_12 gives 11 / 2 = 5, which is odd, so across.
                boolean across = (m - 1) / 2 % 2 == 1;
                // Both quadrilaterals share the edge from (.6, 0) to (.4, 1); for PATH_3_7 on a
                // 100 × 50 rectangle at the origin, the swapped points are (0, 0), (0, 30), (100,
                // 20), (100, 0).
                return m % 2 == 1 ? polygon(path, left, top, width, height, across, 0, 0, .6f, 0, .4f, 1, 0, 1)
                        : polygon(path, left, top, width, height, across, .6f, 0, 1, 0, 1, 1, .4f, 1);
        }
    }

    // Closed polygon through the (x, y) fractions of the rectangle, x and y swapped when swap is set.
    private static Path polygon(Path path, float left, float top, float width, float height, boolean swap, float... xy) {
        // xy holds pairs, so its length must be even; an odd length reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < xy.length; i += 2) {
            // Swapping exchanges only the fractions, so the x coordinate is still scaled by width
            // and y by height, and the shape is mirrored about the rectangle's diagonal rather
            // than rotated.
            float px = left + (swap ? xy[i + 1] : xy[i]) * width, py = top + (swap ? xy[i] : xy[i + 1]) * height;
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        // close joins the last vertex back to the first, so no list repeats its start point; the
        // given path is returned with this contour appended.
        path.close();
        return path;
    }
}
