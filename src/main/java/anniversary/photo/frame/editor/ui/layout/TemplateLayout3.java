/*
 * Computes the cell rectangles for fifteen six-cell photo frame templates, picked by variant
 * number 1 to 15, from the inherited layoutWidth and layoutHeight. buildCells first empties the
 * inherited cells list and derives a unit size as a fraction of the frame. For each cell it then
 * stores the index and rectangle in the inherited cellIndex, nextX, nextY, nextWidth and
 * nextHeight fields, builds a LayoutCell from those same values and appends it. Every branch
 * appends five cells itself and leaves the sixth in currentCell for one shared add after the
 * branch chain. Variants 13 to 15 also give every cell a FrameShape, and their rectangles overlap
 * instead of tiling the frame.
 */
package anniversary.photo.frame.editor.ui.layout;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import java.util.ArrayList;

/**
 * Every variant yields six cells indexed 0 to 5 in list order. The cells list, the unit size
 * fields and the per-cell scratch fields are all inherited, and each buildCells call rewrites
 * them.
 */
public class TemplateLayout3 extends LayoutBase {
    /**
     * Forwards the frame size unchanged to the superclass constructor; this class declares no
     * state of its own.
     */
    public TemplateLayout3(float width, float height) {
        super(width, height);
    }

    /**
     * Builds the six cells of the given template variant; returns null for an unknown variant.
     */
    @Override
    public ArrayList<LayoutCell> buildCells(int variant) {
        // The list is reused across calls, so it must be emptied first, or the previous variant's
        // cells would come before the new six. The clear also runs for an unknown variant, so that
        // path leaves the list empty before returning null.
        this.cells.clear();
        // Variant 1, on a 3-by-3 grid: cells 0 to 2 fill row y = 0, cell 3 is a 2-by-2 block over
        // columns 0-1 and rows 1-2, and cells 4 and 5 fill column 2 in rows 1 and 2. With a 300 by
        // 600 frame each unit is 100 by 200, and cell 3 sits at (0, 200) sized 200 by 400.
        if (variant == 1) {
            // cellWidth and cellHeight are the grid unit here. Every position and size below is a
            // whole multiple of them, so the six rectangles tile the frame without gaps or
            // overlap.
            float f = this.layoutWidth / 3.0f;
            this.cellWidth = f;
            float f2 = this.layoutHeight / 3.0f;
            this.cellHeight = f2;
            // cellIndex is set before each cell is built, and it always equals the first
            // LayoutCell argument that follows.
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = f;
            this.nextHeight = f2;
            // Each step records the index and rectangle in the next* fields, then passes the same
            // four values to LayoutCell. After the method returns, those fields therefore describe
            // cell 5 only.
            this.currentCell = new LayoutCell(0, 0.0f, 0.0f, f, f2);
            // Appending in index order keeps each cell's list position equal to its index.
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f3 = this.cellWidth;
            this.nextX = f3;
            this.nextY = 0.0f;
            this.nextWidth = f3;
            float f4 = this.cellHeight;
            this.nextHeight = f4;
            this.currentCell = new LayoutCell(1, f3, 0.0f, f3, f4);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            float f5 = this.cellWidth;
            this.nextX = f5 * 2.0f;
            this.nextY = 0.0f;
            this.nextWidth = f5;
            float f6 = this.cellHeight;
            this.nextHeight = f6;
            // Third cell of row 0, at twice the unit width; for width 300 it spans 200 to 300,
            // which closes the row.
            this.currentCell = new LayoutCell(2, f5 * 2.0f, 0.0f, f5, f6);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth * 2.0f;
            this.nextHeight = this.cellHeight * 2.0f;
            // The 2-by-2 cell is twice the unit in both directions and starts one row down at x =
            // 0.
            this.currentCell = new LayoutCell(3, 0.0f, this.cellHeight, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f7 = this.cellHeight;
            this.nextHeight = f7;
            this.currentCell = new LayoutCell(4, this.cellWidth * 2.0f, this.cellHeight, this.cellWidth, f7);
            // Cells 4 and 5 share x = two units and stack in rows 1 and 2 beside the 2-by-2 block.
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = this.cellHeight * 2.0f;
            this.nextWidth = this.cellWidth;
            float f8 = this.cellHeight;
            this.nextHeight = f8;
            // Cell 5 is built but not appended here; the shared add after the branch chain appends
            // it. Adding it here as well would list it twice.
            this.currentCell = new LayoutCell(5, this.cellWidth * 2.0f, this.cellHeight * 2.0f, this.cellWidth, f8);
        } else if (variant == 2) {
            // Variant 2 mirrors variant 1 across y. The 2-by-2 block moves to (0, 0), cells 0 and
            // 1 fill columns 0-1 of the last row, and cells 2, 4 and 5 fill column 2 from row 0
            // down to row 2.
            float f9 = this.layoutWidth / 3.0f;
            this.cellWidth = f9;
            float f10 = this.layoutHeight / 3.0f;
            this.cellHeight = f10;
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = f10 * 2.0f;
            this.nextWidth = f9;
            this.nextHeight = f10;
            // Cell 0 starts in the last grid row, at y = twice the unit height; for a 300 by 300
            // frame that is (0, 200).
            this.currentCell = new LayoutCell(0, 0.0f, f10 * 2.0f, f9, f10);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f11 = this.cellWidth;
            this.nextX = f11;
            this.nextY = this.cellHeight * 2.0f;
            this.nextWidth = f11;
            float f12 = this.cellHeight;
            this.nextHeight = f12;
            this.currentCell = new LayoutCell(1, f11, f12 * 2.0f, f11, f12);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            float f13 = this.cellWidth;
            this.nextX = f13 * 2.0f;
            this.nextY = 0.0f;
            this.nextWidth = f13;
            float f14 = this.cellHeight;
            this.nextHeight = f14;
            // Cell 2 opens column 2 at y = 0; cells 4 and 5 continue that column, so it holds
            // indices 2, 4 and 5.
            this.currentCell = new LayoutCell(2, f13 * 2.0f, 0.0f, f13, f14);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth * 2.0f;
            this.nextHeight = this.cellHeight * 2.0f;
            // The 2-by-2 block covers columns 0-1 of rows 0-1, which is why cells 0 and 1 were
            // placed in row 2.
            this.currentCell = new LayoutCell(3, 0.0f, 0.0f, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f15 = this.cellHeight;
            this.nextHeight = f15;
            this.currentCell = new LayoutCell(4, this.cellWidth * 2.0f, this.cellHeight, this.cellWidth, f15);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = this.cellHeight * 2.0f;
            this.nextWidth = this.cellWidth;
            float f16 = this.cellHeight;
            this.nextHeight = f16;
            this.currentCell = new LayoutCell(5, this.cellWidth * 2.0f, this.cellHeight * 2.0f, this.cellWidth, f16);
        } else if (variant == 3) {
            // Variant 3: the 2-by-2 block sits at columns 1-2 of rows 0-1, and the five unit cells
            // form an L along column 0 and row 2. As column, row pairs they are listed in the
            // order (2,2), (1,2), (0,0), (0,1), (0,2).
            float f17 = this.layoutWidth / 3.0f;
            this.cellWidth = f17;
            float f18 = this.layoutHeight / 3.0f;
            this.cellHeight = f18;
            this.cellIndex = 0;
            this.nextX = f17 * 2.0f;
            this.nextY = f18 * 2.0f;
            this.nextWidth = f17;
            this.nextHeight = f18;
            // List order here does not follow reading order: index 0 is the corner unit at column
            // 2, row 2. Indices therefore cannot be assumed to run row by row across variants.
            this.currentCell = new LayoutCell(0, f17 * 2.0f, f18 * 2.0f, f17, f18);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f19 = this.cellWidth;
            this.nextX = f19;
            this.nextY = this.cellHeight * 2.0f;
            this.nextWidth = f19;
            float f20 = this.cellHeight;
            this.nextHeight = f20;
            // Cell 1 is the middle of the last row, directly before cell 0 on the x axis.
            this.currentCell = new LayoutCell(1, f19, f20 * 2.0f, f19, f20);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            float f21 = this.cellWidth;
            this.nextWidth = f21;
            float f22 = this.cellHeight;
            this.nextHeight = f22;
            this.currentCell = new LayoutCell(2, 0.0f, 0.0f, f21, f22);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth * 2.0f;
            this.nextHeight = this.cellHeight * 2.0f;
            // Starting one unit in, the 2-unit-wide block ends exactly at the frame edge: for
            // width 300, 100 + 200 = 300.
            this.currentCell = new LayoutCell(3, this.cellWidth, 0.0f, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            float f23 = this.cellWidth;
            this.nextWidth = f23;
            float f24 = this.cellHeight;
            this.nextHeight = f24;
            // Cells 4 and 5 complete column 0 below cell 2.
            this.currentCell = new LayoutCell(4, 0.0f, this.cellHeight, f23, f24);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight * 2.0f;
            this.nextWidth = this.cellWidth;
            float f25 = this.cellHeight;
            this.nextHeight = f25;
            this.currentCell = new LayoutCell(5, 0.0f, this.cellHeight * 2.0f, this.cellWidth, f25);
        } else if (variant == 4) {
            // Variant 4: unit cells fill row 0 (cells 0 to 2) and column 0 below it (cells 4 and
            // 5). The 2-by-2 block, cell 3, takes columns 1-2 of rows 1-2.
            float f26 = this.layoutWidth / 3.0f;
            this.cellWidth = f26;
            float f27 = this.layoutHeight / 3.0f;
            this.cellHeight = f27;
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = f26;
            this.nextHeight = f27;
            this.currentCell = new LayoutCell(0, 0.0f, 0.0f, f26, f27);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f28 = this.cellWidth;
            this.nextX = f28;
            this.nextY = 0.0f;
            this.nextWidth = f28;
            float f29 = this.cellHeight;
            this.nextHeight = f29;
            this.currentCell = new LayoutCell(1, f28, 0.0f, f28, f29);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = 0.0f;
            float f30 = this.cellWidth;
            this.nextWidth = f30;
            float f31 = this.cellHeight;
            this.nextHeight = f31;
            this.currentCell = new LayoutCell(2, this.cellWidth * 2.0f, 0.0f, f30, f31);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth * 2.0f;
            this.nextHeight = this.cellHeight * 2.0f;
            // The block's origin is one unit in on both axes; with a 300 by 300 frame it spans
            // (100, 100) to (300, 300).
            this.currentCell = new LayoutCell(3, this.cellWidth, this.cellHeight, this.cellWidth * 2.0f, this.cellHeight * 2.0f);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            float f32 = this.cellWidth;
            this.nextWidth = f32;
            float f33 = this.cellHeight;
            this.nextHeight = f33;
            // Cells 4 and 5 run down column 0 under cell 0, so indices 0, 4 and 5 all share x = 0.
            this.currentCell = new LayoutCell(4, 0.0f, this.cellHeight, f32, f33);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight * 2.0f;
            this.nextWidth = this.cellWidth;
            float f34 = this.cellHeight;
            this.nextHeight = f34;
            this.currentCell = new LayoutCell(5, 0.0f, this.cellHeight * 2.0f, this.cellWidth, f34);
        } else if (variant == 5) {
            // Variant 5 switches to a 2-column, 3-row grid by halving the width and taking a third
            // of the height. All six cells are equal in size and are listed row by row, two per
            // row.
            float f35 = this.layoutWidth / 2.0f;
            this.cellWidth = f35;
            float f36 = this.layoutHeight / 3.0f;
            this.cellHeight = f36;
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = f35;
            this.nextHeight = f36;
            this.currentCell = new LayoutCell(0, 0.0f, 0.0f, f35, f36);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f37 = this.cellWidth;
            this.nextX = f37;
            this.nextY = 0.0f;
            this.nextWidth = f37;
            float f38 = this.cellHeight;
            this.nextHeight = f38;
            this.currentCell = new LayoutCell(1, f37, 0.0f, f37, f38);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f39 = this.cellHeight;
            this.nextHeight = f39;
            this.currentCell = new LayoutCell(2, 0.0f, this.cellHeight, this.cellWidth, f39);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            float f40 = this.cellWidth;
            this.nextWidth = f40;
            float f41 = this.cellHeight;
            this.nextHeight = f41;
            this.currentCell = new LayoutCell(3, this.cellWidth, this.cellHeight, f40, f41);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight * 2.0f;
            float f42 = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = f42;
            this.currentCell = new LayoutCell(4, 0.0f, this.cellHeight * 2.0f, this.cellWidth, f42);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight * 2.0f;
            float f43 = this.cellWidth;
            this.nextWidth = f43;
            float f44 = this.cellHeight;
            this.nextHeight = f44;
            // The last cell is at column 1, row 2; for a 400 by 300 frame it is (200, 200) sized
            // 200 by 100.
            this.currentCell = new LayoutCell(5, this.cellWidth, this.cellHeight * 2.0f, f43, f44);
        } else if (variant == 6) {
            // Variant 6 transposes that grid: three columns a third of the width and two rows half
            // the height. The cells are again listed row by row, three per row.
            float f45 = this.layoutWidth / 3.0f;
            this.cellWidth = f45;
            float f46 = this.layoutHeight / 2.0f;
            this.cellHeight = f46;
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = f45;
            this.nextHeight = f46;
            this.currentCell = new LayoutCell(0, 0.0f, 0.0f, f45, f46);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f47 = this.cellWidth;
            this.nextX = f47;
            this.nextY = 0.0f;
            this.nextWidth = f47;
            float f48 = this.cellHeight;
            this.nextHeight = f48;
            this.currentCell = new LayoutCell(1, f47, 0.0f, f47, f48);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = 0.0f;
            float f49 = this.cellWidth;
            this.nextWidth = f49;
            float f50 = this.cellHeight;
            this.nextHeight = f50;
            this.currentCell = new LayoutCell(2, this.cellWidth * 2.0f, 0.0f, f49, f50);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f51 = this.cellHeight;
            this.nextHeight = f51;
            // Index 3 begins the second row, at y = half the frame height.
            this.currentCell = new LayoutCell(3, 0.0f, this.cellHeight, this.cellWidth, f51);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            float f52 = this.cellWidth;
            this.nextWidth = f52;
            float f53 = this.cellHeight;
            this.nextHeight = f53;
            // Middle of the second row; for a 300 by 200 frame this is (100, 100) sized 100 by
            // 100.
            this.currentCell = new LayoutCell(4, this.cellWidth, this.cellHeight, f52, f53);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = this.cellHeight;
            float f54 = this.cellWidth;
            this.nextWidth = f54;
            float f55 = this.cellHeight;
            this.nextHeight = f55;
            this.currentCell = new LayoutCell(5, this.cellWidth * 2.0f, this.cellHeight, f54, f55);
        } else if (variant == 7) {
            // Variant 7: two half-width cells share the first half-height row, and four
            // quarter-width cells share the second. cellWidth stays at half the width and serves
            // only as an x offset in that second row.
            float f56 = this.layoutWidth / 2.0f;
            this.cellWidth = f56;
            float f57 = this.layoutHeight / 2.0f;
            this.cellHeight = f57;
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = f56;
            this.nextHeight = f57;
            this.currentCell = new LayoutCell(0, 0.0f, 0.0f, f56, f57);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f58 = this.cellWidth;
            this.nextX = f58;
            this.nextY = 0.0f;
            this.nextWidth = f58;
            float f59 = this.cellHeight;
            this.nextHeight = f59;
            this.currentCell = new LayoutCell(1, f58, 0.0f, f58, f59);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            // Quarter widths are recomputed from layoutWidth instead of from cellWidth, which here
            // holds half the width.
            this.nextWidth = this.layoutWidth / 4.0f;
            float f60 = this.cellHeight;
            this.nextHeight = f60;
            this.currentCell = new LayoutCell(2, 0.0f, this.cellHeight, this.layoutWidth / 4.0f, f60);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = this.layoutWidth / 4.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.layoutWidth / 4.0f;
            float f61 = this.cellHeight;
            this.nextHeight = f61;
            this.currentCell = new LayoutCell(3, this.layoutWidth / 4.0f, this.cellHeight, this.layoutWidth / 4.0f, f61);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            // Cell 4 starts at the midpoint because cellWidth is half the width, and cell 5 below
            // adds one more quarter. With width 400 the four x values are 0, 100, 200 and 300.
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.layoutWidth / 4.0f;
            float f62 = this.cellHeight;
            this.nextHeight = f62;
            this.currentCell = new LayoutCell(4, this.cellWidth, this.cellHeight, this.layoutWidth / 4.0f, f62);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = this.cellWidth + (this.layoutWidth / 4.0f);
            this.nextY = this.cellHeight;
            this.nextWidth = this.layoutWidth / 4.0f;
            float f63 = this.cellHeight;
            this.nextHeight = f63;
            this.currentCell = new LayoutCell(5, this.cellWidth + (this.layoutWidth / 4.0f), this.cellHeight, this.layoutWidth / 4.0f, f63);
        } else if (variant == 8) {
            // Variant 8 uses a half-width column at x = half the width, holding two half-height
            // cells (0 and 1). A column at x = 0 holds four quarter-height cells (2 to 5).
            float f64 = this.layoutWidth / 2.0f;
            this.cellWidth = f64;
            float f65 = this.layoutHeight / 2.0f;
            this.cellHeight = f65;
            this.cellIndex = 0;
            this.nextX = f64;
            this.nextY = 0.0f;
            this.nextWidth = f64;
            this.nextHeight = f65;
            // Cell 0 takes the first half of that column, and cell 1 follows directly at y = half
            // the height.
            this.currentCell = new LayoutCell(0, f64, 0.0f, f64, f65);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f66 = this.cellWidth;
            this.nextX = f66;
            this.nextY = this.cellHeight;
            this.nextWidth = f66;
            float f67 = this.cellHeight;
            this.nextHeight = f67;
            // cellWidth and cellHeight serve as both origin and size here, because half the frame
            // is both the offset and the extent.
            this.currentCell = new LayoutCell(1, f66, f67, f66, f67);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            float f68 = this.cellWidth;
            this.nextWidth = f68;
            // The quarter height comes from layoutHeight. cellHeight holds half the height and is
            // used only as the y start of cell 4.
            float f69 = this.layoutHeight / 4.0f;
            this.nextHeight = f69;
            this.currentCell = new LayoutCell(2, 0.0f, 0.0f, f68, f69);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.layoutHeight / 4.0f;
            float f70 = this.cellWidth;
            this.nextWidth = f70;
            float f71 = this.layoutHeight / 4.0f;
            this.nextHeight = f71;
            // The second strip begins one quarter down; every strip keeps cellWidth, half the
            // frame, as its width.
            this.currentCell = new LayoutCell(3, 0.0f, this.layoutHeight / 4.0f, f70, f71);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.layoutHeight / 4.0f;
            // Cell 4 starts at cellHeight, which is two quarters, so it follows cell 3 without a
            // gap.
            this.currentCell = new LayoutCell(4, 0.0f, this.cellHeight, this.cellWidth, this.layoutHeight / 4.0f);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = 0.0f;
            // The last strip starts at a quarter plus a half of the height: for height 400, 100 +
            // 200 = 300, so it ends at the frame edge.
            this.nextY = (this.layoutHeight / 4.0f) + this.cellHeight;
            float f72 = this.cellWidth;
            this.nextWidth = f72;
            float f73 = this.layoutHeight / 4.0f;
            this.nextHeight = f73;
            this.currentCell = new LayoutCell(5, 0.0f, (this.layoutHeight / 4.0f) + this.cellHeight, f72, f73);
        } else if (variant == 9) {
            // Variant 9 mirrors variant 8 on x: two half-height cells stack at x = 0 (indices 0
            // and 1), and four quarter-height cells stack at x = half the width (indices 2 to 5).
            float f74 = this.layoutWidth / 2.0f;
            this.cellWidth = f74;
            float f75 = this.layoutHeight / 2.0f;
            this.cellHeight = f75;
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = f74;
            this.nextHeight = f75;
            this.currentCell = new LayoutCell(0, 0.0f, 0.0f, f74, f75);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f76 = this.cellHeight;
            this.nextHeight = f76;
            this.currentCell = new LayoutCell(1, 0.0f, this.cellHeight, this.cellWidth, f76);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            float f77 = this.layoutHeight / 4.0f;
            this.nextHeight = f77;
            // Cells 2 to 5 all share x = cellWidth and width cellWidth; only y differs between
            // them, in steps of a quarter height.
            this.currentCell = new LayoutCell(2, this.cellWidth, 0.0f, this.cellWidth, f77);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = this.layoutHeight / 4.0f;
            this.nextWidth = this.cellWidth;
            float f78 = this.layoutHeight / 4.0f;
            this.nextHeight = f78;
            this.currentCell = new LayoutCell(3, this.cellWidth, this.layoutHeight / 4.0f, this.cellWidth, f78);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.layoutHeight / 4.0f;
            this.currentCell = new LayoutCell(4, this.cellWidth, this.cellHeight, this.cellWidth, this.layoutHeight / 4.0f);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = this.cellWidth;
            // Same sum as in variant 8: half plus a quarter of the height gives the start of the
            // last strip.
            this.nextY = this.cellHeight + (this.layoutHeight / 4.0f);
            float f79 = this.cellWidth;
            this.nextWidth = f79;
            float f80 = this.layoutHeight / 4.0f;
            this.nextHeight = f80;
            this.currentCell = new LayoutCell(5, this.cellWidth, this.cellHeight + (this.layoutHeight / 4.0f), f79, f80);
        } else if (variant == 10) {
            // Variant 10 applies variant 9's split along y instead. Two half-width cells share the
            // half-height band at y = half the height, and four quarter-width cells share the band
            // at y = 0.
            float f81 = this.layoutWidth / 2.0f;
            this.cellWidth = f81;
            float f82 = this.layoutHeight / 2.0f;
            this.cellHeight = f82;
            // The quarter width is computed once here and reused for all four narrow cells.
            // Variants 7 to 9 instead recompute their quarter at each use.
            float f83 = this.layoutWidth / 4.0f;
            this.cellIndex = 0;
            this.nextX = 0.0f;
            this.nextY = f82;
            this.nextWidth = f81;
            this.nextHeight = f82;
            // Cells 0 and 1 come first even though they lie in the second band; the narrow cells
            // follow as indices 2 to 5.
            this.currentCell = new LayoutCell(0, 0.0f, f82, f81, f82);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            float f84 = this.cellWidth;
            this.nextX = f84;
            this.nextY = this.cellHeight;
            this.nextWidth = f84;
            float f85 = this.cellHeight;
            this.nextHeight = f85;
            this.currentCell = new LayoutCell(1, f84, f85, f84, f85);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = f83;
            float f86 = this.cellHeight;
            this.nextHeight = f86;
            // First narrow cell: a quarter of the width but the full band height, cellHeight.
            this.currentCell = new LayoutCell(2, 0.0f, 0.0f, f83, f86);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = f83;
            this.nextY = 0.0f;
            this.nextWidth = f83;
            float f87 = this.cellHeight;
            this.nextHeight = f87;
            this.currentCell = new LayoutCell(3, f83, 0.0f, f83, f87);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = f83;
            float f88 = this.cellHeight;
            this.nextHeight = f88;
            this.currentCell = new LayoutCell(4, this.cellWidth, 0.0f, f83, f88);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            // Half width plus a quarter width places cell 5 at three quarters; for width 400 that
            // is x = 300.
            this.nextX = this.cellWidth + f83;
            this.nextY = 0.0f;
            this.nextWidth = f83;
            float f89 = this.cellHeight;
            this.nextHeight = f89;
            this.currentCell = new LayoutCell(5, this.cellWidth + f83, 0.0f, f83, f89);
        } else if (variant == 11) {
            // Variant 11 places 1, 2 and 3 unit cells per row on a 3-by-3 unit. One cell is
            // centred in row 0, two cells meet at the centre line in row 1, and three fill the
            // last row. Rows 0 and 1 leave uncovered strips on both sides.
            float f90 = this.layoutWidth / 3.0f;
            this.cellWidth = f90;
            float f91 = this.layoutHeight / 3.0f;
            this.cellHeight = f91;
            this.cellIndex = 0;
            // Centring is half the frame minus half a unit. For width 300, 150 - 50 = 100, the
            // same x as column 1, so the single cell lines up with the middle cell of the last
            // row.
            this.nextX = (this.layoutWidth / 2.0f) - (f90 / 2.0f);
            this.nextY = 0.0f;
            this.nextWidth = f90;
            this.nextHeight = f91;
            this.currentCell = new LayoutCell(0, (this.layoutWidth / 2.0f) - (f90 / 2.0f), 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            // Cells 1 and 2 meet at the centre line: cell 1 ends at half the width and cell 2
            // starts there. For width 300 they span 50 to 150 and 150 to 250, leaving 50 empty on
            // each side.
            this.nextX = (this.layoutWidth / 2.0f) - this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f92 = this.cellHeight;
            this.nextHeight = f92;
            this.currentCell = new LayoutCell(1, (this.layoutWidth / 2.0f) - this.cellWidth, this.cellHeight, this.cellWidth, f92);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = this.layoutWidth / 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f93 = this.cellHeight;
            this.nextHeight = f93;
            this.currentCell = new LayoutCell(2, this.layoutWidth / 2.0f, this.cellHeight, this.cellWidth, f93);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = 0.0f;
            // The last row's y is measured back from the frame height; with a unit of a third this
            // equals twice the unit height.
            this.nextY = this.layoutHeight - this.cellHeight;
            float f94 = this.cellWidth;
            this.nextWidth = f94;
            float f95 = this.cellHeight;
            this.nextHeight = f95;
            // The last-row cells use plain unit steps in x: 0, one unit, then the width minus one
            // unit.
            this.currentCell = new LayoutCell(3, 0.0f, this.layoutHeight - this.cellHeight, f94, f95);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = this.layoutHeight - this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f96 = this.cellHeight;
            this.nextHeight = f96;
            this.currentCell = new LayoutCell(4, this.cellWidth, this.layoutHeight - this.cellHeight, this.cellWidth, f96);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            // x measured back from the far edge gives 2W/3, the third column, one unit after cell
            // 4.
            this.nextX = this.layoutWidth - this.cellWidth;
            this.nextY = this.layoutHeight - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            this.currentCell = new LayoutCell(5, this.layoutWidth - this.cellWidth, this.layoutHeight - this.cellHeight, this.cellWidth, this.cellHeight);
        } else if (variant == 12) {
            // Variant 12 flips variant 11 on y. The single centred cell moves to the last row, the
            // middle row is unchanged, and the three-cell row moves to y = 0, still listed as
            // indices 3 to 5.
            float f97 = this.layoutWidth / 3.0f;
            this.cellWidth = f97;
            float f98 = this.layoutHeight / 3.0f;
            this.cellHeight = f98;
            this.cellIndex = 0;
            this.nextX = (this.layoutWidth / 2.0f) - (f97 / 2.0f);
            // Same centring as variant 11, but at y = frame height minus one unit.
            this.nextY = this.layoutHeight - this.cellHeight;
            this.nextWidth = f97;
            this.nextHeight = f98;
            this.currentCell = new LayoutCell(0, (this.layoutWidth / 2.0f) - (f97 / 2.0f), this.layoutHeight - this.cellHeight, this.cellWidth, this.cellHeight);
            this.cells.add(this.currentCell);
            this.cellIndex = 1;
            this.nextX = (this.layoutWidth / 2.0f) - this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f99 = this.cellHeight;
            this.nextHeight = f99;
            // The middle row is identical to variant 11's cells 1 and 2.
            this.currentCell = new LayoutCell(1, (this.layoutWidth / 2.0f) - this.cellWidth, this.cellHeight, this.cellWidth, f99);
            this.cells.add(this.currentCell);
            this.cellIndex = 2;
            this.nextX = this.layoutWidth / 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            float f100 = this.cellHeight;
            this.nextHeight = f100;
            this.currentCell = new LayoutCell(2, this.layoutWidth / 2.0f, this.cellHeight, this.cellWidth, f100);
            this.cells.add(this.currentCell);
            this.cellIndex = 3;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            float f101 = this.cellWidth;
            this.nextWidth = f101;
            float f102 = this.cellHeight;
            this.nextHeight = f102;
            // Row y = 0 now holds indices 3 to 5, at x = 0, one unit, and the width minus one
            // unit.
            this.currentCell = new LayoutCell(3, 0.0f, 0.0f, f101, f102);
            this.cells.add(this.currentCell);
            this.cellIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            float f103 = this.cellHeight;
            this.nextHeight = f103;
            this.currentCell = new LayoutCell(4, this.cellWidth, 0.0f, this.cellWidth, f103);
            this.cells.add(this.currentCell);
            this.cellIndex = 5;
            this.nextX = this.layoutWidth - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            this.currentCell = new LayoutCell(5, this.layoutWidth - this.cellWidth, 0.0f, this.cellWidth, this.cellHeight);
        } else {
            // Only 13, 14 and 15 are left. With the nested tests, 15 is handled first, 14 in the
            // inner else and 13 in the outer else.
            if (variant != 13) {
                if (variant != 14) {
                    if (variant != 15) {
                        // Any variant outside 1 to 15, including 0 and negatives, ends here. The
                        // list was already cleared, nothing is added, the shared add is skipped,
                        // and currentCell keeps whatever the previous call left.
                        return null;
                    }
                    // Variant 15 uses a 4-by-4 unit. Two 3-by-3 cells, 0 at the origin and 1
                    // shifted one unit on both axes, overlap over a 2-by-2 area. Four single-unit
                    // cells sit on the anti-diagonal squares (3,0), (2,1), (1,2), (0,3), as
                    // column, row pairs.
                    float f104 = this.layoutWidth / 4.0f;
                    this.cellWidth = f104;
                    this.cellHeight = this.layoutHeight / 4.0f;
                    this.cellIndex = 0;
                    this.nextX = 0.0f;
                    this.nextY = 0.0f;
                    this.nextWidth = f104 * 3.0f;
                    this.nextHeight = this.cellHeight * 3.0f;
                    this.currentCell = new LayoutCell(0, 0.0f, 0.0f, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
                    // The shape is set on the same object that goes into the list, before it is
                    // appended. Cell 5's shape is likewise set before the add after the chain.
                    this.currentCell.setShape(FrameShape.PATH_6_13);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 1;
                    this.nextX = this.cellWidth;
                    this.nextY = this.cellHeight;
                    this.nextWidth = this.cellWidth * 3.0f;
                    this.nextHeight = this.cellHeight * 3.0f;
                    // For a 400 by 400 frame, cell 1's box is (100, 100) sized 300 by 300,
                    // overlapping cell 0's box from (0, 0) to (300, 300) in the square from 100 to
                    // 300.
                    this.currentCell = new LayoutCell(1, this.cellWidth, this.cellHeight, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
                    this.currentCell.setShape(FrameShape.PATH_6_14);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 2;
                    this.nextX = this.cellWidth * 3.0f;
                    this.nextY = 0.0f;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    // For a 400 by 400 frame the small cells are at (300, 0), (200, 100), (100,
                    // 200) and (0, 300), each 100 by 100. Cells 2 and 5 lie outside both large
                    // boxes, while cells 3 and 4 lie inside their overlap.
                    this.currentCell = new LayoutCell(2, this.cellWidth * 3.0f, 0.0f, this.cellWidth, this.cellHeight);
                    this.currentCell.setShape(FrameShape.PATH_6_15);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 3;
                    this.nextX = this.cellWidth * 2.0f;
                    this.nextY = this.cellHeight;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    this.currentCell = new LayoutCell(3, this.cellWidth * 2.0f, this.cellHeight, this.cellWidth, this.cellHeight);
                    this.currentCell.setShape(FrameShape.PATH_6_16);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 4;
                    this.nextX = this.cellWidth;
                    this.nextY = this.cellHeight * 2.0f;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    this.currentCell = new LayoutCell(4, this.cellWidth, this.cellHeight * 2.0f, this.cellWidth, this.cellHeight);
                    this.currentCell.setShape(FrameShape.PATH_6_17);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 5;
                    this.nextX = 0.0f;
                    this.nextY = this.cellHeight * 3.0f;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    this.currentCell = new LayoutCell(5, 0.0f, this.cellHeight * 3.0f, this.cellWidth, this.cellHeight);
                    this.currentCell.setShape(FrameShape.PATH_6_18);
                } else {
                    // Variant 14 is variant 15 mirrored on x. The two 3-by-3 cells sit at units
                    // (0, 1) and (1, 0) and overlap over a 2-by-2 area. The single-unit cells lie
                    // on the main diagonal squares (0,0), (1,1), (2,2), (3,3).
                    float f105 = this.layoutWidth / 4.0f;
                    this.cellWidth = f105;
                    this.cellHeight = this.layoutHeight / 4.0f;
                    this.cellIndex = 0;
                    this.nextX = 0.0f;
                    this.nextY = this.cellHeight;
                    this.nextWidth = f105 * 3.0f;
                    this.nextHeight = this.cellHeight * 3.0f;
                    this.currentCell = new LayoutCell(0, 0.0f, this.cellHeight, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
                    // PATH_6_7 to PATH_6_12 go to indices 0 to 5 in order, as PATH_6_13 to
                    // PATH_6_18 do in variant 15 and PATH_6_1 to PATH_6_6 do in variant 13.
                    this.currentCell.setShape(FrameShape.PATH_6_7);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 1;
                    this.nextX = this.cellWidth;
                    this.nextY = 0.0f;
                    this.nextWidth = this.cellWidth * 3.0f;
                    this.nextHeight = this.cellHeight * 3.0f;
                    this.currentCell = new LayoutCell(1, this.cellWidth, 0.0f, this.cellWidth * 3.0f, this.cellHeight * 3.0f);
                    this.currentCell.setShape(FrameShape.PATH_6_8);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 2;
                    this.nextX = 0.0f;
                    this.nextY = 0.0f;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    // Cell 2 at unit (0, 0) and cell 5 at unit (3, 3) lie outside both large
                    // boxes, while cells 3 and 4 at (1, 1) and (2, 2) lie inside their overlap.
                    this.currentCell = new LayoutCell(2, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
                    this.currentCell.setShape(FrameShape.PATH_6_9);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 3;
                    this.nextX = this.cellWidth;
                    this.nextY = this.cellHeight;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    this.currentCell = new LayoutCell(3, this.cellWidth, this.cellHeight, this.cellWidth, this.cellHeight);
                    this.currentCell.setShape(FrameShape.PATH_6_10);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 4;
                    this.nextX = this.cellWidth * 2.0f;
                    this.nextY = this.cellHeight * 2.0f;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    this.currentCell = new LayoutCell(4, this.cellWidth * 2.0f, this.cellHeight * 2.0f, this.cellWidth, this.cellHeight);
                    this.currentCell.setShape(FrameShape.PATH_6_11);
                    this.cells.add(this.currentCell);
                    this.cellIndex = 5;
                    this.nextX = this.cellWidth * 3.0f;
                    this.nextY = this.cellHeight * 3.0f;
                    this.nextWidth = this.cellWidth;
                    this.nextHeight = this.cellHeight;
                    this.currentCell = new LayoutCell(5, this.cellWidth * 3.0f, this.cellHeight * 3.0f, this.cellWidth, this.cellHeight);
                    // Cell 5 is at unit (3, 3); for a 400 by 400 frame it is (300, 300) sized 100
                    // by 100, and the add after the chain appends it.
                    this.currentCell.setShape(FrameShape.PATH_6_12);
                }
            } else {
                // Variant 13 uses a 12-by-12 unit, so cells can start and end at twelfths of the
                // frame. All six rectangles stay inside the frame, since each start plus size is
                // at most 12 units on both axes. The rectangles overlap, and each pair is
                // point-symmetric through the frame centre: 0 with 3, 1 with 4, and 2 with 5.
                float f106 = this.layoutWidth / 12.0f;
                this.cellWidth = f106;
                this.cellHeight = this.layoutHeight / 12.0f;
                this.cellIndex = 0;
                this.nextX = 0.0f;
                this.nextY = 0.0f;
                this.nextWidth = f106 * 6.0f;
                this.nextHeight = this.cellHeight * 6.0f;
                // With a 1200 by 1200 frame the unit is 100, so cell 0 covers (0, 0) to (600,
                // 600).
                this.currentCell = new LayoutCell(0, 0.0f, 0.0f, this.cellWidth * 6.0f, this.cellHeight * 6.0f);
                this.currentCell.setShape(FrameShape.PATH_6_1);
                this.cells.add(this.currentCell);
                this.cellIndex = 1;
                this.nextX = this.cellWidth * 4.0f;
                this.nextY = 0.0f;
                this.nextWidth = this.cellWidth * 8.0f;
                this.nextHeight = this.cellHeight * 5.0f;
                // In that example cell 1 covers x 400 to 1200 and y 0 to 500, reaching the far x
                // edge.
                this.currentCell = new LayoutCell(1, this.cellWidth * 4.0f, 0.0f, this.cellWidth * 8.0f, this.cellHeight * 5.0f);
                this.currentCell.setShape(FrameShape.PATH_6_2);
                this.cells.add(this.currentCell);
                this.cellIndex = 2;
                this.nextX = this.cellWidth * 5.0f;
                this.nextY = 0.0f;
                this.nextWidth = this.cellWidth * 7.0f;
                this.nextHeight = this.cellHeight * 10.0f;
                // Cell 2 covers x 500 to 1200 and y 0 to 1000; it overlaps cell 1 wherever x is at
                // least 500 and y is below 500.
                this.currentCell = new LayoutCell(2, this.cellWidth * 5.0f, 0.0f, this.cellWidth * 7.0f, this.cellHeight * 10.0f);
                this.currentCell.setShape(FrameShape.PATH_6_3);
                this.cells.add(this.currentCell);
                this.cellIndex = 3;
                this.nextX = this.cellWidth * 6.0f;
                this.nextY = this.cellHeight * 6.0f;
                this.nextWidth = this.cellWidth * 6.0f;
                this.nextHeight = this.cellHeight * 6.0f;
                // Cell 3 is the 6-by-6 square opposite cell 0, from (600, 600) to (1200, 1200).
                this.currentCell = new LayoutCell(3, this.cellWidth * 6.0f, this.cellHeight * 6.0f, this.cellWidth * 6.0f, this.cellHeight * 6.0f);
                this.currentCell.setShape(FrameShape.PATH_6_4);
                this.cells.add(this.currentCell);
                this.cellIndex = 4;
                this.nextX = 0.0f;
                this.nextY = this.cellHeight * 7.0f;
                this.nextWidth = this.cellWidth * 8.0f;
                this.nextHeight = this.cellHeight * 5.0f;
                // Cell 4 mirrors cell 1 through the frame centre: 12 - 4 - 8 = 0 and 12 - 0 - 5 =
                // 7 units, so x 0 to 800 and y 700 to 1200.
                this.currentCell = new LayoutCell(4, 0.0f, this.cellHeight * 7.0f, this.cellWidth * 8.0f, this.cellHeight * 5.0f);
                this.currentCell.setShape(FrameShape.PATH_6_5);
                this.cells.add(this.currentCell);
                this.cellIndex = 5;
                this.nextX = 0.0f;
                this.nextY = this.cellHeight * 2.0f;
                this.nextWidth = this.cellWidth * 7.0f;
                this.nextHeight = this.cellHeight * 10.0f;
                // Cell 5 mirrors cell 2 the same way, 12 - 5 - 7 = 0 and 12 - 0 - 10 = 2 units,
                // giving x 0 to 700 and y 200 to 1200.
                this.currentCell = new LayoutCell(5, 0.0f, this.cellHeight * 2.0f, this.cellWidth * 7.0f, this.cellHeight * 10.0f);
                this.currentCell.setShape(FrameShape.PATH_6_6);
            }
        }
        // Appends the sixth cell for whichever of the fifteen branches ran, since each leaves its
        // index-5 cell in currentCell for this line. Moving this add, or also adding cell 5 inside
        // a branch, would change the list length from six.
        this.cells.add(this.currentCell);
        // Returns the inherited list itself, not a copy, so a result kept from an earlier call is
        // emptied and refilled by the next call.
        return this.cells;
    }
}
