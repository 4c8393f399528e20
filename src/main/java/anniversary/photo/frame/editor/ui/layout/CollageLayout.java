/*
 * Computes the bounding rectangles of three-photo collage layouts on a canvas of fixed width and
 * height, chosen by a layout index from 1 to 38. The one method works through inherited scratch
 * fields: it clears the shared cell list, then for each cell sets x, y, cellWidth and cellHeight,
 * wraps them in a LayoutCell and appends it, so list order matches cell indexes 0, 1 and 2.
 * Layouts 1 to 12 place three unshaped rectangles that do not overlap. Layouts 13 to 17 lay a
 * shaped, centred cell over two halves. Layouts 18 to 38 give every cell a FrameShape path, and
 * their rectangles may overlap. The returned list is the same field instance on every call, so a
 * later call clears and refills whatever an earlier caller still holds.
 */
package anniversary.photo.frame.editor.ui.layout;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import java.util.ArrayList;

/**
 * Declares no fields; every value it writes, including the list it returns, is inherited, so
 * concurrent calls on one instance would share that state.
 */
public class CollageLayout extends LayoutBase {

    /**
     * Only passes the canvas size up. buildCells later splits these two values into fractions, so
     * the caller must read the cells in the same unit it passed in.
     */
    public CollageLayout(float width, float height) {
        super(width, height);
    }

