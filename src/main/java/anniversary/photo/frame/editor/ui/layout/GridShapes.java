package anniversary.photo.frame.editor.ui.layout;

import java.util.ArrayList;

import anniversary.photo.frame.editor.model.LayoutCell;

/**
 * Each build method empties this instance's cells but returns a list from a new helper layout
 * sized to the same frame, not this.cells.
 */
public class GridShapes extends LayoutBase {

    public GridShapes(float width, float height) {
        super(width, height);
    }

    public ArrayList<LayoutCell> buildDiagonal(int padding) {
        this.cells.clear();
        return new FrameSplitLayout(frameWidth, frameHeight).splitFrames(padding);
    }

    public ArrayList<LayoutCell> buildArc(int padding) {
        this.cells.clear();
        return new TemplateLayout(frameWidth, frameHeight).buildCells(padding);
    }

    public ArrayList<LayoutCell> buildSpiral(int padding) {
        this.cells.clear();
        return new GridCollageLayout(frameWidth, frameHeight).buildCells(padding);
    }

    public ArrayList<LayoutCell> buildWave(int step) {
        this.cells.clear();
        return new PieceLayout(frameWidth, frameHeight).createPieces(step);
    }

    /**
     * The only method that fills and returns this.cells: one cell covering the whole frame at the
     * origin, e.g. a 1080x720 frame gives one 1080x720 cell at (0,0).
     */
    public ArrayList<LayoutCell> resetToFullRect() {
        this.cells.clear();
        this.offsetX = 0;
        this.offsetY = 0;
        this.cellWidth = this.frameWidth;
        this.cellHeight = this.frameHeight;
        this.currentCell = new LayoutCell(this.cellData, 0.0f, 0.0f, this.cellWidth, this.cellHeight);
        this.cells.add(this.currentCell);
        return this.cells;
    }

    public ArrayList<LayoutCell> buildStar(int i) {
        this.cells.clear();
        return new TemplateLayout2(frameWidth, frameHeight).buildCells(i);
    }

    public ArrayList<LayoutCell> buildHeart(int i) {
        this.cells.clear();
        return new TemplateLayout3(frameWidth, frameHeight).buildCells(i);
    }

    public ArrayList<LayoutCell> buildCircle(int i) {
        this.cells.clear();
        return new CollageLayout(frameWidth, frameHeight).buildCells(i);
    }

    public ArrayList<LayoutCell> buildPolygon(int i) {
        this.cells.clear();
        return new ShapeLayout(frameWidth, frameHeight).buildShapes(i);
    }
}
