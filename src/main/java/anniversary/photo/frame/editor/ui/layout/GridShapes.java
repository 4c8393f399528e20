/*
 * Produces the LayoutCell rectangles for a collage frame of frameWidth by frameHeight, picking a
 * builder by photo count. Each per-count method clears the inherited cells list and then returns a
 * new list from a helper built with the same frame size. Only resetToFullRect fills and returns
 * the shared cells list itself. A list a caller got from resetToFullRect is emptied by the next
 * call to any builder.
 */
package anniversary.photo.frame.editor.ui.layout;

import java.util.ArrayList;

import anniversary.photo.frame.editor.model.LayoutCell;

public class GridShapes extends LayoutBase {

    public GridShapes(float width, float height) {
        super(width, height);
    }

    /**
     * Clearing the shared list here also empties any list a caller still holds from
     * resetToFullRect.
     */
    public ArrayList<LayoutCell> buildEightPhotoLayout(int index) {
        this.cells.clear();
        return new FrameSplitLayout(frameWidth, frameHeight).splitFrames(index);
    }

    public ArrayList<LayoutCell> buildFivePhotoLayout(int index) {
        this.cells.clear();
        return new TemplateLayout(frameWidth, frameHeight).buildCells(index);
    }

    public ArrayList<LayoutCell> buildFourPhotoLayout(int index) {
        this.cells.clear();
        return new GridCollageLayout(frameWidth, frameHeight).buildCells(index);
    }

    public ArrayList<LayoutCell> buildNinePhotoLayout(int index) {
        this.cells.clear();
        return new PieceLayout(frameWidth, frameHeight).createPieces(index);
    }

    /**
     * Makes one cell at 0,0 that covers the whole frame, so a 1080 by 1920 frame gives a single
     * 1080x1920 cell. The inherited offset and cell size fields are reset to match it.
     */
    public ArrayList<LayoutCell> resetToFullRect() {
        this.cells.clear();
        this.offsetX = 0;
        this.offsetY = 0;
        this.cellWidth = this.frameWidth;
        this.cellHeight = this.frameHeight;
        this.currentCell = new LayoutCell(this.cellData, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
        this.cells.add(this.currentCell);
        // This is the inherited list itself, not a copy, so later clears on it change what the
        // caller holds.
        return this.cells;
    }

    public ArrayList<LayoutCell> buildSevenPhotoLayout(int index) {
        this.cells.clear();
        return new TemplateLayout2(frameWidth, frameHeight).buildCells(index);
    }

    public ArrayList<LayoutCell> buildSixPhotoLayout(int index) {
        this.cells.clear();
        return new TemplateLayout3(frameWidth, frameHeight).buildCells(index);
    }

    public ArrayList<LayoutCell> buildThreePhotoLayout(int index) {
        this.cells.clear();
        return new CollageLayout(frameWidth, frameHeight).buildCells(index);
    }

    public ArrayList<LayoutCell> buildTwoPhotoLayout(int index) {
        this.cells.clear();
        return new ShapeLayout(frameWidth, frameHeight).buildShapes(index);
    }

    /**
     * The cells of layout index (1-based) for count photos, from the builder of that count; null
     * for an unknown count or index. One photo always gets the full frame.
     */
    public ArrayList<LayoutCell> buildLayout(int count, int index) {
        // Example: count 3 with index 2 builds a new CollageLayout at the frame size and returns
        // its buildCells(2). Count 1 ignores index.
        switch (count) {
            case 1: return resetToFullRect();
            case 2: return buildTwoPhotoLayout(index);
            case 3: return buildThreePhotoLayout(index);
            case 4: return buildFourPhotoLayout(index);
            case 5: return buildFivePhotoLayout(index);
            case 6: return buildSixPhotoLayout(index);
            case 7: return buildSevenPhotoLayout(index);
            case 8: return buildEightPhotoLayout(index);
            case 9: return buildNinePhotoLayout(index);
            default: return null;
        }
    }
}
