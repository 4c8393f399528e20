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

    /**
     * The cells of layout index (1-based) for count photos, from the builder of that count; null
     * for an unknown count or index. One photo always gets the full frame.
     */
    public ArrayList<LayoutCell> buildLayout(int count, int index) {
        switch (count) {
            case 1: return resetToFullRect();
            case 2: return buildPolygon(index);
            case 3: return buildCircle(index);
            case 4: return buildSpiral(index);
            case 5: return buildArc(index);
            case 6: return buildHeart(index);
            case 7: return buildStar(index);
            case 8: return buildDiagonal(index);
            case 9: return buildWave(index);
            default: return null;
        }
    }
}
