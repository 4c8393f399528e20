/*
 * Position and size are fixed at construction, while shape and the enabled flag can change.
 * Several setters are synonyms that forward to setShape or setEnabled.
 */
package anniversary.photo.frame.editor.model;

import anniversary.photo.frame.editor.ui.options.FrameShape;

/**
 * One photo cell of a collage layout: its id (the photo it shows), its rectangle in frame
 * coordinates, the shape its photo is clipped to and whether the user may work on it.
 */
public class LayoutCell {
    private final int id;
    private final float x, y, width, height;
    /**
     * NONE by default. The collage draws NONE, RECT and PATH_RECT alike as a rectangle rounded by
     * its corner setting.
     */
    private FrameShape shape = FrameShape.NONE;
    /**
     * A disabled cell is still drawn, but the collage ignores taps on it.
     */
    private boolean enabled = true;

    public LayoutCell(int id, float x, float y, float width, float height) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public FrameShape getShape() {
        return shape;
    }

    public void setShape(FrameShape shape) {
        this.shape = shape;
    }

    /**
     * Same as setShape.
     */
    public void setPath(FrameShape shape) {
        setShape(shape);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Editable and fixed are the layouts' other names for the enabled flag. */
    public void setEditable(boolean editable) {
        setEnabled(editable);
    }

    /**
     * setFixed(true) enables the cell just like setEditable(true). All three setters write the one
     * enabled flag, so the last call wins.
     */
    public void setFixed(boolean fixed) {
        setEnabled(fixed);
    }
}
