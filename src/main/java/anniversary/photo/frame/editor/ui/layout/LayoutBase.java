/*
 * Holds the state shared by the collage layout builders. The frame size is set once under four
 * pairs of names, and the many float and int fields are scratch space for the subclasses.
 * buildCells hands back the one cells list that the builders fill.
 */
package anniversary.photo.frame.editor.ui.layout;

import java.util.ArrayList;

import anniversary.photo.frame.editor.model.LayoutCell;

/**
 * Base of the layout builders: the frame size (under the four names the subclasses read), the
 * shared cells list every build method clears and refills, and the scratch fields they work in.
 */
public class LayoutBase {
    /**
     * Callers get this same list object back, so a later build replaces what an earlier caller is
     * still holding.
     */
    protected final ArrayList<LayoutCell> cells = new ArrayList<>();
    protected float width, height, frameWidth, frameHeight, layoutWidth, layoutHeight, totalWidth, totalHeight;
    protected float cellWidth, cellHeight, unitWidth, unitHeight, x, y, cellX, cellY, offsetX, offsetY;
    protected float originX, originY, colWidth, rowHeight, spanWidth, spanHeight;
    protected float nextX, nextY, nextWidth, nextHeight, regionWidth, regionHeight, side, unit;
    protected int cellIndex, index, kind, cellData;
    protected LayoutCell cell, currentCell, lastCell, current;

    public LayoutBase(float width, float height) {
        // All four width names and all four height names start out the same.
        this.width = this.frameWidth = this.layoutWidth = this.totalWidth = width;
        this.height = this.frameHeight = this.layoutHeight = this.totalHeight = height;
    }

    /** Subclasses that build by layout index override this; the base has no layouts of its own. */
    public ArrayList<LayoutCell> buildCells(int index) {
        // The list is returned as it stands. It is empty unless a subclass has filled it.
        return cells;
    }
}