    // Fills the list with the three cells of the given layout; returns null for an unknown layout.
    @Override
    public ArrayList<LayoutCell> buildCells(int index) {
        // Emptying the shared list first stops cells from an earlier call from piling up. On an
        // unknown index the method returns null and leaves this list empty.
        cells.clear();
        // Three equal columns. On a 900 by 600 canvas, unitWidth is 300 and the cells start at x
        // 0, 300 and 600, each 300 wide and 600 tall.
        if (index == 1) {
            cellWidth = width / 3;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            // The floats are passed by value, so reusing the scratch fields for the next cell does
            // not change this one.
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth * 2;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            // Not added here. The single add after the if-chain appends the last cell for every
            // known layout.
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);

        }
        else if (index == 2) {
            // Three equal rows, the transpose of layout 1. On 900 by 600 each cell is 900 by 200,
            // at y 0, 200 and 400.
            cellWidth = width;
            cellHeight = height / 3;
            unitWidth = 0;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight * 2;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
        }
        else if (index == 3) {
            cellWidth = width / 3;
            // Ninety percent of the height. With height 600 that is 540, so the three columns are
            // staggered rather than full height.
            cellHeight = height / 100 * 90;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            // Centres the middle column vertically: 600 / 2 - 540 / 2 = 30. The three columns step
            // down from y 0 to 30 to 60.
            y = height / 2 - unitHeight / 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth * 2;
            // Bottom-aligns the last column: 600 - 540 = 60.
            y = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
        }
        else if (index == 4) {
            // Three columns of falling height, all ending at the canvas bottom: full height, then
            // 95% and 85% of it.
            cellWidth = width / 3;
            cellHeight = height;
            unitWidth = cellWidth;
            // One percent of the height, used as a step. With height 600 it is 6, so the next two
            // cells are 570 and 510 tall.
            unitHeight = height / 100;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            cellWidth = unitWidth;
            cellHeight = unitHeight * 95;
            x = unitWidth;
            // Bottom-aligns the second column: 600 - 570 = 30.
            y = height - cellHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            cellWidth = unitWidth;
            cellHeight = unitHeight * 85;
            x = unitWidth * 2;
            // Bottom-aligns the third column: 600 - 510 = 90.
            y = height - cellHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
        }
        else if (index == 5) {
            // Two stacked quarters on the left and one full-height half on the right. This branch
            // never reads the zeroed unit fields.
            x = 0;
            y = 0;
            unitWidth = 0;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            // The right cell starts at half the width and spans the full height. It meets both
            // left quarters without overlapping them.
            x = width / 2;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
        }
        else if (index == 6) {
            // Mirror of layout 5. One full-height half is on the left, and two quarters at
            // (width/2, 0) and (width/2, height/2) are on the right.
            x = 0;
            y = 0;
            unitWidth = 0;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;
            x = width / 2;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = width / 2;
            y = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
        }
        else if (index == 7) {
            // A full-width top half over two bottom quarters.
            x = 0;
            y = 0;
            unitWidth = 0;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = width / 2;
            y = height / 2;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);

        }
        else if (index == 8) {
            // Two top quarters over a full-width bottom half, the vertical flip of layout 7.
            x = 0;
            y = 0;
            unitWidth = 0;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = width / 2;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = height / 2;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);

        }
        else if (index == 9) {
            // A two-thirds-wide left cell beside two stacked cells in the right third. On 900 by
            // 600, width / 3 * 2 is 600, so the right cells start at x 600 and are 300 by 300.
            x = 0;
            y = 0;
            unitWidth = 0;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 3 * 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = width / 3 * 2;
            y = 0;
            cellWidth = width / 3;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = width / 3 * 2;
            y = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);

        }
        else if (index == 10) {
            // Mirror of layout 9. Two stacked cells fill the left third, then a two-thirds-wide,
            // full-height cell runs from x = width / 3 to the right edge.
            x = 0;
            y = 0;
            unitWidth = 0;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 3;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = height / 2;
            cellWidth = width / 3;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = width / 3;
            y = 0;
            cellWidth = width / 3 * 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);

        }
        else if (index == 11) {
            // The left half is full height. The right half is split by thirds of the height into a
            // top cell two units tall and a bottom cell one unit tall. On 900 by 600 the unit is
            // 200, giving 450 by 400 at (450, 0) and 450 by 200 at (450, 400).
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 3;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight * 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);

        }
        else if (index == 12) {
            // The left third is split into a one-third top and a two-thirds bottom. On 600 high
            // these are 200 and 400 tall, the second at y 200. A two-thirds-wide, full-height cell
            // sits to the right.
            x = 0;
            y = 0;
            unitWidth = 0;
            unitHeight = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 3;
            cellHeight = height / 3;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = height / 3;
            cellWidth = width / 3;
            cellHeight = height / 3 * 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            x = width / 3;
            y = 0;
            cellWidth = width / 3 * 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);

        }
        else if (index == 13) {
            // Two full-width halves, top and bottom, with a third cell centred over both.
            // unitWidth and unitHeight are neither set nor read here, so values left by an earlier
            // call have no effect.
            x = 0;
            y = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = height / 2;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            // Four fifths of each side, centred by (side - cell) / 2. On 900 by 600 the cell is
            // 720 by 480 at (90, 60).
            cellWidth = width / 5 * 4;
            cellHeight = height / 5 * 4;
            x = (width - cellWidth) / 2;
            y = (height - cellHeight) / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            // Only this last cell is given a shape. The two halves get none here.
            cell.setShape(FrameShape.HEART);
        }
        else if (index == 14) {
            x = 0;
            y = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = height / 2;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            // Same two halves as layout 13, with a cell three fifths of each side. On 900 by 600
            // that is 540 by 360 at (180, 120).
            cellWidth = width / 5 * 3;
            cellHeight = height / 5 * 3;
            x = (width - cellWidth) / 2;
            y = (height - cellHeight) / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.CIRCLE);
        }
        else if (index == 15) {
            // Left and right halves instead of top and bottom, with the same centred three-fifths
            // cell as layout 14.
            x = 0;
            y = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = width / 2;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            cellWidth = width / 5 * 3;
            cellHeight = height / 5 * 3;
            x = (width - cellWidth) / 2;
            y = (height - cellHeight) / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.CIRCLE);
        }
        else if (index == 16) {
            x = 0;
            y = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = height / 2;
            cellWidth = width;
            cellHeight = height / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            // Half of each side, centred. On 900 by 600 it is 450 by 300 at (225, 150), a quarter
            // of the canvas straddling the join of the two halves.
            cellWidth = width / 2;
            cellHeight = height / 2;
            x = (width - cellWidth) / 2;
            y = (height - cellHeight) / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.RECT);
        }
        else if (index == 17) {
            // Side-by-side halves with the same centred half-size cell as layout 16.
            x = 0;
            y = 0;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 1;
            x = width / 2;
            y = 0;
            cellWidth = width / 2;
            cellHeight = height ;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cells.add(cell);
            cellIndex = 2;

            cellWidth = width / 2;
            cellHeight = height / 2;
            x = (width - cellWidth) / 2;
            y = (height - cellHeight) / 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.RECT);
        }
        else if (index == 18) {
            // From here on, every cell carries a path shape and the bounding rectangles may
            // overlap. Here the left and right full-height halves come first, then a full-width
            // bottom half over the lower part of both.
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            // The shape is set before the add, so the list holds the shaped cell. For cell 2 the
            // add after the chain does the same.
            cell.setShape(FrameShape.PATH_3_1);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_2);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_3);
        }
        else if (index == 19) {
            // The unit fields are fixed at half of each side before cellWidth is widened to the
            // full width. Cell 0 is a full-width top half, and cells 1 and 2 are the left and
            // right full-height halves, each overlapping it.
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_4);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_5);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_6);
        }
        else if (index == 20) {
            // A full-width top half, a full-width bottom half at y = unitHeight, and a full-height
            // right half over both.
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_7);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_8);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_9);
        }
        else if (index == 21) {
            // A full-height left half, then full-width top and bottom halves that together cover
            // the whole canvas.
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_10);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_11);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_12);
        }
        else if (index == 22) {
            // Works on a grid of sixths of each side. On 900 by 600 the unit is 150 by 100. Cell 0
            // is 900 by 400 at the top, cell 1 is 600 by 300 at (0, 300), and cell 2 is 450 by 400
            // at (450, 200), so all three boxes overlap.
            cellWidth = width / 6;
            cellHeight = height / 6;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = unitHeight * 4;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_13);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            // Starts three units down but is three units tall, so it reaches the bottom edge: 300
            // + 300 = 600.
            y = unitHeight * 3;
            cellWidth = unitWidth * 4;
            cellHeight = unitHeight * 3;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_14);
            cells.add(cell);
            cellIndex = 2;

            // Three units wide from x = 3 units, so it ends at the right edge. Four units tall
            // from y = 2 units, so it ends at the bottom.
            x = unitWidth * 3;
            y = unitHeight * 2;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 4;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_15);
        }
        else if (index == 23) {
            // A full-height left half, a full-width top half, and a third cell covering the whole
            // canvas, so cell 2's box contains the other two.
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_16);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_17);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_18);
        }
        else if (index == 24) {
            // Cell 0 covers the whole canvas. Cell 1 is the full-width top half and cell 2 the
            // full-height right half, both inside cell 0's box.
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_19);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_20);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_21);
        }
        else if (index == 25) {
            // A whole-canvas cell 0, a full-height right half, and a full-width bottom half.
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_22);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_23);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_24);
        }
        else if (index == 26) {
            // A left half, the whole canvas, then a bottom half. Here the whole-canvas box is cell
            // 1, not cell 0.
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_25);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_26);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_27);
        }
        else if (index == 27) {
            // A full-height left half, a top-right quarter and a full-width bottom half. On 900 by
            // 600 the quarter is 450 by 300 at (450, 0) and the bottom cell is 900 by 300 at (0,
            // 300).
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_28);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_29);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_30);
        }
        else if (index == 28) {
            // A full-height left half, a full-width top half, and a bottom-right quarter at
            // (unitWidth, unitHeight).
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_31);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_32);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_33);
        }
        else if (index == 29) {
            // A full-width top half, a full-height right half, and a bottom-left quarter at (0,
            // unitHeight).
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_34);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_35);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_36);
        }
        else if (index == 30) {
            // A top-left quarter, a full-height right half and a full-width bottom half. The
            // quarter only touches the other two boxes, while the right and bottom halves share
            // the bottom-right quarter.
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_37);
            cells.add(cell);
            cellIndex = 1;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_38);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_39);
        }
        else if (index == 31) {
            // A full-width top half, the whole canvas, and a full-width bottom half. Layout 32
            // builds the same three boxes with other shapes.
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_40);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_41);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_42);
        }
        else if (index == 32) {
            cellWidth = width / 2;
            cellHeight = height / 2;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = width;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_43);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_44);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_45);
        }
        else if (index == 33) {
            // A left half, the whole canvas, then a right half. Layouts 34, 35 and 36 repeat these
            // exact boxes and differ only in the shapes set on them.
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_46);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_47);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_48);
        }
        else if (index == 34) {
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_49);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_50);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_51);
        }
        else if (index == 35) {
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_52);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_53);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_54);
        }
        else if (index == 36) {
            cellWidth = width / 2;
            cellHeight = height;
            unitWidth = cellWidth;
            unitHeight = height / 2;
            cellIndex = 0;
            x = 0;
            y = 0;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_55);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = 0;
            cellWidth = width;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_56);
            cells.add(cell);
            cellIndex = 2;

            x = unitWidth;
            y = 0;
            cellWidth = unitWidth;
            cellHeight = height;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_57);
        }
        else if (index == 37) {
            // Uses fifths of the width and sixths of the height. On 900 by 600 the unit is 180 by
            // 100. Cells 0 and 1 are both 540 by 500, at x 0 and x 360, so they share the middle
            // 180-wide band.
            unitWidth = width / 5;
            unitHeight = height / 6;
            cellIndex = 0;
            x = 0;
            y = 0;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 5;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_58);
            cells.add(cell);
            cellIndex = 1;

            // Two units from the left plus three units wide ends exactly at the right edge: 360 +
            // 540 = 900.
            x = unitWidth * 2;
            y = 0;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 5;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_59);
            cells.add(cell);
            cellIndex = 2;

            // Four units down and two tall reaches the bottom, overlapping the lower 100 of both
            // upper cells on a 600-high canvas.
            x = 0;
            y = unitHeight * 4;
            cellWidth = width;
            cellHeight = unitHeight * 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_60);
        }
        else if (index == 38) {
            // Cells here are full width and laid out in sixths of the height. On 600 high the
            // three boxes span y 0 to 200, 100 to 500 and 400 to 600, so each overlaps the next by
            // one unit.
            cellWidth = width;
            cellHeight = height / 6;
            unitWidth = cellWidth;
            unitHeight = cellHeight;
            cellIndex = 0;
            x = 0;
            y = 0;
            // Doubles the height only in the constructor call, so cellHeight and unitHeight stay
            // at one sixth for the cells that follow.
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight*2);
            cell.setShape(FrameShape.PATH_3_61);
            cells.add(cell);
            cellIndex = 1;

            x = 0;
            y = unitHeight;
            cellWidth = width;
            cellHeight = unitHeight * 4;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_62);
            cells.add(cell);
            cellIndex = 2;

            x = 0;
            y = unitHeight * 4;
            cellWidth = width;
            cellHeight = unitHeight * 2;
            cell = new LayoutCell(cellIndex, x, y, cellWidth, cellHeight);
            cell.setShape(FrameShape.PATH_3_63);
        }
        else {
            // Rejects any index outside 1 to 38, including zero and negatives, before the shared
            // add, so nothing is appended.
            return null;
        }
        // Each branch leaves its third cell, already shaped where needed, in the cell field.
        // Adding it here once gives every known layout exactly three cells, in index order.
        cells.add(cell);
        // Returns the field itself, so the next call's clear() empties the list a caller may still
        // hold.
        return cells;
    }

}
