package anniversary.photo.frame.editor.ui.layout;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import java.util.ArrayList;

/**
 * Thirteen fixed seven-cell arrangements, laid out within the inherited width and height.
 */
public class TemplateLayout2 extends LayoutBase {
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
        // Variant 1: three stacked thirds on the left (0 to 2, each 300 × 200). The middle and
        // right thirds are each split into top and bottom halves, numbered across before down: 3
        // at (300, 0), 4 at (600, 0), 5 at (300, 300), 6 at (600, 300), each 300 × 300.
        if (variant == 1) {
            // Thirds of the area: 900 / 3 = 300 wide, 600 / 3 = 200 tall.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell;
            this.cells.add(layoutCell);
            this.index = 1;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            // Cell 1 starts one row down (y = 200) and is one row tall.
            LayoutCell layoutCell2 = new LayoutCell(1, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell2;
            this.cells.add(layoutCell2);
            this.index = 2;
            this.cellX = 0.0f;
            // Measured up from the bottom edge (600 − 200 = 400), so the last cell ends on that
            // edge.
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell3 = new LayoutCell(2, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell3;
            this.cells.add(layoutCell3);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            LayoutCell layoutCell4 = new LayoutCell(3, this.unitWidth, 0.0f, this.unitWidth, this.height / 2.0f);
            this.lastCell = layoutCell4;
            this.cells.add(layoutCell4);
            this.index = 4;
            // Anchored to the right edge (900 − 300 = 600) rather than counted from the left.
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            LayoutCell layoutCell5 = new LayoutCell(4, this.cellX, 0.0f, this.unitWidth, this.height / 2.0f);
            this.lastCell = layoutCell5;
            this.cells.add(layoutCell5);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            LayoutCell layoutCell6 = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.height / 2.0f);
            this.lastCell = layoutCell6;
            this.cells.add(layoutCell6);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            // Cell 6 is only stored in lastCell here; the shared add after the chain appends it,
            // which is what brings the list to seven.
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.height / 2.0f);
        } else if (variant == 2) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell7 = new LayoutCell(0, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell7;
            this.cells.add(layoutCell7);
            this.index = 1;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell8 = new LayoutCell(1, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell8;
            this.cells.add(layoutCell8);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell9 = new LayoutCell(2, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell9;
            this.cells.add(layoutCell9);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            LayoutCell layoutCell10 = new LayoutCell(3, this.unitWidth, 0.0f, this.unitWidth, this.height / 2.0f);
            this.lastCell = layoutCell10;
            this.cells.add(layoutCell10);
            this.index = 4;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            LayoutCell layoutCell11 = new LayoutCell(4, 0.0f, 0.0f, this.unitWidth, this.height / 2.0f);
            this.lastCell = layoutCell11;
            this.cells.add(layoutCell11);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            LayoutCell layoutCell12 = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.height / 2.0f);
            this.lastCell = layoutCell12;
            this.cells.add(layoutCell12);
            this.index = 6;
            this.cellX = 0.0f;
            this.cellY = this.height / 2.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(6, 0.0f, this.cellY, this.unitWidth, this.height / 2.0f);
        } else if (variant == 3) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell13 = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell13;
            this.cells.add(layoutCell13);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell14 = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell14;
            this.cells.add(layoutCell14);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell15 = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell15;
            this.cells.add(layoutCell15);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell16 = new LayoutCell(3, 0.0f, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.lastCell = layoutCell16;
            this.cells.add(layoutCell16);
            this.index = 4;
            this.cellX = this.width / 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell17 = new LayoutCell(4, this.cellX, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.lastCell = layoutCell17;
            this.cells.add(layoutCell17);
            this.index = 5;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell18 = new LayoutCell(5, 0.0f, this.cellY, this.width / 2.0f, this.unitHeight);
            this.lastCell = layoutCell18;
            this.cells.add(layoutCell18);
            this.index = 6;
            this.cellX = this.width / 2.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.width / 2.0f, this.unitHeight);
        } else if (variant == 4) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell19 = new LayoutCell(0, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell19;
            this.cells.add(layoutCell19);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell20 = new LayoutCell(1, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell20;
            this.cells.add(layoutCell20);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell21 = new LayoutCell(2, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell21;
            this.cells.add(layoutCell21);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell22 = new LayoutCell(3, 0.0f, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.lastCell = layoutCell22;
            this.cells.add(layoutCell22);
            this.index = 4;
            this.cellX = this.width / 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell23 = new LayoutCell(4, this.cellX, this.unitHeight, this.width / 2.0f, this.unitHeight);
            this.lastCell = layoutCell23;
            this.cells.add(layoutCell23);
            this.index = 5;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell24 = new LayoutCell(5, 0.0f, 0.0f, this.width / 2.0f, this.unitHeight);
            this.lastCell = layoutCell24;
            this.cells.add(layoutCell24);
            this.index = 6;
            this.cellX = this.width / 2.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, 0.0f, this.width / 2.0f, this.unitHeight);
        } else if (variant == 5) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell25 = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell25;
            this.cells.add(layoutCell25);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell26 = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell26;
            this.cells.add(layoutCell26);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell27 = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell27;
            this.cells.add(layoutCell27);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.width;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell28 = new LayoutCell(3, 0.0f, this.unitHeight, this.width, this.unitHeight);
            this.lastCell = layoutCell28;
            this.cells.add(layoutCell28);
            this.index = 4;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell29 = new LayoutCell(4, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell29;
            this.cells.add(layoutCell29);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell30 = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell30;
            this.cells.add(layoutCell30);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 6) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell31 = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell31;
            this.cells.add(layoutCell31);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell32 = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell32;
            this.cells.add(layoutCell32);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell33 = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell33;
            this.cells.add(layoutCell33);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell34 = new LayoutCell(3, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell34;
            this.cells.add(layoutCell34);
            this.index = 4;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell35 = new LayoutCell(4, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell35;
            this.cells.add(layoutCell35);
            this.index = 5;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell36 = new LayoutCell(5, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell36;
            this.cells.add(layoutCell36);
            this.index = 6;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.width;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, 0.0f, this.cellY, this.width, this.unitHeight);
        } else if (variant == 7) {
            this.unitWidth = this.width / 4.0f;
            this.unitHeight = this.height / 2.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            // The full height, matching the height passed to cell 0 below.
            this.cellHeight = this.height;
            LayoutCell layoutCell37 = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.height);
            this.lastCell = layoutCell37;
            this.cells.add(layoutCell37);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell38 = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell38;
            this.cells.add(layoutCell38);
            this.index = 2;
            // Columns are stepped in multiples of unitWidth, so the last one starts at 675 and
            // ends at 900.
            this.cellX = this.unitWidth * 2.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell39 = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell39;
            this.cells.add(layoutCell39);
            this.index = 3;
            this.cellX = this.unitWidth * 3.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell40 = new LayoutCell(3, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell40;
            this.cells.add(layoutCell40);
            this.index = 4;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell41 = new LayoutCell(4, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell41;
            this.cells.add(layoutCell41);
            this.index = 5;
            this.cellX = this.unitWidth * 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell42 = new LayoutCell(5, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell42;
            this.cells.add(layoutCell42);
            this.index = 6;
            this.cellX = this.unitWidth * 3.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
        } else if (variant == 8) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell43 = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell43;
            this.cells.add(layoutCell43);
            this.index = 1;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell44 = new LayoutCell(1, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell44;
            this.cells.add(layoutCell44);
            this.index = 2;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell45 = new LayoutCell(2, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell45;
            this.cells.add(layoutCell45);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height;
            LayoutCell layoutCell46 = new LayoutCell(3, this.unitWidth, 0.0f, this.unitWidth, this.height);
            this.lastCell = layoutCell46;
            this.cells.add(layoutCell46);
            this.index = 4;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell47 = new LayoutCell(4, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell47;
            this.cells.add(layoutCell47);
            this.index = 5;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell48 = new LayoutCell(5, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell48;
            this.cells.add(layoutCell48);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 9) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell49 = new LayoutCell(0, 0.0f, 0.0f, this.width, this.unitHeight);
            this.lastCell = layoutCell49;
            this.cells.add(layoutCell49);
            this.index = 1;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell50 = new LayoutCell(1, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell50;
            this.cells.add(layoutCell50);
            this.index = 2;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell51 = new LayoutCell(2, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell51;
            this.cells.add(layoutCell51);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell52 = new LayoutCell(3, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell52;
            this.cells.add(layoutCell52);
            this.index = 4;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell53 = new LayoutCell(4, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell53;
            this.cells.add(layoutCell53);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell54 = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell54;
            this.cells.add(layoutCell54);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 10) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            // The width less one unit: 900 − 300 = 600.
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height;
            LayoutCell layoutCell55 = new LayoutCell(0, this.cellX, 0.0f, this.unitWidth, this.height);
            this.lastCell = layoutCell55;
            this.cells.add(layoutCell55);
            this.index = 1;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell56 = new LayoutCell(1, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell56;
            this.cells.add(layoutCell56);
            this.index = 2;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell57 = new LayoutCell(2, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell57;
            this.cells.add(layoutCell57);
            this.index = 3;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell58 = new LayoutCell(3, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell58;
            this.cells.add(layoutCell58);
            this.index = 4;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell59 = new LayoutCell(4, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell59;
            this.cells.add(layoutCell59);
            this.index = 5;
            this.cellX = 0.0f;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell60 = new LayoutCell(5, 0.0f, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell60;
            this.cells.add(layoutCell60);
            this.index = 6;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
        } else if (variant == 11) {
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height;
            LayoutCell layoutCell61 = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.height);
            this.lastCell = layoutCell61;
            this.cells.add(layoutCell61);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell62 = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell62;
            this.cells.add(layoutCell62);
            this.index = 2;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell63 = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell63;
            this.cells.add(layoutCell63);
            this.index = 3;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell64 = new LayoutCell(3, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell64;
            this.cells.add(layoutCell64);
            this.index = 4;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell65 = new LayoutCell(4, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell65;
            this.cells.add(layoutCell65);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell66 = new LayoutCell(5, this.unitWidth, this.cellY, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell66;
            this.cells.add(layoutCell66);
            this.index = 6;
            this.cellX = this.width - this.unitWidth;
            this.cellY = this.height - this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
        } else {
            // Variant 12 skips this block and is built after it, variant 13 returns from inside
            // it, and every other value reaches the null return.
            if (variant != 12) {
                // Variant 13 builds seven hexagon cells: a centered column of three (0 to 2) with
                // a column of two on each side (3 and 4 left, 5 and 6 right), the side columns
                // shifted half a row down to y = 100 and 300.
                if (variant == 13) {
                    // Height splits into three rows (600 → 200). The cell width is then derived
                    // from this row height, not from this.width, so every cell keeps the same
                    // proportions whatever the overall shape.
                    this.unitHeight = this.height / 3.0f;
                    // 200 × 1000 / 866 ≈ 230.95.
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
                    LayoutCell cell0 = new LayoutCell(0, centerColumnX, 0.0f, this.unitWidth, this.unitHeight);
                    // Only this variant sets a shape on its cells; variants 1 to 12 keep the shape
                    // LayoutCell was constructed with.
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
                    // Three quarters of a cell left of the center column: 334.53 − 173.21 ≈
                    // 161.32, so the boxes of cells 0 and 3 overlap by a quarter width. The whole
                    // group spans 2.5 × unitWidth ≈ 577.4, and once width drops below about 0.96 ×
                    // height this x becomes negative.
                    this.cellX = cell0.getX() - (3.0f * quarterWidth);
                    this.cellY = halfRow;
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    // From here on the id comes from this.index, so the index assignment above
                    // each cell decides its id; moving those assignments renumbers the cells.
                    LayoutCell cell3 = new LayoutCell(this.index, this.cellX, halfRow, this.unitWidth, this.unitHeight);
                    cell3.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell3);
                    this.index = 4;
                    // Cells 4 to 6 are positioned from getX and getY of cells built earlier (4
                    // reads 3, 5 reads 0 and 3, 6 reads 5 and 4), so those must be constructed
                    // first.
                    this.cellX = cell3.getX();
                    this.cellY = cell3.getY() + this.unitHeight;
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell4 = new LayoutCell(this.index, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
                    cell4.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell4);
                    this.index = 5;
                    // Mirror of cell 3 on the right: 334.53 + 230.95 − 57.74 ≈ 507.74, again
                    // overlapping the center column by a quarter width.
                    this.cellX = cell0.getX() + this.unitWidth - quarterWidth;
                    this.cellY = cell3.getY();
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell5 = new LayoutCell(this.index, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
                    cell5.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell5);
                    this.index = 6;
                    this.cellX = cell5.getX();
                    this.cellY = cell4.getY();
                    this.cellWidth = this.unitWidth;
                    this.cellHeight = this.unitHeight;
                    LayoutCell cell6 = new LayoutCell(this.index, this.cellX, this.cellY, this.unitWidth, this.unitHeight);
                    cell6.setShape(FrameShape.HEXAGON_SHAPE_7);
                    this.cells.add(cell6);
                    // This branch adds all seven cells itself and never assigns lastCell, so it
                    // has to return here. Falling through to the shared add after the chain would
                    // append whatever lastCell still held from an earlier call as an eighth entry.
                    return this.cells;
                }
                // Unknown variants return null, not an empty list, and the list has already been
                // cleared by then, so callers must check for null.
                return null;
            }
            // Variant 12: quarters and halves again (225 × 300). Cells 0 to 2 fill the top row
            // from the left, 3 is a full-height right column (225 × 600 at x = 675), and 4 to 6
            // fill the bottom row under 0 to 2.
            this.unitWidth = this.width / 4.0f;
            this.unitHeight = this.height / 2.0f;
            this.index = 0;
            this.cellX = 0.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell73 = new LayoutCell(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell73;
            this.cells.add(layoutCell73);
            this.index = 1;
            this.cellX = this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell74 = new LayoutCell(1, this.unitWidth, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell74;
            this.cells.add(layoutCell74);
            this.index = 2;
            // width / 2 equals 2 × unitWidth (450), so cell 2 sits directly against cell 1.
            this.cellX = this.width / 2.0f;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell75 = new LayoutCell(2, this.cellX, 0.0f, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell75;
            this.cells.add(layoutCell75);
            this.index = 3;
            this.cellX = this.width - this.unitWidth;
            this.cellY = 0.0f;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.height;
            LayoutCell layoutCell76 = new LayoutCell(3, this.cellX, 0.0f, this.unitWidth, this.height);
            this.lastCell = layoutCell76;
            this.cells.add(layoutCell76);
            this.index = 4;
            this.cellX = 0.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell77 = new LayoutCell(4, 0.0f, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell77;
            this.cells.add(layoutCell77);
            this.index = 5;
            this.cellX = this.unitWidth;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            LayoutCell layoutCell78 = new LayoutCell(5, this.unitWidth, this.unitHeight, this.unitWidth, this.unitHeight);
            this.lastCell = layoutCell78;
            this.cells.add(layoutCell78);
            this.index = 6;
            this.cellX = this.width / 2.0f;
            this.cellY = this.unitHeight;
            this.cellWidth = this.unitWidth;
            this.cellHeight = this.unitHeight;
            this.lastCell = new LayoutCell(6, this.cellX, this.unitHeight, this.unitWidth, this.unitHeight);
        }
        // Appends cell 6 for variants 1 to 12, each of which built it but left it only in
        // lastCell. Variant 13 returns before reaching this line.
        this.cells.add(this.lastCell);
        return this.cells;
    }
}
