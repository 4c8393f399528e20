/*
 * Computes the cell rectangles of twenty-four fixed five-cell templates for the canvas size given
 * to the constructor. buildCells picks a template from its argument, writes each cell's position
 * and size into inherited working fields, wraps those values in LayoutCell objects numbered 0 to 4
 * and collects them in the inherited cells list, which it clears first and then returns as is. All
 * geometry is fractions of totalWidth and totalHeight: halves, thirds, quarters, fifths, sevenths
 * or twelfths. Later templates let cells overlap, attach a FrameShape or disable cells. Each
 * branch adds four cells itself and leaves the fifth in the field cell for one shared add at the
 * end.
 */
package anniversary.photo.frame.editor.ui.layout;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import java.util.ArrayList;

/**
 * Holds no state of its own: the sizes, the working fields and the result list all come from
 * LayoutBase, and buildCells overwrites the working fields on every call.
 */
public class TemplateLayout extends LayoutBase {
    /**
     * Hands the canvas size to LayoutBase; no cells exist until buildCells is called.
     */
    public TemplateLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Builds the five cells of the given template (1 to 24); returns null for any other index.
     */
    @Override
    public ArrayList<LayoutCell> buildCells(int index) {
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes when buildCells runs again, and it is left empty when the call returns null.
        cells.clear();
        // The parameter index only selects the template; this.index is the inherited field that
        // becomes the id of each cell, numbered 0 to 4 within every template. Worked numbers below
        // use a 600 wide by 900 high canvas.
        if (index == 1) {
            // Template 1: a two-by-two grid over the top two thirds plus one full-width strip
            // below. With 600 by 900, colWidth is 300 and rowHeight is 300.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // The bottom strip spans totalWidth rather than one column: at 600 by 900 it sits at y
            // 600 and measures 600 by 300. It is added after the if chain, like every fifth cell.
            this.index = 4;
            originX = 0;
            originY = rowHeight * 2;
            spanWidth = totalWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 2) {
            // Template 2: thirds in both directions for cells 0 to 2, while the right column is
            // split in halves instead of thirds. At 600 by 900, colWidth is 200 and rowHeight is
            // 300.
            colWidth = totalWidth / 3;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            // totalWidth / 3 * 2 equals two columns, so this cell spans the left two columns of
            // the lower two rows: 400 by 600 at (0, 300).
            spanWidth = totalWidth / 3 * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // Cells 3 and 4 fill the right column in halves of the full height, not in thirds: 200
            // by 450 at y 0 and at y 450.
            this.index = 3;
            originX = colWidth * 2;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = colWidth * 2;
            originY = totalHeight / 2;
            spanWidth = colWidth;
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 3) {
            // Template 3: a two-by-two block at top left, two single cells down the right column
            // and a bottom row split in halves.
            colWidth = totalWidth / 3;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            // At 600 by 900 this cell is 400 by 600 at the origin; cells 1 and 2 are 200 by 300 at
            // x 400, y 0 and y 300.
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth * 2;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = colWidth * 2;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = rowHeight * 2;
            // The bottom row uses totalWidth / 2 instead of columns: cells 3 and 4 are 300 by 300
            // at y 600, at x 0 and x 300.
            spanWidth = totalWidth / 2;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = totalWidth / 2;
            originY = rowHeight * 2;
            spanWidth = totalWidth / 2;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 4) {
            // Template 4: the left column split in halves, a two-by-two block at top right and two
            // single cells under it.
            colWidth = totalWidth / 3;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            // totalHeight / 2, not rowHeight, splits the left column: at 600 by 900, cells 0 and 1
            // are 200 by 450 at y 0 and y 450.
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = 0;
            originY = totalHeight / 2;
            spanWidth = colWidth;
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // Starts one column in: 400 by 600 at (200, 0); cells 3 and 4 are 200 by 300 at y 600,
            // x 200 and x 400.
            this.index = 2;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight * 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = colWidth * 2;
            originY = rowHeight * 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 5) {
            // Template 5: a top row split in halves, two single cells down the left side and a
            // two-by-two block at bottom right.
            colWidth = totalWidth / 3;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            // At 600 by 900 cells 0 and 1 are 300 by 300 at x 0 and x 300, so the top row ignores
            // the three-column grid used below it.
            spanWidth = totalWidth / 2;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = totalWidth / 2;
            originY = 0;
            spanWidth = totalWidth / 2;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = rowHeight * 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // Bottom-right block: 400 by 600 at (200, 300), beside cells 2 and 3 at y 300 and y
            // 600.
            this.index = 4;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 6) {
            // Template 6: the left column split in halves, the right column in thirds. At 600 by
            // 900, colWidth is 300 and rowHeight is 300.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            // Cells 0 and 1 use totalHeight / 2, so they are 300 by 450; cells 2 to 4 are 300 by
            // 300 at x 300, y 0, 300 and 600.
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = 0;
            originY = totalHeight / 2;
            spanWidth = colWidth;
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = colWidth;
            originY = rowHeight * 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 7) {
            // Template 7 mirrors template 6: halves on the right and thirds on the left, with the
            // ids still starting at the halves.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 3;

            // Cells 0 and 1 sit at x equal to colWidth: 300 by 450 at (300, 0) and (300, 450).
            this.index = 0;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = totalHeight / 2;
            spanWidth = colWidth;
            spanHeight = totalHeight / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = 0;
            originY = rowHeight * 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 8) {
            // Template 8: the top half split into two cells, the bottom half into three. At 600 by
            // 900, rowHeight is 450.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            // The bottom row uses thirds of totalWidth, not colWidth: cells 2 to 4 are 200 by 450
            // at x 0, 200 and 400.
            spanWidth = totalWidth / 3;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = totalWidth / 3;
            originY = rowHeight;
            spanWidth = totalWidth / 3;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = totalWidth / 3 * 2;
            originY = rowHeight;
            spanWidth = totalWidth / 3;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 9) {
            // Template 9 flips template 8: two cells in the bottom half and three in the top half,
            // with ids 0 and 1 on the bottom.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            // Local third of the width for the top row; at 600 wide it is 200, giving cells 2 to 4
            // at x 0, 200 and 400.
            float horWidth = totalWidth / 3;

            // Placed at y equal to rowHeight, so ids 0 and 1 are the bottom pair: 300 by 450 at
            // (0, 450) and (300, 450).
            this.index = 0;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);


            this.index = 1;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = 0;
            spanWidth = horWidth;
            spanHeight = rowHeight;

            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = horWidth;
            originY = 0;
            spanWidth = horWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);

