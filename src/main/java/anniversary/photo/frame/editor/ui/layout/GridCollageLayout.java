/*
 * Builds the four photo slots of a four-photo collage for one of 22 numbered arrangements, each
 * slot given as a rectangle inside the layout area. buildCells empties the shared cells list,
 * picks a branch by index, and sizes the slots from fractions of layoutWidth and layoutHeight.
 * Each branch adds three slots and leaves the fourth in currentCell, which the shared tail adds,
 * so every valid index yields exactly four slots. Indices 1 to 12 tile the area edge to edge.
 * Indices 13 to 22 use overlapping rectangles, most of which get a FrameShape.
 */
package anniversary.photo.frame.editor.ui.layout;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import java.util.ArrayList;

/**
 * Four-slot collage layouts, chosen by number; the slot geometry lives in buildCells and is kept
 * in list and scratch fields inherited from LayoutBase.
 */
public class GridCollageLayout extends LayoutBase {

    /**
     * The parent size only goes to the base class; buildCells itself reads the inherited
     * layoutWidth and layoutHeight, not these arguments.
     */
    public GridCollageLayout(float parentW, float parentH) {
        super(parentW, parentH);
    }

    /**
     * Returns the inherited cells list filled with four LayoutCell rectangles for index 1 to 22,
     * or null for any other index; the list holds slots in cellIndex order, which is not always
     * reading order (index 6 lists the bottom banner first).
     */
    @Override
    public ArrayList<LayoutCell> buildCells(int index) {
        // The same list object is refilled on every call, so it must be emptied first or the slots
        // of an earlier layout would stay in front of the new ones; it is emptied even when the
        // index turns out to be unknown.
        cells.clear();
        if (index == 1) {

//		+-------+-------+-------+-------+
//		|       |       |       |       |
//		|       |       |       |       |
//		|       |       |       |       |
//		|       |       |       |       |
//		+-------+-------+-------+-------+
            cellIndex = 0;
            // Four equal columns spanning the full height; the layout height is used directly, so
            // no row unit is needed here.
            cellX = 0;
            cellY = 0;
            // With a layout 800 wide, each column is 200 wide and the columns start at x 0, 200,
            // 400 and 600.
            unitWidth = layoutWidth / 4;
            unitHeight = 0;
            cellWidth = unitWidth;
            cellHeight = layoutHeight;
            // Arguments are slot number, x, y, width and height; the slot number is a literal, so
            // keep it in step with cellIndex when reordering slots.
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 1;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth * 2;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth * 3;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = layoutHeight;
            // This fourth slot is not added here; it stays in currentCell and is appended once
            // after the whole if chain, as in every branch.
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);

        } else if (index == 2) {
//		+-------+-------+
//		|       |       |
//		|       |       |
//		+-------+-------+
//		|       |       |
//		|       |       |
//		+-------+-------+

            cellIndex = 0;
            // Two by two grid: slots 0 and 1 form the top row, 2 and 3 the bottom row.
            cellX = 0;
            cellY = 0;
            // For an 800 by 600 layout each slot is 400 by 300, so slot 3 starts at (400, 300).
            unitWidth = layoutWidth / 2;
            unitHeight = layoutHeight / 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 1;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = 0;
            cellY = unitHeight * 1;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth * 1;
            cellY = unitHeight * 1;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);

        } else if (index == 3) {
//		+-------|-------+
//		|       |       |
//		|       |       |
//		+-------|       |
//		|       |       |
//		|       |       |
//		+-------|       |
//		|       |       |
//		|       |       |
//		+-------+-------+

            cellIndex = 0;
            // Left column split into three stacked slots, right column one full-height slot.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 2;
            // With height 600 the rows are 200 tall, so the left slots start at y 0, 200 and 400.
            unitHeight = layoutHeight / 3;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = unitHeight * 1;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = 0;
            cellY = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            // The right slot takes the whole height rather than a row unit, matching the sum of
            // the three left rows.
            cellX = unitWidth * 1;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);

        } else if (index == 4) {
//		+-------+-------+
//		|       |       |
//		|       |       |
//		|       +-------+
//		|       |       |
//		|       |       |
//		|       +-------+
//		|       |       |
//		|       |       |
//		+-------+-------+

            cellIndex = 0;
            // Mirror of index 3: one full-height slot on the left, three stacked slots on the
            // right.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 2;
            unitHeight = layoutHeight / 3;
            cellWidth = unitWidth;
            // Slot 0 uses layoutHeight, not unitHeight, so it spans all three rows the right
            // column is split into.
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = unitHeight * 1;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth;
            cellY = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);

        } else if (index == 5) {
//		+-----------------------+
//		|                       |
//		|                       |
//		+-------+-------+-------+
//		|       |       |       |
//		|       |       |       |
//		+-------+-------+-------+

            cellIndex = 0;
            // Full-width banner over three equal slots; the column unit is a third of the width
            // and only the bottom row uses it.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 2;
            // The banner takes the whole width; with 900 by 600 it is 900 by 300, and the lower
            // slots are 300 by 300 at x 0, 300 and 600.
            cellWidth = layoutWidth;
            cellHeight = unitHeight;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth * 2;
            cellY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 6) {
//		+-------+-------+-------+
//		|       |       |       |
//		|       |       |       |
//		+-------+-------+-------+
//		|                       |
//		|                       |
//		+-----------------------+

            cellIndex = 0;
            // Banner below three slots, the reverse of index 5; slot 0 is still the banner even
            // though it sits at the bottom.
            cellX = 0;
            // Half the height, the same value as unitHeight computed next; the banner starts at y
            // 300 for a 600-high layout.
            cellY = layoutHeight / 2;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 2;
            cellWidth = layoutWidth;
            cellHeight = unitHeight;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth * 2;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 7) {
//		+---------------+
//		|               |
//		+-------+-------+
//		|       |       |
//		+-------+-------+
//		|               |
//		+---------------+

            cellIndex = 0;
            // Three rows: a full-width top slot, two half-width slots in the middle, and a
            // full-width bottom slot.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 2;
            // Rows are a third of the height; with 600 high they start at y 0, 200 and 400.
            unitHeight = layoutHeight / 3;
            cellWidth = layoutWidth;
            cellHeight = unitHeight;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight * 2;
            cellWidth = layoutWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 8) {
//		+-------+-------+
//		|       |       |
//		|       +-------+
//		|       |       |
//		+-------+-------+
//		|               |
//		+---------------+

            cellIndex = 0;
            // Left slot two rows tall beside two stacked one-row slots, with a full-width slot
            // under them.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 2;
            unitHeight = layoutHeight / 3;
            cellWidth = unitWidth;
            // Two row units, so for a height of 600 this slot is 400 tall and the bottom slot
            // starts at y 400.
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = unitHeight * 1;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight * 2;
            cellWidth = layoutWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 9) {
//		+-------+-------+
//		|       |       |
//		+-------+       |
//		|       |       |
//		|       +-------+
//		|       |       |
//		+-------+-------+

            cellIndex = 0;
            // Staggered columns: left has a one-row slot over a two-row slot, right has a two-row
            // slot over a one-row slot.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 2;
            unitHeight = layoutHeight / 3;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth;
            // Starting at one row and spanning two, this slot ends at the bottom; with height 600
            // it covers y 200 to 600.
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth;
            // The right column splits the other way, two rows on top, so its lower slot starts at
            // two row units.
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth;
            cellY = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 10) {
//		+-----------+-----+
//		|           |     |
//		|           |     |
//		+-----+-----+-----+
//		|     |           |
//		|     |           |
//		+-----+-----------+

            cellIndex = 0;
            // Two rows with offset splits: top row is a two-thirds slot then a one-third slot,
            // bottom row is one-third then two-thirds.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 2;
            // With width 900 the unit is 300, so slot 0 is 600 wide and slot 1 starts at x 600;
            // below, slot 2 is 300 wide and slot 3 starts at x 300.
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 2;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth;
            cellY = unitHeight;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 11) {
//		+-------+-------+
//		|       |       |
//		+-------+       +
//		|       |       |
//		|       |-------+
//		|       |       |
//		+-------+-------+

            cellIndex = 0;
            // Left two thirds split into a one-row slot over a two-row slot; right third split
            // into a two-row slot over a one-row slot.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 3;
            // Both columns use thirds of the width, so the left slots are two units wide and the
            // right slots start at two units.
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth * 2;
            // Two rows tall from one row down, so this slot reaches the bottom edge; with height
            // 600 it covers y 200 to 600.
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth * 2;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth * 2;
            cellY = unitHeight * 2;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 12) {
//		+-----+-----------+
//		|     |           |
//		+-----+           |
//		|     |           |
//		|     +-----------+
//		|     |           |
//		+-----+-----------+

            cellIndex = 0;
            // Left third split into one row over two rows; right two thirds split into two rows
            // over one row.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 3;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth * 2;
            // Slot 1 covers the right two thirds of the top two rows; for 900 by 600 it is 600 by
            // 400 at (300, 0).
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth;
            cellY = unitHeight * 2;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);


        } else if (index == 13) {
            // From here on the cells overlap and are clipped by their shape paths.

            cellIndex = 0;
            // The area is cut into eighths both ways and the four rectangles each take four or
            // five units, so neighbours share a one-unit band.
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 8;
            unitHeight = layoutHeight / 8;
            // With 800 by 800, slot 0 spans x 0 to 400 and y 0 to 500, while slot 1 spans x 300 to
            // 800, so they overlap between x 300 and 400.
            cellWidth = unitWidth * 4;
            cellHeight = unitHeight * 5;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            // Each slot in this layout gets its own FrameShape, set on the cell before it is added
            // to the list.
            currentCell.setShape(FrameShape.PATH_4_1);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 3;
            cellY = 0;
            cellWidth = unitWidth * 5;
            cellHeight = unitHeight * 4;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_2);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth * 4;
            cellY = unitHeight * 3;
            cellWidth = unitWidth * 4;
            cellHeight = unitHeight * 5;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_3);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            // Starting four units down and five tall, this rectangle reaches the bottom edge; with
            // height 800 it covers y 400 to 800.
            cellY = unitHeight * 4;
            cellWidth = unitWidth * 5;
            cellHeight = unitHeight * 4;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_4);

        } else if (index == 14) {

            // Sixths both ways: two wide-short rectangles and two narrow-tall ones, each
            // overlapping its neighbours by one unit.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 6;
            unitHeight = layoutHeight / 6;
            // With 600 by 600, slot 0 covers x 0 to 400 and y 0 to 300, and slot 1 covers x 300 to
            // 600 and y 0 to 400.
            cellWidth = unitWidth * 4;
            cellHeight = unitHeight * 3;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_5);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 3;
            cellY = 0;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 4;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_6);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth * 2;
            cellY = unitHeight * 3;
            cellWidth = unitWidth * 4;
            cellHeight = unitHeight * 3;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_7);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            // Two units down and four tall, so this rectangle covers y 200 to 600 and ends at the
            // bottom edge for a 600-high layout.
            cellY = unitHeight * 2;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 4;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_8);

        } else if (index == 15) {

            // Fifths both ways: two three-by-three rectangles on one diagonal and two two-by-two
            // rectangles in the other corners.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 5;
            unitHeight = layoutHeight / 5;
            // With 500 by 500, slot 0 covers 0 to 300 both ways and slot 2 covers 200 to 500, so
            // the two large slots share a 100 by 100 square.
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 3;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_9);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 3;
            cellY = 0;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            // This slot gets no setShape call, so it keeps whatever shape a new LayoutCell starts
            // with; the same holds for slot 3.
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth * 2;
            cellY = unitHeight * 2;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 3;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_11);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight * 3;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);

        } else if (index == 16) {

            // Fifths both ways with the large and small rectangles on the opposite diagonal from
            // index 15; slots 0 and 2 have no shape set.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 5;
            unitHeight = layoutHeight / 5;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 2;
            cellY = 0;
            cellWidth = unitWidth * 3;
            // With 500 by 500, slot 1 covers x 200 to 500 and y 0 to 300, and slot 3 covers x 0 to
            // 300 and y 200 to 500, so they overlap at the centre.
            cellHeight = unitHeight * 3;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_14);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth * 3;
            cellY = unitHeight * 3;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight * 2;
            cellWidth = unitWidth * 3;
            cellHeight = unitHeight * 3;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_16);

        } else if (index == 17) {

            // Two full-height halves and two full-width halves stacked over each other, so every
            // point of the area lies in two rectangles and the shapes decide what shows.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 2;
            unitHeight = layoutHeight / 2;
            cellWidth = unitWidth;
            // The half-width slot takes the whole height; with 800 by 600 it is 400 by 600, while
            // slot 1 is 800 by 300.
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_17);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = 0;
            cellWidth = layoutWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_18);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth;
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_19);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = layoutWidth;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_20);

        } else if (index == 18) {

            // Thirds both ways: two two-by-two rectangles on one diagonal and two two-by-one
            // strips in the other rows.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 3;
            // With 900 by 900, slot 0 covers 0 to 600 both ways and slot 1 covers x 300 to 900 and
            // y 0 to 300, so they share a 300 by 300 area.
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_21);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_22);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = unitHeight;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight * 2;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_23);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight * 2;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_24);

        } else if (index == 19) {

            // Two full-height rectangles two thirds wide that overlap in the middle column, each
            // paired with a one-row strip lying inside it.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 3;
            cellWidth = unitWidth * 2;
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_25);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = 0;
            cellY = 0;
            cellWidth = unitWidth * 2;
            // This strip covers the top third of the left two columns, which lies wholly inside
            // slot 0.
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_26);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth * 2;
            cellHeight = layoutHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_27);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = unitWidth;
            cellY = unitHeight * 2;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_28);

        } else if (index == 20) {

            // Tenths across and halves down; each row is split into five and six column units that
            // overlap by one unit.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 10;
            unitHeight = layoutHeight / 2;
            // With width 1000, slot 0 spans x 0 to 500 and slot 1 spans x 400 to 1000, overlapping
            // between 400 and 500.
            cellWidth = unitWidth * 5;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_29);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 4;
            cellY = 0;
            cellWidth = unitWidth * 6;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_30);
            cells.add(currentCell);

            cellIndex = 2;
            // The bottom row reverses the split: slot 2 starts at five units and slot 3 is six
            // units wide from the left, so they overlap between units 5 and 6.
            cellX = unitWidth * 5;
            cellY = unitHeight;
            cellWidth = unitWidth * 5;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_31);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth * 6;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_32);

        } else if (index == 21) {

            // Thirds across and halves down; in each row both rectangles are two thirds wide, so
            // they overlap over the middle third.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 3;
            unitHeight = layoutHeight / 2;
            // With width 900, the top slots span x 0 to 600 and 300 to 900, sharing x 300 to 600.
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_33);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth;
            cellY = 0;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_34);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth;
            cellY = unitHeight;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_35);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight;
            cellWidth = unitWidth * 2;
            cellHeight = unitHeight;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_36);

        } else if (index == 22) {

            // Tenths across and elevenths down, with rectangles of five to seven units so that
            // neighbours overlap.
            cellIndex = 0;
            cellX = 0;
            cellY = 0;
            unitWidth = layoutWidth / 10;
            // With 1000 by 1100 the units are 100 by 100: slot 0 covers y 0 to 700 and slot 3
            // covers y 600 to 1100, overlapping by one row unit.
            unitHeight = layoutHeight / 11;
            cellWidth = unitWidth * 5;
            cellHeight = unitHeight * 7;

            currentCell = new LayoutCell(0, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_37);
            // Index 22 is the only layout that calls setFixed(false), once on each of its four
            // cells.
            currentCell.setFixed(false);
            cells.add(currentCell);

            cellIndex = 1;
            cellX = unitWidth * 4;
            cellY = 0;
            cellWidth = unitWidth * 6;
            cellHeight = unitHeight * 6;
            currentCell = new LayoutCell(1, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_38);
            currentCell.setFixed(false);
            cells.add(currentCell);

            cellIndex = 2;
            cellX = unitWidth * 5;
            // Four units down and seven tall, so this rectangle reaches y 11 units, the bottom
            // edge.
            cellY = unitHeight * 4;
            cellWidth = unitWidth * 5;
            cellHeight = unitHeight * 7;
            currentCell = new LayoutCell(2, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_39);
            currentCell.setFixed(false);
            cells.add(currentCell);

            cellIndex = 3;
            cellX = 0;
            cellY = unitHeight * 6;
            cellWidth = unitWidth * 6;
            cellHeight = unitHeight * 5;
            currentCell = new LayoutCell(3, cellX, cellY, cellWidth, cellHeight);
            currentCell.setShape(FrameShape.PATH_4_40);
            currentCell.setFixed(false);

        } else {
            // Any index outside 1 to 22, including zero and negatives, returns null; the list was
            // already emptied above, so it is left empty.
            return null;
        }

        // Appends the fourth slot that every branch leaves in currentCell, giving four entries in
        // slot order 0 to 3.
        cells.add(currentCell);
        // Returns the inherited list itself, so a caller keeping it sees it emptied and refilled
        // by the next buildCells call.
        return cells;
    }

}
