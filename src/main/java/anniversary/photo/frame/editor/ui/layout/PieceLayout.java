/*
 * Builds the cell rectangles of sixteen fixed photo-frame layouts, each with nine cells, by
 * picking a branch on the layout number and computing every position and size as a fraction of the
 * frame's width and height. The work runs through fields inherited from LayoutBase: scratch values
 * for the cell being built (index, position, size, region units), the current cell, and the cells
 * list that each call clears, refills and returns. Layouts 13 to 16 also give cells FrameShape
 * values, and layouts 14 to 16 mark their cells disabled. Any other layout number yields null.
 */
package anniversary.photo.frame.editor.ui.layout;

import android.graphics.PointF;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;

import java.util.ArrayList;

/**
 * Keeps no fields of its own. The frame size comes from the constructor, while the scratch fields
 * and the cells list are overwritten on each createPieces call, so successive calls share one list
 * object.
 */
public class PieceLayout extends LayoutBase {
    /**
     * The frame size passed here is the base of every coordinate createPieces computes. Cells are
     * laid out from (0, 0) to (width, height) in the same units.
     */
    public PieceLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Returns the inherited cells list filled with nine LayoutCell objects for layoutIndex 1 to
     * 16, or null for any other value. Layouts 1 to 13 build their last cell into current and
     * leave it to the shared add after the if-chain. Layouts 14 to 16 add all nine cells
     * themselves and return early. The returned list is the field itself, so a caller that keeps
     * it sees it emptied and refilled on the next call.
     */
    public ArrayList<LayoutCell> createPieces(int layoutIndex) {
        // Runs before the branch test, so even an unknown layoutIndex empties the previous call's
        // list before null is returned.
        cells.clear();
        // Layout 1 is a three-by-three grid whose outer columns and rows take a quarter of the
        // frame and whose middle ones take half. For an 800x600 frame the columns span 0–200,
        // 200–600 and 600–800, and the rows span 0–150, 150–450 and 450–600.
        if (layoutIndex == 1) {
            // Most branches zero the region fields because they size cells straight from width and
            // height. Layouts 3 and 13 to 16 instead set them to a unit that their cells are built
            // on.
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 4;
            // Each step writes the scratch fields, wraps them in a new LayoutCell stored in
            // current, and appends it, so list order matches index order in this branch.
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 4;
            cellY = 0;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            // Right-hand cells start at width minus a quarter, so their right edge lands exactly
            // on width. With width 800 they start at 600.
            cellX = width - width / 4;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = 0;
            cellY = height / 4;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cell 4 is the only cell sized half by half, giving it four times a corner's area:
            // 400x300 against 200x150 in the 800x600 example.
            index = 4;
            cellX = width / 4;
            cellY = height / 4;
            cellWidth = width / 2;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width - width / 4;
            cellY = height / 4;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = 0;
            cellY = height - height / 4;
            cellWidth = width / 4;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width / 4;
            cellY = height - height / 4;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cell 8 is only built here. The add after the if-chain appends it, as it does for the
            // last cell of layouts 2 to 13.
            index = 8;
            cellX = width - width / 4;
            cellY = height - height / 4;
            cellWidth = width / 4;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 2) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = width - width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // From here each row splits in two. The right halves start at width / 2 and are width
            // / 2 wide, so they end on the frame's right edge.
            index = 3;
            cellX = 0;
            cellY = height / 4;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width / 2;
            cellY = height / 4;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = 0;
            cellY = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = width / 2;
            cellY = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = 0;
            cellY = height - height / 4;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width / 2;
            cellY = height - height / 4;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 3) {
            // With an 800x800 frame, regionWidth and regionHeight are 600. Cells 0 and 1 split the
            // top band 0–600 into 300x200 halves, and cell 4 is the 400x400 centre at (200, 200).
            regionWidth = width * 3 / 4;
            regionHeight = height * 3 / 4;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = regionWidth / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = regionWidth / 2;
            cellY = 0;
            cellWidth = regionWidth / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cells 2 and 5 stack in the right column, starting at regionWidth and each half of
            // regionHeight tall. For 800x800 they cover y 0–300 and y 300–600.
            index = 2;
            cellX = regionWidth;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = regionHeight / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cells 3 and 6 form the left column below the top band. Cell 6 is placed at height
            // minus half of regionHeight, so for 800x800 it runs 500–800 and meets cell 3, which
            // ends at 200 + 300.
            index = 3;
            cellX = 0;
            cellY = height / 4;
            cellWidth = width / 4;
            cellHeight = regionHeight / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Two thirds of the region makes the centre half the frame: 600 * 2 / 3 = 400 for an
            // 800 frame, filling the gap between 200 and 600.
            index = 4;
            cellX = width / 4;
            cellY = height / 4;
            cellWidth = regionWidth * 2 / 3;
            cellHeight = regionHeight * 2 / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = regionWidth;
            cellY = regionHeight / 2;
            cellWidth = width / 4;
            cellHeight = regionHeight / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = 0;
            cellY = height - regionHeight / 2;
            cellWidth = width / 4;
            cellHeight = regionHeight / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cells 7 and 8 take their width from regionHeight rather than regionWidth, so the
            // bottom row follows the frame's height. For 800x800, cell 7 spans x 200–500, and cell
            // 8 (at width minus half of regionWidth) spans 500–800.
            index = 7;
            cellX = width / 4;
            cellY = height - height / 4;
            cellWidth = regionHeight / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width - regionWidth / 2;
            cellY = height - height / 4;
            cellWidth = regionHeight / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 4) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 3 * 2;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width - width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = width - width / 3;
            cellY = height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // The lower half repeats the one-third width of cells 1 and 2 across the whole frame,
            // in two quarter-height rows of three.
            index = 3;
            cellX = 0;
            cellY = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width / 3;
            cellY = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width - width / 3;
            cellY = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = 0;
            cellY = height - height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width / 3;
            cellY = height - height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width - width / 3;
            cellY = height - height / 4;
            cellWidth  = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 5) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = width - width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = 0;
            cellY = height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width / 3;
            cellY = height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width - width / 3;
            cellY = height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = 0;
            cellY = height - height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width / 3;
            cellY = height - height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width - width / 3;
            cellY = height - height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 6) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = width - width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = 0;
            cellY = height / 3;
            cellWidth = width / 2;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width / 2;
            cellY = height / 3;
            cellWidth = width / 2;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Only the bottom row is split into quarters. Its last cell starts at width minus a
            // quarter so it ends on the frame's edge.
            index = 5;
            cellX = 0;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = width / 4;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width / 2;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width - width / 4;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 7) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = 0;
            cellY = height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = 0;
            cellY = height - height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width / 3;
            cellY = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // The right column switches to four quarter-height cells while its width stays a
            // third.
            index = 5;
            cellX = width - width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = width - width / 3;
            cellY = height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width - width / 3;
            cellY = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width - width / 3;
            cellY = height - height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 8) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = 0;
            cellY = height / 2;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = width / 4;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = width / 4;
            cellY = height / 2;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width / 2;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width / 2;
            cellY = height / 2;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // The last column uses third-height cells, so its joins at a third and two thirds of
            // the height do not line up with the half split in the other columns.
            index = 6;
            cellX = width - width / 4;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width - width / 4;
            cellY = height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width - width / 4;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 9) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 2;
            cellY = 0;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = 0;
            cellY = height / 4;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = width / 2;
            cellY = height / 4;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = 0;
            cellY = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width / 2;
            cellY = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Only the last row is in thirds, so its joins at width / 3 and two thirds of the
            // width do not line up with the centre split above.
            index = 6;
            cellX = 0;
            cellY = height - height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width / 3;
            cellY = height - height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = width - width / 3;
            cellY = height - height / 4;
            cellWidth  = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 10) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = width / 4;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 4;
            cellY = height / 2;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = width / 2;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = width / 2;
            cellY = height / 2;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width - width / 4;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width - width / 4;
            cellY = height / 2;
            cellWidth = width / 4;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cells 6 to 8 fill the left column that was skipped above, top to bottom in thirds.
            index = 6;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = 0;
            cellY = height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 8;
            cellX = 0;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 11) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 4;
            cellY = 0;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = 0;
            cellY = height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = width / 4;
            cellY = height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = 0;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width / 4;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 6;
            cellX = width / 2;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = width - width / 4;
            cellY = height - height / 3;
            cellWidth = width / 4;
            cellHeight = height / 3;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cell 8 covers the top two thirds of the right half, the area above cells 6 and 7: it
            // starts at x = width / 2 and is two thirds of the height tall.
            index = 8;
            cellX = width / 2;
            cellY = 0;
            cellWidth = width / 2;
            cellHeight = height / 3 * 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 12) {
            regionWidth = 0;
            regionHeight = 0;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 1;
            cellX = width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 2;
            cellX = width - width / 3;
            cellY = 0;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 3;
            cellX = 0;
            cellY = height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 4;
            cellX = width / 3;
            cellY = height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 5;
            cellX = width - width / 3;
            cellY = height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cells 6 and 7 continue only down the left third, because the block beside them
            // belongs to cell 8.
            index = 6;
            cellX = 0;
            cellY = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            index = 7;
            cellX = 0;
            cellY = height - height / 4;
            cellWidth = width / 3;
            cellHeight = height / 4;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cells.add(current);

            // Cell 8 spans the right two thirds of the lower half, starting at width / 3 and
            // height / 2.
            index = 8;
            cellX = width / 3;
            cellY = height / 2;
            cellWidth = width / 3 * 2;
            cellHeight = height / 2;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
        } else if (layoutIndex == 13) {
            // For a 1200x900 frame the unit is 100 wide and a row is 300 tall. Row 0 spans x
            // 0–300, 200–1000 and 900–1200, so each neighbouring pair of rectangles overlaps by
            // one unit.
            regionWidth = width / 12;
            regionHeight = height / 3;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = regionWidth * 3;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_1);
            cells.add(current);

            index = 1;
            cellX = regionWidth * 2;
            cellY = 0;
            cellWidth = regionWidth * 8;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_2);
            cells.add(current);

            index = 2;
            cellX = regionWidth * 9;
            cellY = 0;
            cellWidth = regionWidth * 3;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_3);
            cells.add(current);

            index = 3;
            cellX = 0;
            cellY = regionHeight;
            cellWidth = regionWidth * 4;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_4);
            cells.add(current);

            // Row 1 moves the joins outward: the outer cells grow to four units and the middle one
            // shrinks to six, still overlapping by one unit at 3–4 and 8–9 units.
            index = 4;
            cellX = regionWidth * 3;
            cellY = regionHeight;
            cellWidth = regionWidth * 6;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_5);
            cells.add(current);

            index = 5;
            cellX = regionWidth * 8;
            cellY = regionHeight;
            cellWidth = regionWidth * 4;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_6);
            cells.add(current);

            // Row 2 widens the outer cells to five units and narrows the middle one to four,
            // overlapping at 4–5 and 7–8 units.
            index = 6;
            cellX = 0;
            cellY = regionHeight * 2;
            cellWidth = regionWidth * 5;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_7);
            cells.add(current);

            index = 7;
            cellX = regionWidth * 4;
            cellY = regionHeight * 2;
            cellWidth = regionWidth * 4;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_8);
            cells.add(current);

            index = 8;
            cellX = regionWidth * 7;
            cellY = regionHeight * 2;
            cellWidth = regionWidth * 5;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_9);
        } else if (layoutIndex == 14) {
            // Halves of the frame set the quadrant size for cells 0–7, so for a 1000x800 frame
            // each of them is 500x400.
            regionWidth = width / 2;
            regionHeight = height / 2;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_9_10);
            current.setEnabled(false);
            cells.add(current);

            index = 1;
            cellX = 0;
            cellY = 0;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_2);
            current.setEnabled(false);
            cells.add(current);

            index = 2;
            cellX = regionWidth;
            cellY = 0;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_3);
            current.setEnabled(false);
            cells.add(current);

            index = 3;
            cellX = regionWidth;
            cellY = 0;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_4);
            current.setEnabled(false);
            cells.add(current);

            index = 4;
            cellX = 0;
            cellY = regionHeight;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_5);
            current.setEnabled(false);
            cells.add(current);

            index = 5;
            cellX = 0;
            cellY = regionHeight;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_6);
            current.setEnabled(false);
            cells.add(current);

            index = 6;
            cellX = regionWidth;
            cellY = regionHeight;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_7);
            current.setEnabled(false);
            cells.add(current);

            index = 7;
            cellX = regionWidth;
            cellY = regionHeight;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            current = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_8);
            current.setEnabled(false);
            cells.add(current);

            // The region switches to thirds only after the quadrant cells exist, so cell 8 is the
            // middle ninth. For a 900x900 frame that is 300x300 at (300, 300), lying across all
            // four quadrants.
            regionWidth = width / 3;
            regionHeight = height / 3;
            index = 8;
            cellX = regionWidth;
            cellY = regionHeight;
            cellWidth = regionWidth;
            cellHeight = regionHeight;
            // the middle cell is not kept as the current cell
            LayoutCell cell8 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell8.setShape(FrameShape.PATH_9_11);
            cell8.setEnabled(false);
            cells.add(cell8);
            // Returning here skips the shared add after the if-chain, which would otherwise append
            // current (the index-7 cell) a second time.
            return cells;
        } else if (layoutIndex == 15) {
            // The region is a tenth of the frame, so 4.5 regions make the centre 45%. For a
            // 1000x1000 frame, cell 0 is 450x450.
            regionWidth = width / 10;
            regionHeight = height / 10;
            index = 0;
            cellWidth = regionWidth * 4.5f;
            cellHeight = regionHeight * 4.5f;
            // Steps are tenths of the centre cell. The PointF values below mark 30% and 70% along
            // each of its sides, measured from the centre cell's own top-left corner.
            float stepX = cellWidth / 10;
            float stepY = cellHeight / 10;
            // The centring offset is half the frame minus half the cell: 500 - 225 = 275 in the
            // 1000x1000 example. This is also the thickness of every edge band.
            float centerX = width / 2 - cellWidth / 2;
            float centerY = height / 2 - cellHeight / 2;
            cellX = centerX;
            cellY = centerY;
            // Cell 0 is built first because cells 2 and 4 read its width and height through
            // getters, but it is appended last.
            LayoutCell cell0 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell0.setShape(FrameShape.PATH_9_29);
            cell0.setEnabled(false);
            // outline points of the center cell; only the left upper one is used below
            PointF point1 = new PointF(stepX * 3f, 0);
            PointF point2 = new PointF(stepX * 7f, 0);
            PointF point3 = new PointF(cellWidth, stepY * 3f);
            PointF point4 = new PointF(cellWidth, stepY * 7f);
            PointF point5 = new PointF(stepX * 7f, cellHeight);
            PointF point6 = new PointF(stepX * 3f, cellHeight);
            PointF point7 = new PointF(0, stepY * 7f);
            PointF point8 = new PointF(0, stepY * 3f);
            // Corner cell 1 runs from the origin across to the centre's left edge and down to 30%
            // of the centre's height. Since point8 is (0, 3 steps), it is 275x410 (275 + 135) for
            // 1000x1000, reaching past the top band into the left band.
            index = 1;
            cellX = 0;
            cellY = 0;
            cellWidth = point8.x + centerX;
            cellHeight = point8.y + centerY;
            LayoutCell cell1 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell1.setShape(FrameShape.PATH_9_21);
            cell1.setEnabled(false);
            cells.add(cell1);

            // The top edge cell is as wide as the centre and as tall as the gap above it: 450x275
            // at (275, 0) in the example.
            index = 2;
            cellX = centerX;
            cellY = 0;
            cellWidth = cell0.getWidth();
            cellHeight = centerY;
            LayoutCell cell2 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell2.setShape(FrameShape.PATH_9_22);
            cell2.setEnabled(false);

            // Cells 3, 5 and 7 reuse cell 1's size and are pushed into the other corners by
            // subtracting it from width and height. In the example they are 275x410 at (725, 0),
            // (725, 590) and (0, 590).
            index = 3;
            cellX = width - cell1.getWidth();
            cellY = 0;
            cellWidth = cell1.getWidth();
            cellHeight = cell1.getHeight();
            LayoutCell cell3 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell3.setShape(FrameShape.PATH_9_23);
            cell3.setEnabled(false);
            cells.add(cell3);

            // The right edge cell starts where the centre ends (450 + 275 = 725) and is centerX
            // wide. It reaches the frame edge because the centre is centred.
            index = 4;
            cellX = cell0.getWidth() + centerX;
            cellY = centerY;
            cellWidth = centerX;
            cellHeight = cell0.getHeight();
            LayoutCell cell4 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell4.setShape(FrameShape.PATH_9_24);
            cell4.setEnabled(false);

            index = 5;
            cellWidth = cell1.getWidth();
            cellHeight = cell1.getHeight();
            cellX = width - cellWidth;
            cellY = height - cellHeight;
            LayoutCell cell5 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell5.setShape(FrameShape.PATH_9_25);
            cell5.setEnabled(false);
            cells.add(cell5);

            // The bottom edge cell mirrors cell 2 below the centre, at y = height - centerY, which
            // is 725 in the example.
            index = 6;
            cellWidth = cell2.getWidth();
            cellHeight = cell2.getHeight();
            cellX = centerX;
            cellY = height - centerY;
            LayoutCell cell6 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell6.setShape(FrameShape.PATH_9_26);
            cell6.setEnabled(false);

            index = 7;
            cellWidth = cell1.getWidth();
            cellHeight = cell1.getHeight();
            cellX = 0;
            cellY = height - cellHeight;
            LayoutCell cell7 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell7.setShape(FrameShape.PATH_9_27);
            cell7.setEnabled(false);
            cells.add(cell7);

            regionWidth = width / 3;
            regionHeight = height / 3;
            // The left edge cell copies cell 4's size and sits at x 0 beside the centre: 275x450
            // at (0, 275) in the example.
            index = 8;
            cellX = 0;
            cellY = centerY;
            cellWidth = cell4.getWidth();
            cellHeight = cell4.getHeight();
            LayoutCell cell8 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell8.setShape(FrameShape.PATH_9_28);
            cell8.setEnabled(false);

            // corners first, then the edges and the center on top
            cells.add(cell2);
            cells.add(cell4);
            cells.add(cell6);
            cells.add(cell8);
            // In this layout list position and index differ. Position 0 holds cell 1, position 4
            // holds cell 2, and position 8 holds cell 0.
            cells.add(cell0);
            // Returns early, so the shared add below does not append current, which this branch
            // never assigns.
            return cells;
        } else if (layoutIndex == 16) {
            // For a 600x1200 frame both units are 100; the figures below use this frame.
            regionWidth = width / 6;
            regionHeight = height / 12;
            index = 0;
            cellX = 0;
            cellY = 0;
            cellWidth = regionWidth * 2;
            cellHeight = regionHeight * 4;
            // Cell 0 is the top-left 200x400 block in the example.
            LayoutCell cell0 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell0.setEnabled(false);
            cells.add(cell0);

            // Cells 1 and 2 are 200x500 side by side at x 200 and 400, one unit taller than cell
            // 0. Cell 2 copies cell 1's size through its getters.
            index = 1;
            cellX = regionWidth * 2;
            cellY = 0;
            cellWidth = regionWidth * 2;
            cellHeight = regionHeight * 5;
            LayoutCell cell1 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell1.setEnabled(false);
            cells.add(cell1);

            index = 2;
            cellX = regionWidth * 4;
            cellY = 0;
            cellWidth = cell1.getWidth();
            cellHeight = cell1.getHeight();
            LayoutCell cell2 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell2.setEnabled(false);
            cells.add(cell2);

            // Cell 3 is three units by six, pushed against the right edge: 300x600 at (300, 300)
            // in the example, covering the lower part of cells 1 and 2.
            index = 3;
            cellWidth = regionWidth * 3;
            cellHeight = regionHeight * 6;
            cellX = width - cellWidth;
            cellY = regionHeight * 3;
            LayoutCell cell3 = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            cell3.setEnabled(false);
            cell3.setShape(FrameShape.PATH_9_34);
            cells.add(cell3);

            // Cells 4 and 5 both copy cell 3's size and x and sit on the bottom edge, so in the
            // example both are 300x600 at (300, 600).
            index = 4;
            cellWidth = cell3.getWidth();
            cellHeight = cell3.getHeight();
            cellX = cell3.getX();
            cellY = height - cellHeight;
            LayoutCell cell4 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell4.setEnabled(false);
            cells.add(cell4);

            index = 5;
            cellWidth = cell4.getWidth();
            cellHeight = cell4.getHeight();
            cellX = cell4.getX();
            cellY = height - cellHeight;
            LayoutCell cell5 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell5.setEnabled(false);
            cells.add(cell5);

            // Cells 6 and 7 take the same size flush with the left and bottom edges, 300x600 at
            // (0, 600), and only cell 7 gets a shape.
            index = 6;
            cellWidth = cell5.getWidth();
            cellHeight = cell5.getHeight();
            cellX = 0;
            cellY = height - cellHeight;
            LayoutCell cell6 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell6.setEnabled(false);
            cells.add(cell6);

            index = 7;
            cellX = 0;
            cellY = cell6.getY();
            cellWidth = cell6.getWidth();
            cellHeight = cell6.getHeight();
            LayoutCell cell7 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell7.setShape(FrameShape.PATH_9_38);
            cell7.setEnabled(false);
            cells.add(cell7);

            // Cell 8 is 200x400 at (200, 400) in the example, crossing the lower part of cell 1
            // and the top of cell 6.
            index = 8;
            cellX = regionWidth * 2;
            cellY = regionHeight * 4;
            cellWidth = regionWidth * 2;
            cellHeight = regionHeight * 4;
            LayoutCell cell8 = new LayoutCell(index, cellX, cellY, cellWidth, cellHeight);
            cell8.setShape(FrameShape.PATH_9_39);
            cell8.setEnabled(false);
            cells.add(cell8);
            // The early return keeps the shared add below from appending current, which this
            // branch does not set.
            return cells;
        } else {
            // Any layoutIndex outside 1–16, including zero and negatives, yields null rather than
            // an empty list, after the list has already been cleared, so callers must check for
            // null.
            return null;
        }

        // Reached only from layouts 1 to 13, each of which leaves its index-8 cell in current
        // without adding it. This line appends that cell as the ninth entry.
        cells.add(current);
        return cells;
    }
}