            cells.add(cell);

            this.index = 4;
            originX = horWidth * 2;
            originY = 0;
            spanWidth = horWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 10) {
            // Template 10: one full-height cell on the left and four stacked quarter-height cells
            // on the right. At 600 by 900, rowHeight is 225.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 4;

            // Spans totalHeight, the whole left half: 300 by 900 at the origin.
            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = totalHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // totalHeight / 2 equals two rows, so the right-column cells start at y 0, 225, 450
            // and 675.
            this.index = 3;
            originX = colWidth;
            originY = totalHeight / 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = colWidth;
            // totalHeight minus rowHeight places the last cell flush with the bottom edge: 900 -
            // 225 = 675.
            originY = totalHeight - rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 11) {
            // Template 11 mirrors template 10: four quarter-height cells on the left, ids 0 to 3,
            // and a full-height cell 4 on the right.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 4;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = totalHeight / 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = totalHeight - rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // Fifth cell: the whole right half, 300 by 900 at (300, 0).
            this.index = 4;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = totalHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 12) {
            // Template 12: the left column split one third over two thirds, the right column in
            // equal thirds. At 600 by 900, rowHeight is 300.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // Twice rowHeight tall: 300 by 600 at (0, 300), below cell 0.
            this.index = 1;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 4;
            originX = colWidth;
            originY = totalHeight - rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
        } else if (index == 13) {
            // Templates 13 to 15 share a two-by-two grid of quadrants, 300 by 450 each at 600 by
            // 900, and add a fifth cell centred over all four.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // The fifth cell covers four fifths of each side and is centred by halving the
            // leftover margin. At 600 by 900 it is 480 by 720 at (60, 90), overlapping every
            // quadrant.
            this.index = 4;
            spanWidth = totalWidth / 5 * 4;
            spanHeight = totalHeight / 5 * 4;
            // Spans are set before origins here because each origin is derived from its span;
            // swapping the order would centre the previous template's span.
            originX = (totalWidth - spanWidth) / 2;
            originY = (totalHeight - spanHeight) / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            // Only this cell is disabled and shaped in template 13; the quadrants get no setShape
            // call.
            cell.setEnabled(false);
            cell.setShape(FrameShape.HEART);
        } else if (index == 14) {
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // Template 14's fifth cell is half of each side, centred: 300 by 450 at (150, 225), so
            // its corners meet the inner corners of all four quadrants.
            this.index = 4;
            spanWidth = totalWidth / 2;
            spanHeight = totalHeight / 2;
            originX = (totalWidth - spanWidth) / 2;
            originY = (totalHeight - spanHeight) / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
        } else if (index == 15) {
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            // Template 15 uses three fifths: 360 by 540 at (120, 180) on a 600 by 900 canvas,
            // centred the same way as template 13.
            this.index = 4;
            spanWidth = totalWidth / 5 * 3;
            spanHeight = totalHeight / 5 * 3;
            originX = (totalWidth - spanWidth) / 2;
            originY = (totalHeight - spanHeight) / 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.CIRCLE);
        } else if (index == 16) {
            // Template 16: four strips around a centre cell, in the order top, right, bottom,
            // left, each with its own PATH_5 shape. At 600 by 900, colWidth is 200 and rowHeight
            // is 300.
            colWidth = totalWidth / 3;
            rowHeight = totalHeight / 3;

            // Full-width top strip, 600 by 300 at the origin. Its box overlaps the right and left
            // strips at the corners, so these boxes do not tile the canvas.
            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = totalWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_1);
            cells.add(cell);

            // Full-height right strip: 200 by 900 at (400, 0).
            this.index = 1;
            originX = colWidth * 2;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = totalHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_2);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight * 2;
            spanWidth = totalWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_3);
            cells.add(cell);

            this.index = 3;
            originX =0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = totalHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_4);
            cells.add(cell);

            // Centre cell: 200 by 300 at (200, 300), the one grid square no strip covers.
            this.index = 4;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_5);
        } else if (index == 17) {
            // Template 17: every cell is disabled and given a shape. At 600 by 900, colWidth is
            // 200 and rowHeight is 300.
            colWidth = totalWidth / 3;
            rowHeight = totalHeight / 3;

            // Cell 0 at (0, 0, 400, 600) and cell 2 at (200, 300, 400, 600) overlap in the centre
            // square, which is also the box of cell 4.
            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setEnabled(false);
            cell.setShape(FrameShape.PATH_RECT);
            cells.add(cell);

            this.index = 1;
            originX = colWidth * 2;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setEnabled(false);
            cell.setShape(FrameShape.PATH_RECT);
            cells.add(cell);

            this.index = 2;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setEnabled(false);
            cell.setShape(FrameShape.PATH_RECT);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = rowHeight * 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setEnabled(false);
            cell.setShape(FrameShape.PATH_RECT);
            cells.add(cell);

            // Fifth cell: the centre square, 200 by 300 at (200, 300), with its own PATH_5_55
            // shape rather than PATH_RECT.
            this.index = 4;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setEnabled(false);
            cell.setShape(FrameShape.PATH_5_55);
        } else if (index == 18) {
            // Template 18 is the diagonal mirror of template 17: every cell is disabled, with the
            // large cells at top right and bottom left.
            colWidth = totalWidth / 3;
            rowHeight = totalHeight / 3;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_RECT);
            cell.setEnabled(false);
            cells.add(cell);

            // Cell 1 at (200, 0, 400, 600) and cell 3 at (0, 300, 400, 600) overlap in the centre
            // square, which is again the box of cell 4.
            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_RECT);
            cell.setEnabled(false);
            cells.add(cell);

            this.index = 2;
            originX = colWidth * 2;
            originY = rowHeight * 2;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_RECT);
            cell.setEnabled(false);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_RECT);
            cell.setEnabled(false);
            cells.add(cell);

            this.index = 4;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_66);
            cell.setEnabled(false);
        } else if (index == 19) {
            // Template 19: the quadrants are numbered clockwise from top left (0 top left, 1 top
            // right, 2 bottom right, 3 bottom left), and all five cells are disabled.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
            cell.setEnabled(false);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
            cell.setEnabled(false);
            cells.add(cell);

            this.index = 2;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
            cell.setEnabled(false);
            cells.add(cell);

            // The bottom-left quadrant gets PATH_RECT while the other three get RECT.
            this.index = 3;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_RECT);
            cell.setEnabled(false);
            cells.add(cell);


            // The fifth box is the whole canvas, 600 by 900 at the origin, so it overlaps every
            // quadrant.
            this.index = 4;
            originX = 0;
            originY = 0;
            spanWidth = totalWidth;
            spanHeight = totalHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_6);
            cell.setEnabled(false);
        } else if (index == 20) {
            // Template 20: the same clockwise quadrants as template 19, all RECT, with no
            // setEnabled call.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
            cells.add(cell);

            this.index = 2;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.RECT);
            cells.add(cell);


            // colWidth and rowHeight are reused as quarters for the fifth cell, so after this call
            // they no longer hold the quadrant sizes; at 600 by 900 they become 150 and 225.
            colWidth = totalWidth / 4;
            rowHeight = totalHeight / 4;

            // Centre cell: 300 by 450 at (150, 225), the middle half of each side.
            this.index = 4;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_7);
        } else if (index == 21) {
            // Template 21: a quarter grid with four overlapping L-shaped boxes wound around a
            // centre block. At 600 by 900, colWidth is 150 and rowHeight is 225.
            colWidth = totalWidth / 4;
            rowHeight = totalHeight / 4;

            // Boxes at 600 by 900: cell 0 (0, 0, 450, 450), cell 1 (300, 0, 300, 675), cell 2
            // (150, 450, 450, 450), cell 3 (0, 225, 300, 675). Each overlaps its neighbours.
            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth * 3;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_8);
            cells.add(cell);

            this.index = 1;
            originX = colWidth * 2;
            originY = 0;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 3;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_9);
            cells.add(cell);

            this.index = 2;
            originX = colWidth;
            originY = rowHeight * 2;
            spanWidth = colWidth * 3;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_10);
            cells.add(cell);

            this.index = 3;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 3;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_11);
            cells.add(cell);


            // Centre block, 300 by 450 at (150, 225), the area all four boxes above also cover.
            this.index = 4;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth * 2;
            spanHeight = rowHeight * 2;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_12);
        } else if (index == 22) {
            // Template 22: twelfth-width columns with two cells in the top half and three in the
            // bottom half, where neighbouring boxes overlap by one column. At 600 wide, colWidth
            // is 50.
            colWidth = totalWidth / 12;
            rowHeight = totalHeight / 2;

            // Seven columns wide, 0 to 350, while cell 1 starts at column 6 (x 300), so the two
            // top boxes share x 300 to 350.
            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth * 7;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_13);
            cells.add(cell);

            this.index = 1;
            originX = colWidth * 6;
            originY = 0;
            spanWidth = colWidth * 6;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_14);
            cells.add(cell);

            // Bottom row from right to left: cell 2 spans x 400 to 600, cell 3 x 150 to 450, cell
            // 4 x 0 to 200, each overlapping its neighbour by 50.
            this.index = 2;
            originX = colWidth * 8;
            originY = rowHeight;
            spanWidth = colWidth * 4;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_15);
            cells.add(cell);

            this.index = 3;
            originX = colWidth * 3;
            originY = rowHeight;
            spanWidth = colWidth * 6;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_16);
            cells.add(cell);


            // Fifth cell: the left end of the bottom row, four columns wide.
            this.index = 4;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth * 4;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_17);
        } else if (index == 23) {
            // Template 23: twelfth-width columns over three rows: two overlapping cells on top, a
            // full-width middle band and two overlapping cells at the bottom. At 600 by 900,
            // colWidth is 50 and rowHeight is 300.
            colWidth = totalWidth / 12;
            rowHeight = totalHeight / 3;

            // Top row: cell 0 spans x 0 to 250 and cell 1 x 200 to 600, sharing one column.
            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth * 5;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_18);
            cells.add(cell);

            this.index = 1;
            originX = colWidth * 4;
            originY = 0;
            spanWidth = colWidth * 8;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_19);
            cells.add(cell);

            // The middle band spans totalWidth with PATH_RECT and overlaps nothing.
            this.index = 2;
            originX = 0;
            originY = rowHeight;
            spanWidth = totalWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_RECT);
            cells.add(cell);

            // Bottom row: cell 3 spans x 350 to 600 and cell 4 x 0 to 400, again sharing one
            // column.
            this.index = 3;
            originX = colWidth * 7;
            originY = rowHeight * 2;
            spanWidth = colWidth * 5;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_21);
            cells.add(cell);


            this.index = 4;
            originX = 0;
            originY = rowHeight * 2;
            spanWidth = colWidth * 8;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_22);
        } else if (index == 24) {
            // Template 24: four equal quadrants plus a centred fifth cell sized in sevenths.
            colWidth = totalWidth / 2;
            rowHeight = totalHeight / 2;

            this.index = 0;
            originX = 0;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 1;
            originX = colWidth;
            originY = 0;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 2;
            originX = 0;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);

            this.index = 3;
            originX = colWidth;
            originY = rowHeight;
            spanWidth = colWidth;
            spanHeight = rowHeight;
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cells.add(cell);


            // colWidth and rowHeight are reused as sevenths for the fifth cell, so the quadrant
            // sizes are gone after this point.
            colWidth = totalWidth / 7;
            rowHeight = totalHeight / 7;

            this.index = 4;
            // Four sevenths of each side: on a 700 by 700 canvas that is 400 by 400.
            spanWidth = colWidth * 4;
            spanHeight = rowHeight * 4;
            // The centre minus half the span centres the cell: 350 - 200 = 150, so the cell sits
            // at (150, 150).
            originX = (totalWidth / 2) - (spanWidth / 2);
            originY = (totalHeight / 2) - (spanHeight / 2);
            cell = new LayoutCell(this.index, originX, originY, spanWidth, spanHeight);
            cell.setShape(FrameShape.PATH_5_23);
        } else {
            // Returns before the shared add below, so the cell left over from an earlier call is
            // never appended; the list has already been cleared.
            return null;
        }

        // The one add for every fifth cell, the cell with id 4. Adding it inside a branch as well
        // would put it in the list twice.
        cells.add(cell);
        // Returns the shared field itself: with a matched template it holds five cells in id order
        // 0 to 4.
        return cells;
    }
}
