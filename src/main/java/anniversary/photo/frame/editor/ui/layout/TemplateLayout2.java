/*
 * Splits a frame of the given width and height into seven rectangles, using one of thirteen fixed
 * arrangements selected by a variant number. The constructor only passes the size upward.
 * buildCells reads that size from the inherited width and height fields, so it always uses the
 * size given at construction. Each call fills one inherited list and returns that list, so a list
 * a caller got from an earlier call changes under it on the next call. The branches for variants 1
 * to 12 leave their last cell in lastCell for one shared append at the end. The variant 13 branch
 * adds its own cells and returns early.
 */
package anniversary.photo.frame.editor.ui.layout;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import java.util.ArrayList;

/**
 * All working state lives in inherited fields. cells is the list handed back to callers. lastCell
 * carries a branch's final cell to the shared append. unitWidth, unitHeight, index, cellX, cellY,
 * cellWidth and cellHeight are rewritten on every call to buildCells.
 */
public class TemplateLayout2 extends LayoutBase {
    /**
     * Only the size is taken here. No cells exist until buildCells is called, and each variant
     * derives every coordinate from this width and height.
     */
    public TemplateLayout2(float width, float height) {
        super(width, height);
    }

    /**
     * Fills the shared cells list with the seven cells of the given variant and returns that same
     * list object. Variants 1 to 13 each produce exactly seven cells whose ids run 0 to 6 in list
     * order; any other variant gives null. The index, cellX, cellY, cellWidth and cellHeight fields
     * are overwritten on the way and end up describing cell 6. A zero width or height gives
     * zero-size cells rather than an error, since every size is a float division by a constant.
     * The worked numbers below use width 900 and height 600.
     */
    @Override
    public ArrayList<LayoutCell> buildCells(int variant) {
        // Clearing happens first for every variant, so even a call with an unknown one discards
        // whatever an earlier call built.
        this.cells.clear();
        if (variant == 1) {
            // Variant 1 uses a 3 × 3 unit of 300 × 200. The left column holds three unit cells at
            // y 0, 200 and 400. The middle and right columns are each split into two half-height
            // cells of 300 × 300.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            // Cell 1 starts one row down (y = 200) and is one row tall.
            this.lastCell = new LayoutCell(1, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = 0.0f;
            // Computing the bottom row as height − unitHeight (600 − 200 = 400) puts the cell's
            // bottom edge exactly at the frame height.
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            // Half the height, 300, so the middle column's two cells do not line up with the left
            // column's three rows.
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(3, this.unitWidth, 0.0f, this.unitWidth, this.height / 2.0f);
            this.cells.add(this.lastCell);
            this.index = 4;
            // The right column starts at width − unitWidth = 600.
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(4, this.cellX, 0.0f, this.unitWidth, this.height / 2.0f);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.height / 2.0f);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            // Cell 6 is only stored in lastCell here. The append after the if-chain puts it in the
            // list, which gives the seventh cell.
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.height / 2.0f);
        } else if (variant == 2) {
            // Variant 2 is variant 1 flipped left to right. The three unit cells sit in the right
            // column at x 600, and the two-cell columns are at x 300 and x 0.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            // Ids 3 and 5 form the middle column and ids 4 and 6 the left column, so the ids
            // alternate between columns rather than running down one column first.
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(3, this.unitWidth, 0.0f, this.unitWidth, this.height / 2.0f);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(4, 0.0f, 0.0f, this.unitWidth, this.height / 2.0f);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.height / 2.0f);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = 0.0f;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(6, 0.0f, this.cellY, this.unitWidth, this.height / 2.0f);
        } else if (variant == 3) {
            // Variant 3 stacks three rows, each 200 tall. The top row has three 300-wide cells,
            // and the middle and bottom rows each have two 450-wide halves.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            // Half the width, 450, so the two lower rows split at a different x than the top row's
            // thirds.
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, 0.0f, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.width / 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.cellX, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, 0.0f, this.cellY, this.width / 2.0f, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width / 2.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.width / 2.0f, this.unitHeight);
        } else if (variant == 4) {
            // Variant 4 is variant 3 flipped top to bottom. Ids 0 to 2 are now the three unit
            // cells on the bottom row at y 400.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            // Ids 3 and 4 stay on the middle row at y 200, while ids 5 and 6 come next as the top
            // row at y 0. As a result the ids do not follow top-to-bottom order.
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, 0.0f, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.width / 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.cellX, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, 0.0f, 0.0f, this.width / 2.0f, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width / 2.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, 0.0f, this.width / 2.0f, this.unitHeight);
        } else if (variant == 5) {
            // Variant 5 has a row of three unit cells at the top and again at the bottom, with a
            // single full-width strip between them.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            // The middle strip spans the whole width, 900 × 200, from x 0.
            this.cellWidth = this.width;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, 0.0f, this.unitHeight, this.width, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 6) {
            // Variant 6 puts two rows of three 300 × 200 unit cells above one full-width strip.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            // The bottom strip is 900 × 200 at y 400.
            this.cellWidth = this.width;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, 0.0f, this.cellY, this.width, this.unitHeight);
        } else if (variant == 7) {
            // Variant 7 switches to quarters and halves, giving a unit of 225 × 300. Cell 0 fills
            // the left quarter at full height, and the other three quarters form a 3 × 2 grid.
            this.unitWidth = this.width / 4.0f;
            this.unitHeight = this.height / 2.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            // The full height, matching the height passed to cell 0 below.
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.height);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            // Columns 2 and 3 start at 2 × 225 = 450 and 3 × 225 = 675, so the last column ends
            // exactly at 900.
            this.cellX = this.unitWidth * 2.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = this.unitWidth * 3.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.unitWidth * 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.unitWidth * 3.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
        } else if (variant == 8) {
            // Variant 8 has three unit cells down each side column and one tall cell in the middle
            // column.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            // The middle cell is 300 × 600, running the full height at x 300. It takes id 3,
            // between the left and right columns.
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(3, this.unitWidth, 0.0f, this.unitWidth, this.height);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 9) {
            // Variant 9 puts one full-width strip on top and a 3 × 2 grid of 300 × 200 cells below
            // it.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            // The top strip is 900 × 200.
            this.cellWidth = this.width;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.width, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            // Below the strip, ids 1 and 2 run down the left column, ids 3 and 4 fill the rest of
            // the y 200 row, and ids 5 and 6 the rest of the y 400 row.
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 10) {
            // Variant 10 uses one full-height cell in the right column and a 2 × 3 grid of unit
            // cells in the left two columns.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            // The width less one unit: 900 − 300 = 600.
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(0, this.cellX, 0.0f, this.unitWidth, this.height);
            this.cells.add(this.lastCell);
            this.index = 1;
            // The grid ids go left to right, then top to bottom. Cell 1 is at (0, 0), cell 2 at
            // (300, 0), cells 3 and 4 at y 200, and cells 5 and 6 at y 400.
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 11) {
            // Variant 11 is variant 10 flipped left to right. Cell 0 is the 300 × 600 left column,
            // and the grid occupies columns x 300 and x 600.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.height);
            this.cells.add(this.lastCell);
            this.index = 1;
            // The grid again goes left to right, then top to bottom. Cells 1 and 2 sit on y 0,
            // cells 3 and 4 on y 200, and cells 5 and 6 on y 400.
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(3, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else {
            // Any variant other than 12 goes into this block, which either builds variant 13 or
            // returns null. Only variant 12 falls through to the code after the block.
            if (variant != 12) {
                if (variant == 13) {
                    // Variant 13 is the only one where the height alone sets the cell size. The
                    // unit height is 200, and the width is 200 × 1000 / 866 ≈ 230.95, whatever the
                    // frame width is. The frame width only affects the horizontal centering.
                    this.unitHeight = this.height / 3.0f;
                    this.unitWidth = (this.unitHeight * 1000.0f) / 866.0f;
                    // Left edge that centers one cell horizontally: 450 − 115.47 ≈ 334.53. quarterWidth
                    // (≈ 57.74) is a quarter of a cell width and halfRow (100) is half a row.
                    float centerColumnX = (this.width / 2.0f) - (this.unitWidth / 2.0f);
                    float quarterWidth = this.unitWidth / 4.0f;
                    float halfRow = this.unitHeight / 2.0f;
                    this.index = 0;
                    this.cellX = centerColumnX;
                    this.cellY = 0.0f;
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    // Variant 13 is the only variant that assigns a shape, and every one of its
                    // cells gets FrameShape.HEXAGON_SHAPE_7. This branch never writes lastCell.
                    LayoutCell cell0 = new LayoutCell(0, centerColumnX, 0.0f, this.unitWidth, this.unitHeight);
                    cell0.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell0);
                    this.index = 1;
                    this.cellX = centerColumnX;
                    this.cellY = this.unitHeight;
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell1 = new LayoutCell(1, centerColumnX, this.unitHeight, this.unitWidth, this.unitHeight);
                    cell1.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell1);
                    this.index = 2;
                    this.cellX = centerColumnX;
                    this.cellY = this.unitHeight * 2.0f;
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell2 = new LayoutCell(2, centerColumnX, this.cellY, this.unitWidth, this.unitHeight);
                    cell2.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell2);
                    this.index = 3;
                    // Cell 3 starts three quarter-widths to the left of the center column: 334.53
                    // − 3 × 57.74 ≈ 161.32. It sits half a row down, at y 100, so its box overlaps
                    // the center column by a quarter width.
                    this.cellX = cell0.getX() - (3.0f * quarterWidth);
                    this.cellY = halfRow;
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    // this.index is 3 at this point, so the ids still run 0 to 6 in list order, as
                    // in the other branches.
                    LayoutCell cell3 = new LayoutCell(this.index, this.cellX, halfRow, this.unitWidth, this.unitHeight);
                    cell3.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell3);
                    this.index = 4;
                    this.cellX = cell3.getX();
                    this.cellY = cell3.getY() + this.unitHeight;
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell4 = new LayoutCell(this.index, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
                    cell4.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell4);
                    this.index = 5;
                    // Cell 5 is the right-hand mirror of cell 3: 334.53 + 230.95 − 57.74 ≈ 507.74.
                    // It takes cell 3's y of 100.
                    this.cellX = cell0.getX() + this.unitWidth - quarterWidth;
                    this.cellY = cell3.getY();
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell5 = new LayoutCell(this.index, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
                    cell5.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell5);
                    this.index = 6;
                    // Cells 4 and 6 sit one row below cells 3 and 5, at y 300. The whole pattern
                    // is 2.5 cell widths wide (≈ 577.37) and centered, spanning 161.32 to 738.68.
                    // A frame narrower than that puts cells 3 and 4 at a negative x.
                    this.cellX = cell5.getX();
                    this.cellY = cell4.getY();
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell6 = new LayoutCell(this.index, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
                    cell6.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell6);
                    // Returning here skips the shared append after the if-chain. Falling through
                    // would add lastCell, which this branch never sets, so a leftover cell would
                    // be appended as an eighth entry.
                    return this.cells;
                }
                // No cells have been added since the clear at the top, so the inherited list is
                // left empty and the caller gets null instead of it.
                return null;
            }
            // Variant 12 is variant 7 flipped left to right, using the same 225 × 300 unit. The
            // full-height quarter moves to the right and takes id 3.
            this.unitWidth = this.width / 4.0f;
            this.unitHeight = this.height / 2.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 2;
            // Half the width, 450, equals 2 × 225, so this cell is the third column of the grid.
            this.cellX = this.width / 2.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 3;
            // The tall cell is 225 × 600 at x 675. Its id, 3, falls between the top row (ids 0 to
            // 2) and the bottom row (ids 4 to 6).
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(3, this.cellX, 0.0f, this.unitWidth, this.height);
            this.cells.add(this.lastCell);
            this.index = 4;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(4, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(5, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.cells.add(this.lastCell);
            this.index = 6;
            this.cellX = this.width / 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
        }
        // Reached only by variants 1 to 12. Each of those branches finishes by storing its cell 6
        // in lastCell without adding it, and this line appends it. A new branch that left lastCell
        // unchanged would add its own previous cell a second time.
        this.cells.add(this.lastCell);
        // The same list object is returned on every call. It is cleared and refilled by the next
        // call, so a caller that needs a stable set of cells must copy it.
        return this.cells;
    }
}
