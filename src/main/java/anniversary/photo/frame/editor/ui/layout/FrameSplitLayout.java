/*
 * Computes the rectangles of eight photo cells inside a frame of a given width and height, for one
 * of thirteen numbered arrangements. The constructor passes the frame size to LayoutBase, and
 * splitFrames reads the inherited width and height. For each cell, splitFrames writes the index,
 * offset, span, helper cell sizes and the new LayoutCell into inherited fields before appending
 * the cell to the inherited cells list. Types 1 to 12 cover the whole frame with eight
 * non-overlapping rectangles. Type 13 puts two cells on each quadrant and tells them apart by a
 * FrameShape path.
 */
package anniversary.photo.frame.editor.ui.layout;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import java.util.ArrayList;

/**
 * Declares no fields of its own: the frame size, the cells list and every working value used by
 * splitFrames are inherited instance fields. Callers sharing one instance therefore share the same
 * list and the same working values.
 */
public class FrameSplitLayout extends LayoutBase {

    /**
     * Passes the frame size to LayoutBase. splitFrames computes every offset and span as a
     * fraction of the inherited width and height.
     */
    public FrameSplitLayout(float width, float height) {
        super(width, height);
    }

    // Splits the frame into eight cells for the given layout type; returns null for an unknown type.
    public ArrayList<LayoutCell> splitFrames(int layoutType) {
        // The list is cleared before the type is checked, so an unknown type also leaves it empty
        // before null is returned. Every branch adds its cells with index 0 to 7 in that order, so
        // a cell's position in the returned list equals its index.
        cells.clear();

        // Three rows of equal height: three equal cells on top, two halves in the middle and three
        // equal cells at the bottom. cellWidth and cellHeight are one third of each side and size
        // cells 0 to 2 and 5 to 7. For 900x600 they are 300 and 200.
        if(layoutType == 1) {
            cellWidth = width / 3.0f;
            cellHeight = height / 3.0f;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0.0f;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

            index = 2;
            // The right column starts at width minus one cell width, so it ends at the right edge
            // up to float rounding. For width 900 that is x 600.
            offsetX = width - cellWidth;
            offsetY = 0.0f;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

            index = 3;
            offsetX = 0.0f;
            offsetY = cellHeight;
            // The middle row uses half the width instead of cellWidth, so two cells fill it: 0 to
            // 450 and 450 to 900 for width 900.
            spanWidth = width / 2.0f;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

            index = 4;
            // Cell 4 starts where cell 3 ends, at width/2.
            offsetX = width / 2.0f;
            offsetY = cellHeight;
            spanWidth = width/2.0f;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

            index = 5;
            offsetX = 0.0f;
            // The bottom row starts at height minus one cell height, directly below the middle
            // row. That is y 400 for height 600.
            offsetY = height - cellHeight;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

            index = 6;
            offsetX = cellWidth;
            offsetY = height - cellHeight;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

            index = 7;
            offsetX = width - cellWidth;
            offsetY = height - cellHeight;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

        } else if(layoutType == 2) {
            // This branch does not read cellWidth or cellHeight, and neither do types 3 to 5, 7 to
            // 11 and the first cell of 12. Zeroing them means the inherited fields no longer hold
            // an earlier type's values after this call.
            cellWidth = 0;
            cellHeight = 0;

            // Type 2 cuts the frame into four quadrants and halves each one. The top-left and
            // bottom-right quadrants become two vertical strips of width/4 by height/2. The
            // top-right and bottom-left quadrants become two horizontal strips of width/2 by
            // height/4. Cells 0 and 1 are the top-left strips.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width / 4.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = width / 4.0f;
            offsetY = 0;
            spanWidth = width / 4.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 2 and 3 stack in the top-right quadrant. Cell 3 starts a quarter of the height
            // down, at y 200 for height 800.
            index = 2;
            offsetX = width / 2.0f;
            offsetY = 0;
            spanWidth = width / 2.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 3;
            offsetX = width / 2.0f;
            offsetY = height / 4.0f;
            spanWidth = width / 2.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 4 and 5 stack in the bottom-left quadrant. For 800x800 they start at y 400 and
            // y 600.
            index = 4;
            offsetX = 0;
            offsetY = height / 2.0f;
            spanWidth = width / 2.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 5;
            offsetX = 0;
            offsetY = height - height / 4.0f;
            spanWidth = width / 2.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 6 and 7 are the bottom-right quadrant's two strips, at x width/2 and width -
            // width/4. That is 400 and 600 for width 800.
            index = 6;
            offsetX = width / 2.0f;
            offsetY = height / 2.0f;
            spanWidth = width / 4.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width / 4.0f;
            offsetY = height / 2.0f;
            spanWidth = width / 4.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 3) {
            cellWidth = 0;
            cellHeight = 0;

            // Three columns of width/3 each. The left and right columns hold three cells of
            // height/3, indices 0 to 2 and 5 to 7 from top to bottom. The middle column holds two
            // halves, cells 3 and 4.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width / 3.0f;
            spanHeight = height / 3.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = 0;
            offsetY = height / 3.0f;
            spanWidth = width / 3.0f;
            spanHeight = height / 3.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = 0;
            offsetY = height - height / 3.0f;
            spanWidth = width / 3.0f;
            spanHeight = height / 3.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // The middle cells are height/2 tall, so their split falls between the one-third lines
            // of the outer columns. For height 900 it sits at y 450, against 300 and 600 on either
            // side.
            index = 3;
            offsetX = width / 3.0f;
            offsetY = 0;
            spanWidth = width / 3.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 4;
            offsetX = width / 3.0f;
            offsetY = height / 2.0f;
            spanWidth = width / 3.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 5;
            // The right column starts at width - width/3, so it ends at the right edge up to float
            // rounding. That is x 600 for width 900.
            offsetX = width - width / 3.0f;
            offsetY = 0;
            spanWidth = width / 3.0f;
            spanHeight = height / 3.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width - width / 3.0f;
            offsetY = height / 3.0f;
            spanWidth = width / 3.0f;
            spanHeight = height / 3.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width / 3.0f;
            offsetY = height - height / 3.0f;
            spanWidth = width / 3.0f;
            spanHeight = height / 3.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 4) {
            cellWidth = 0;
            cellHeight = 0;

            // Three horizontal bands: a top band and a bottom band of height/4, and a middle band
            // of height/2. The top band holds a half-width cell followed by two quarter-width
            // cells. The bottom band reverses that order, with two quarters then a half.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width / 2.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = width / 2.0f;
            offsetY = 0;
            spanWidth = width / 4.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            // Placed at width - width/4 so the top band ends at the right edge. That is x 600 for
            // width 800.
            offsetX = width - width / 4.0f;
            offsetY = 0;
            spanWidth = width / 4.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 3 and 4 split the middle band into left and right halves, running from y
            // height/4 to 3*height/4. For height 800 that is 200 to 600.
            index = 3;
            offsetX = 0;
            offsetY = height / 4.0f;
            spanWidth = width / 2.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 4;
            offsetX = width / 2.0f;
            offsetY = height / 4.0f;
            spanWidth = width / 2.0f;
            spanHeight = height / 2.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 5 and 6 are quarter-width cells that together cover the left half of the
            // bottom band.
            index = 5;
            offsetX = 0;
            offsetY = height - height / 4.0f;
            spanWidth = width / 4.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width / 4.0f;
            offsetY = height - height / 4.0f;
            spanWidth = width / 4.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cell 7 takes the right half of the bottom band, next to the two quarter cells 5 and
            // 6.
            index = 7;
            offsetX = width / 2.0f;
            offsetY = height - height / 4.0f;
            spanWidth = width / 2.0f;
            spanHeight = height / 4.0f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 5) {
            cellWidth = 0;
            cellHeight = 0;
            // Three columns: a left quarter, a middle half and a right quarter. In the left column
            // the indices run from bottom to top. Cell 0 is the lower half, cell 1 the quarter
            // above it and cell 2 the top quarter. For height 800, cells 0, 1 and 2 start at y
            // 400, 200 and 0.
            index = 0;
            offsetX = 0;
            offsetY = height/2f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = 0;
            offsetY = height/4f;
            spanWidth = width/4f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width/4f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 3 and 4 are the top and bottom halves of the middle column, which starts at
            // width/4.
            index = 3;
            offsetX = width/4f;
            offsetY = 0;
            spanWidth = width/2f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 4;
            offsetX = width/4f;
            offsetY = height/2f;
            spanWidth = width/2f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // The right column also runs from bottom to top. Cell 5 is the lowest quarter, at y
            // 600 for height 800. Cell 6 is the quarter above it, and cell 7 is the upper half.
            index = 5;
            offsetX = width - width/4f;
            offsetY = height-height/4f;
            spanWidth = width/4f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width - width /4f;
            offsetY = height/2f;
            spanWidth = width/4f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width /4f;
            offsetY = 0f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 6) {

            // Here cellWidth is the width of the whole left two-thirds region, not the width of
            // one cell. cellHeight is not read in this branch. For 900x800, cellWidth is 600.
            cellWidth = 2*width/3f;
            cellHeight = 0f;
            // Cells 0 to 3 form a 2x2 grid in the top half of the left region. Each is cellWidth/2
            // by height/4, which is 300 by 200 for 900x800.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = cellWidth/2;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = cellWidth/2f;
            offsetY = 0;
            spanWidth = cellWidth/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = 0;
            offsetY = height/4f;
            spanWidth = cellWidth/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 3;
            offsetX = cellWidth/2f;
            offsetY = height/4f;
            spanWidth = cellWidth/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cell 4 spans the whole left region across the bottom half: 600 by 400 at y 400 for
            // 900x800.
            index = 4;
            offsetX = 0f;
            offsetY = height/2f;
            spanWidth = cellWidth;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 5 to 7 fill the right third from top to bottom, each height/3 tall. They start
            // at width - width/3, which equals cellWidth up to rounding, so they meet the left
            // region without a gap.
            index = 5;
            offsetX = width - width/3f;
            offsetY = 0;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width - width/3f;
            offsetY = height/3f;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width/3f;
            offsetY = height -  height/3f;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 7) {
            cellWidth = 0;
            cellHeight = 0;
            // Two columns by four rows of equal cells, each width/2 by height/4, numbered row by
            // row. Even indices are on the left and odd indices on the right. For 800x800, cell 5
            // is at (400, 400).
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = width/2f;
            offsetY = 0;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = 0;
            offsetY = height/4f;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 3;
            offsetX = width/2f;
            offsetY = height/4f;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 4;
            offsetX = 0;
            offsetY = height/2f;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 5;
            offsetX = width/2f;
            offsetY = height/2f;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = 0;
            // The last row starts at height - height/4, so it ends at the bottom edge. That is y
            // 600 for height 800.
            offsetY = height - height/4f;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width/2f;
            offsetY = height-height/4f;
            spanWidth = width/2f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 8) {
            cellWidth = 0;
            cellHeight = 0;

            // Four columns by two rows of equal cells, each width/4 by height/2, numbered row by
            // row. Cells 0 to 3 run across the top and cells 4 to 7 across the bottom.
            index = 0;
            offsetX = 0;
            offsetY = 0f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = width/4f;
            offsetY = 0f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = width/2f;
            offsetY = 0f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 3;
            // The fourth column starts at width - width/4, so the row ends at the right edge. That
            // is x 600 for width 800.
            offsetX = width - width/4f;
            offsetY = 0f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // The bottom row repeats the top row's x offsets, shifted down by height/2.
            index = 4;
            offsetX = 0f;
            offsetY = height/2f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 5;
            offsetX = width/4f;
            offsetY = height/2f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width/2f;
            offsetY = height/2f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width/4f;
            offsetY = height/2f;
            spanWidth = width/4f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);

        } else if(layoutType == 9) {


            cellWidth = 0;
            cellHeight = 0;

            // Cell 0 covers the left half of the top two-thirds. It measures width/2 by
            // 2*height/3, which is 400 by 600 for 800x900.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width/2f;
            spanHeight = height/3f*2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 1 to 4 form a 2x2 grid beside cell 0 in the right half, each width/4 by
            // height/3, numbered row by row.
            index = 1;
            offsetX = width/2f;
            offsetY = 0;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = width - width/4f;
            offsetY = 0;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 3;
            offsetX = width/2f;
            offsetY = height/3f;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 4;
            offsetX = width - width/4f;
            offsetY = height/3f;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // The bottom third holds three equal cells of width/3, so its vertical splits do not
            // line up with those above. For width 900 they fall at 300 and 600, against 450 and
            // 675 above.
            index = 5;
            offsetX = 0;
            offsetY = height - height/3f;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width/3f;
            offsetY = height - height/3f;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width/3f;
            offsetY = height - height/3f;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 10) {


            cellWidth = 0;
            cellHeight = 0;

            // Cells 0 to 2 stack in the left third, each height/3 tall, from top to bottom.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = 0;
            offsetY = height/3f;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = 0;
            offsetY = height - height/3f;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cell 3 covers the top half of the remaining two-thirds of the width. That is 600 by
            // 450 at x 300 for 900x900.
            index = 3;
            offsetX = width/3f;
            offsetY = 0;
            spanWidth = width/3f*2f;
            spanHeight = height/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 4 to 7 form a 2x2 grid below cell 3, each width/3 by height/4, numbered row by
            // row. For 900x800 they start at y 400 and y 600.
            index = 4;
            offsetX = width/3f;
            offsetY = height/2f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 5;
            offsetX = width - width/3f;
            offsetY = height/2f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width/3f;
            offsetY = height- height/4f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width/3f;
            offsetY = height - height/4f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 11) {
            cellWidth = 0;
            cellHeight = 0;

            // Cells 0 to 2 split the top third into three equal columns.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 1;
            offsetX = width/3f;
            offsetY = 0;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 2;
            offsetX = width - width/3f;
            offsetY = 0;
            spanWidth = width/3f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cell 3 takes the right half below the top band, 2*height/3 tall. For 800x900 that is
            // 400 by 600 at (400, 300).
            index = 3;
            offsetX = width/2f;
            offsetY = height/3f;
            spanWidth = width/2f;
            spanHeight = height/3f*2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 4 to 7 form a 2x2 grid in the left half below the top band, each width/4 by
            // height/3, numbered row by row. Cells 6 and 7 start at height - height/3, so the grid
            // ends at the bottom edge.
            index = 4;
            offsetX = 0;
            offsetY = height/3f;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 5;
            offsetX = width/4f;
            offsetY = height/3f;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = 0;
            offsetY = height - height/3f;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width/4f;
            offsetY = height - height/3f;
            spanWidth = width/4f;
            spanHeight = height/3f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 12) {
            cellWidth = 0;
            cellHeight = 0;

            // The left two-thirds holds cells 0 and 1 stacked above cells 2 and 3, which share the
            // bottom quarter. The right third holds cells 4 to 7, each height/4 tall, from top to
            // bottom.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = width/3f*2f;
            // Cells 0 and 1 are each 3*height/8 tall, so together they fill the 3*height/4 above
            // cells 2 and 3. For 800x800, 300 + 300 = 600 = 800 - 200.
            spanHeight = height/4f*3f/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Set only after cell 0 is built, so cell 0 uses its own inline expression. From here
            // on cellHeight stays height/4, and both the offset and the height of cell 1 equal
            // 3*height/8.
            cellHeight = height/4f;
            index = 1;
            offsetX = 0;
            offsetY = cellHeight*3f/2f;
            spanWidth = width/3f*2f;
            spanHeight = cellHeight*3f/2f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 2 and 3 are each width/3 wide, so together they match the 2*width/3 width of
            // cells 0 and 1 above them.
            index = 2;
            offsetX = 0;
            offsetY = height - height/4f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 3;
            offsetX = width/3f;
            offsetY = height - height/4f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            // Cells 4 to 7 start at y 0, height/4, height/2 and height - height/4. For height 800
            // that is 0, 200, 400 and 600, all at x 2*width/3.
            index = 4;
            offsetX = width - width/3f;
            offsetY = 0;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 5;
            offsetX = width - width/3f;
            offsetY = height/4f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 6;
            offsetX = width - width/3f;
            offsetY = height/2f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
            index = 7;
            offsetX = width - width/3f;
            offsetY = height - height/4f;
            spanWidth = width/3f;
            spanHeight = height/4f;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            cells.add(lastCell);
        } else if(layoutType == 13) {
            // Both helper sizes equal one quadrant, and every cell below is exactly one quadrant:
            // 400 by 300 for 800x600.
            cellWidth = width/2f;
            cellHeight = height/2f;
            // Cells come in pairs with identical rectangles: 0 and 1 top-left, 2 and 3 top-right,
            // 4 and 5 bottom-left, 6 and 7 bottom-right. Only the FrameShape path set on each cell
            // tells the two cells of a pair apart.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            // Each cell gets its own path constant, PATH_8_1 through PATH_8_8 in index order. The
            // path is set before the cell is added to the list.
            lastCell.setPath(FrameShape.PATH_8_1);
            cells.add(lastCell);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            lastCell.setPath(FrameShape.PATH_8_2);
            cells.add(lastCell);

            // The top-right pair starts at x cellWidth, which is 400 for width 800.
            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            lastCell.setPath(FrameShape.PATH_8_3);
            cells.add(lastCell);

            index = 3;
            offsetX = cellWidth;
            offsetY = 0;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            lastCell.setPath(FrameShape.PATH_8_4);
            cells.add(lastCell);

            // The bottom pairs start at y cellHeight, directly below the top pairs. That is 300
            // for height 600.
            index = 4;
            offsetX = 0;
            offsetY = cellHeight;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            lastCell.setPath(FrameShape.PATH_8_5);
            cells.add(lastCell);

            index = 5;
            offsetX = 0;
            offsetY = cellHeight;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            lastCell.setPath(FrameShape.PATH_8_6);
            cells.add(lastCell);

            // The last pair uses both helper sizes as its offset, so it fills the bottom-right
            // quadrant up to the frame's corner.
            index = 6;
            offsetX = cellWidth;
            offsetY = cellHeight;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            lastCell.setPath(FrameShape.PATH_8_7);
            cells.add(lastCell);

            index = 7;
            offsetX = cellWidth;
            offsetY = cellHeight;
            spanWidth = cellWidth;
            spanHeight = cellHeight;
            lastCell = new LayoutCell(index, offsetX, offsetY, spanWidth, spanHeight);
            lastCell.setPath(FrameShape.PATH_8_8);
            cells.add(lastCell);

        } else {
            // Any type outside 1 to 13, including zero and negative values, returns null rather
            // than the now-empty list. A caller that iterates the result without checking will
            // throw a NullPointerException.
            return null;
        }

        // Every recognised type reaches this line with exactly eight cells in the list. The list
        // object returned is the same one the next call clears.
        return cells;
    }

}
