/*
 * Computes two-cell photo frame layouts inside a canvas of the inherited width and height.
 * buildShapes clears the inherited cell list, then for a type number from 1 to 22 sets the
 * inherited kind, offset and size fields, builds a LayoutCell from them and appends it, doing this
 * twice. Each supported type therefore yields exactly two cells, kind 0 first and kind 1 second.
 * Types 1 to 4 split the canvas into two tiles, types 5 to 15 and 22 place a shaped cell over a
 * full-canvas cell, and types 16 to 21 give two overlapping path-shaped cells. The same list
 * object is returned on every call, so a later call empties and refills a list that an earlier
 * caller may still hold.
 */
package anniversary.photo.frame.editor.ui.layout;

import java.util.ArrayList;

import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.options.FrameShape;

/**
 * Declares no fields of its own; every field it writes comes from LayoutBase, and after
 * buildShapes returns, lastCell and the offset and size fields still hold the second cell's
 * values.
 */
public class ShapeLayout extends LayoutBase {
    /**
     * Both dimensions go to LayoutBase, and every geometry below is a fraction of them, so a
     * zero-sized canvas gives zero-sized cells.
     */
    public ShapeLayout(float width, float height) {
        super(width, height);
    }

    /**
     * type selects one of 22 arrangements. Any other value returns null after the list has already
     * been cleared, so the shared list is left empty and the caller gets null instead of the
     * previous cells.
     */
    public ArrayList<LayoutCell> buildShapes(int type) {
        // Clearing first is what keeps each result at two cells; without it the list would grow by
        // two on every call.
        this.cells.clear();
        // Side-by-side halves: a 600 x 400 canvas gives the cells (0,0,300,400) and
        // (300,0,300,400).
        if (type == 1) {
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height;
            // The first cell is appended inside each branch, but the second is only built there;
            // it is appended by the shared add after the chain.
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            this.offsetX = this.width / 2.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (type == 2) {
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.height / 2.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height / 2.0f;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (type == 3) {
            // side is a third of the width, so the left cell spans two thirds and the right one
            // third. Width 600 gives widths 400 and 200, with the second cell starting at x 400.
            this.side = this.width / 3.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.side * 2.0f;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            this.offsetX = this.side * 2.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.side;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (type == 4) {
            // unit is a third of the height, so the top strip is one unit tall and the second cell
            // runs from y = unit down for two units. Height 400 gives heights 133.3 and 266.7.
            this.unit = this.height / 3.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.unit;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            this.offsetX = 0.0f;
            this.offsetY = this.unit;
            this.cellWidth = this.width;
            this.cellHeight = this.unit * 2.0f;
            this.lastCell = new LayoutCell(this.kind, 0.0f, this.offsetY, this.cellWidth, this.cellHeight);
        } else if (type == 5) {
            // Types 5 to 12 zero unit and side first, then lay one inset RECT cell over a
            // full-canvas cell.
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            // The inset square is sized from the width alone: side is half the width, the margin
            // is a tenth of that, and the square is side minus margin on each edge. Width 600
            // gives side 300, margin 30 and a 270 x 270 square at (30,30), whatever the height.
            this.side = this.width / 2.0f;
            this.offsetX = this.side / 10.0f;
            this.offsetY = this.side / 10.0f;
            this.cellWidth = this.side - this.offsetY;
            this.cellHeight = this.cellWidth;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 6) {
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.side = this.width / 2.0f;
            this.kind = 1;
            this.offsetX = this.side / 10.0f;
            this.offsetY = this.side / 10.0f;
            this.cellWidth = this.side - this.offsetY;
            this.cellHeight = this.cellWidth;
            // Overwrites the x margin just computed, so the square starts at the horizontal
            // midpoint and keeps only the top margin. Width 600 gives (300,30,270,270).
            this.offsetX = this.side;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 7) {
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.side = this.width / 2.0f;
            this.kind = 1;
            this.offsetX = this.side / 10.0f;
            this.offsetY = this.side / 10.0f;
            this.cellWidth = this.side - this.offsetY;
            this.cellHeight = this.cellWidth;
            // Here y moves to the midpoint instead and the x margin is kept, giving
            // (30,300,270,270) for width 600. The y position is measured against half the width,
            // not the height.
            this.offsetY = this.side;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 8) {
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            // half plays the role side has in types 5 to 7, but as a local, so side stays 0. Both
            // offsets end at half, which gives (300,300,270,270) for width 600.
            float half = this.width / 2.0f;
            this.kind = 1;
            this.offsetX = half / 10.0f;
            this.offsetY = half / 10.0f;
            this.cellWidth = half - this.offsetY;
            this.cellHeight = this.cellWidth;
            this.offsetX = half;
            this.offsetY = half;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 9) {
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            // One margin, a tenth of the width, is used on both axes. For 600 x 400 the margin is
            // 60 and the cell covers the top half less the margins: (60,60,480,140).
            this.offsetX = this.width / 10.0f;
            this.offsetY = this.offsetX;
            this.cellWidth = this.width - (this.offsetX * 2.0f);
            this.cellHeight = (this.height / 2.0f) - this.offsetY;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 10) {
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            this.offsetX = this.width / 10.0f;
            this.offsetY = this.offsetX;
            // Left half less the margins: for 600 x 400 the width is 300 - 60 = 240 and the height
            // is 400 - 2 * 60 = 280, placed at (60,60). The vertical margins also come from the
            // width.
            this.cellWidth = (this.width / 2.0f) - this.offsetX;
            this.cellHeight = this.height - (this.offsetX * 2.0f);
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 11) {
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            this.offsetX = this.width / 10.0f;
            // Starts at the vertical midpoint with no gap there, and the width-derived margin
            // appears only at the bottom. 600 x 400 gives (60,200,480,140).
            this.offsetY = this.height / 2.0f;
            this.cellWidth = this.width - (this.offsetX * 2.0f);
            this.cellHeight = (this.height / 2.0f) - this.offsetX;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 12) {
            this.unit = 0.0f;
            this.side = 0.0f;
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            this.offsetX = this.width / 10.0f;
            this.offsetY = this.offsetX;
            this.cellWidth = (this.width / 2.0f) - this.offsetX;
            this.cellHeight = this.height - (this.offsetY * 2.0f);
            // The size matches type 10, but x is moved to the midpoint, so the cell fills the
            // right half with a margin only on its right: (300,60,240,280) for 600 x 400.
            this.offsetX = this.width / 2.0f;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else if (type == 13) {
            // Types 13 to 15 centre one shaped cell over the full canvas. Each side is scaled by
            // the same fraction and the leftover space is split evenly.
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            // Four fifths of each side: 600 x 400 gives a 480 x 320 HEART at (60,40).
            this.cellWidth = (this.width / 5.0f) * 4.0f;
            this.cellHeight = (this.height / 5.0f) * 4.0f;
            this.offsetX = (this.width - this.cellWidth) / 2.0f;
            this.offsetY = (this.height - this.cellHeight) / 2.0f;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.HEART);
        } else if (type == 14) {
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            // Three fifths of each side: 600 x 400 gives a 360 x 240 CIRCLE at (120,80). Unlike
            // types 13 and 15, this second cell is marked not editable.
            this.cellWidth = (this.width / 5.0f) * 3.0f;
            this.cellHeight = (this.height / 5.0f) * 3.0f;
            this.offsetX = (this.width - this.cellWidth) / 2.0f;
            this.offsetY = (this.height - this.cellHeight) / 2.0f;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.CIRCLE);
            this.lastCell.setEditable(false);
        } else if (type == 15) {
            this.kind = 0;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.cellWidth = this.width;
            this.cellHeight = this.height;
            this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
            this.cells.add(this.lastCell);
            this.kind = 1;
            // Half of each side: 600 x 400 gives a 300 x 200 RECT at (150,100).
            this.cellWidth = this.width / 2.0f;
            this.cellHeight = this.height / 2.0f;
            this.offsetX = (this.width - this.cellWidth) / 2.0f;
            this.offsetY = (this.height - this.cellHeight) / 2.0f;
            this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
            this.lastCell.setShape(FrameShape.RECT);
        } else {
            // Types 16 to 22 end at the shared tail below, which returns early. The add after the
            // outer chain is therefore never reached from these branches.
            if (type == 16) {
                this.side = this.width / 6.0f;
                // unit is a sixth of the height, and both cells are four units tall. The second
                // starts two units down, so the cells overlap across the middle third: height 400
                // gives 0 to 266.7 and 133.3 to 400.
                this.unit = this.height / 6.0f;
                this.kind = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.width;
                this.cellHeight = this.unit * 4.0f;
                this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_1);
                // For every path type from 16 to 21, the first cell is made not editable inside
                // its branch; the second cell is handled at the shared tail.
                this.lastCell.setEditable(false);
                this.cells.add(this.lastCell);
                this.kind = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.unit * 2.0f;
                this.cellWidth = this.width;
                this.cellHeight = this.unit * 4.0f;
                this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_2);
            } else if (type == 17) {
                // The same bands as type 16, counted in thirds: each cell is two thirds tall and
                // the second starts at y = unit, so they overlap in the middle third. Only the
                // path shapes differ.
                this.unit = this.height / 3.0f;
                this.kind = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.width;
                this.cellHeight = this.unit * 2.0f;
                this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_3);
                this.lastCell.setEditable(false);
                this.cells.add(this.lastCell);
                this.kind = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.unit;
                this.cellWidth = this.width;
                this.cellHeight = this.unit * 2.0f;
                this.lastCell = new LayoutCell(this.kind, 0.0f, this.offsetY, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_4);
            } else if (type == 18) {
                // Same geometry as type 17, with the PATH_2_5 and PATH_2_6 shapes.
                this.unit = this.height / 3.0f;
                this.kind = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.width;
                this.cellHeight = this.unit * 2.0f;
                this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_5);
                this.lastCell.setEditable(false);
                this.cells.add(this.lastCell);
                this.kind = 1;
                this.offsetX = 0.0f;
                this.offsetY = this.unit;
                this.cellWidth = this.width;
                this.cellHeight = this.unit * 2.0f;
                this.lastCell = new LayoutCell(this.kind, 0.0f, this.offsetY, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_6);
            } else if (type == 19) {
                // Column version: side is a third of the width, each cell is two thirds wide, and
                // the second starts at x = side, so the cells overlap in the middle third. Width
                // 600 gives 0 to 400 and 200 to 600.
                this.side = this.width / 3.0f;
                this.kind = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.side * 2.0f;
                this.cellHeight = this.height;
                // Built from side * 2 and height directly, which equal the cellWidth and
                // cellHeight just set.
                this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.side * 2.0f, this.height);
                this.lastCell.setShape(FrameShape.PATH_2_7);
                this.lastCell.setEditable(false);
                this.cells.add(this.lastCell);
                this.kind = 1;
                this.offsetX = this.side;
                this.offsetY = 0.0f;
                this.cellWidth = this.side * 2.0f;
                this.cellHeight = this.height;
                this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_8);
            } else if (type == 20) {
                // Same columns as type 19, with the PATH_2_9 and PATH_2_10 shapes.
                this.side = this.width / 3.0f;
                this.kind = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.side * 2.0f;
                this.cellHeight = this.height;
                this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_9);
                this.lastCell.setEditable(false);
                this.cells.add(this.lastCell);
                this.kind = 1;
                this.offsetX = this.side;
                this.offsetY = 0.0f;
                this.cellWidth = this.side * 2.0f;
                this.cellHeight = this.height;
                this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_10);
            } else if (type == 21) {
                // Uses sixths rather than thirds, but cells four sixths wide, the second starting
                // at two sixths, give the same columns as type 19. Width 600 again yields 0 to 400
                // and 200 to 600.
                this.side = this.width / 6.0f;
                this.unit = this.height / 6.0f;
                this.kind = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.side * 4.0f;
                this.cellHeight = this.height;
                this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.height);
                this.lastCell.setShape(FrameShape.PATH_2_11);
                this.lastCell.setEditable(false);
                this.cells.add(this.lastCell);
                this.kind = 1;
                this.offsetX = this.side * 2.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.side * 4.0f;
                this.cellHeight = this.height;
                this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.PATH_2_12);
            } else if (type == 22) {
                // The full-canvas cell comes first. Only the centred hexagon receives
                // setEditable(false), at the shared tail.
                this.kind = 0;
                this.offsetX = 0.0f;
                this.offsetY = 0.0f;
                this.cellWidth = this.width;
                this.cellHeight = this.height;
                this.lastCell = new LayoutCell(this.kind, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
                this.cells.add(this.lastCell);
                // The hexagon is half the canvas height tall, and its width follows from that
                // height. A height of 400 gives unit 200 and width about 230.9; centring on 600 x
                // 400 puts it at about (184.5,100).
                this.unit = this.height / 2.0f;
                // hexagon width from its height (1000 / 866 is about 2 / sqrt(3))
                this.side = 1000.0f * this.unit / 866.0f;
                this.kind = 1;
                this.cellWidth = this.side;
                this.cellHeight = this.unit;
                this.offsetX = (this.width - this.cellWidth) / 2.0f;
                this.offsetY = (this.height - this.cellHeight) / 2.0f;
                this.lastCell = new LayoutCell(this.kind, this.offsetX, this.offsetY, this.cellWidth, this.cellHeight);
                this.lastCell.setShape(FrameShape.HEXAGON_SHAPE_2);
            } else {
                // Any type below 1 or above 22 ends here, after the list has already been cleared.
                return null;
            }
            // Shared tail of types 16 to 22: the second cell is made not editable, appended, and
            // the list is returned.
            this.lastCell.setEditable(false);
            this.cells.add(this.lastCell);
            return this.cells;
        }
        // Shared tail of types 1 to 15: appends the second cell that the branch built. Editability
        // stays as each branch set it, so among these types only the second cell of type 14 is not
        // editable.
        this.cells.add(this.lastCell);
        return this.cells;
    }
}
