/*
 * Keeps the photos (items) and the layout cells (cells) in parallel: a cell's id indexes items.
 * All drawing happens in viewBorder's onDraw after the canvas is scaled from frame units to view
 * pixels. init must run first, since it sets the frame size, the photo count and the cells; later
 * layout changes rebuild cells from GridShapes using the current size and count. Edits change a
 * container's rotation, scale or flips and invalidate viewBorder, while this FrameLayout's own
 * onDraw paints the background underneath. Held-button rotate and zoom share one repeating
 * Runnable, so starting either one stops the other.
 */
package anniversary.photo.frame.editor.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import anniversary.photo.frame.editor.BitmapUtils;
import anniversary.photo.frame.editor.model.LayoutCell;
import anniversary.photo.frame.editor.ui.layout.GridShapes;
import anniversary.photo.frame.editor.ui.listener.CollageListener;
import anniversary.photo.frame.editor.ui.options.FrameShape;
import anniversary.photo.frame.editor.ui.options.ProjectType;
import anniversary.photo.frame.editor.ui.options.RotateDirection;
import anniversary.photo.frame.editor.ui.options.ZoomDirection;

/**
 * The collage canvas. Photo i is shown in the cell with id i of the chosen layout (GridShapes: the
 * photo count and the 1-based layout index), centre-cropped and clipped to the cell's shape; the
 * space between cells and the corner radius shrink and round the cells, and the background colour
 * or bitmap shows behind them. The cells are drawn by a child view (getViewBorder) that the border
 * size scales about the centre. A tap selects the cell under it and highlights it; replace, rotate,
 * flip and zoom act on the last selected cell (the first one before any tap), also after the
 * highlight is cleared.
 */
public class ManagerCollage extends FrameLayout {
    /**
     * Upper bounds reported to the corner and space sliders through getMaxProgressCorner and
     * getMaxProgressSpace.
     */
    private static final int MAX_CORNER = 100;
    private static final int MAX_SPACE = 100;
    /**
     * A child that fills this layout and draws every cell. Its scale, set by setBorderSize, is
     * also undone when taps are mapped in onTouchEvent.
     */
    private final View viewBorder;
    /**
     * Posts the rotate and zoom repeats on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill for cells that have no photo.
     */
    private final Paint emptyPaint = new Paint();
    private CollageListener listener;
    /**
     * One container per photo slot, where the index equals the cell id. init and
     * changeCollageCount swap in a new list, and drawCells and target read it through a local
     * reference.
     */
    private ArrayList<CollageItemContainer> items = new ArrayList<>();
    private ArrayList<LayoutCell> cells = new ArrayList<>();
    /**
     * Cells built by prepareLayout and waiting for applyLayout; null when none are pending.
     */
    private ArrayList<LayoutCell> preparedCells;
    /**
     * Frame coordinates use these units, not pixels. Starting at 1 keeps the divisions in
     * cellRect, drawCells and onTouchEvent off zero before init.
     */
    private float frameWidth = 1;
    private float frameHeight = 1;
    private int count;
    private int index;
    /**
     * selected is the cell that edits act on and highlighted is the cell that is outlined; both
     * are cell ids, and -1 means none.
     */
    private int selected = -1;
    private int highlighted = -1;
    private boolean showBorder;
    private int corner;
    private int space;
    private int backgroundColor = Color.TRANSPARENT;
    private Bitmap backgroundBitmap;
    /**
     * The step currently repeating, or null; it is removed before a new one is posted.
     */
    private Runnable repeater;

    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.RED);
        emptyPaint.setColor(0x40000000);
        viewBorder = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawCells(canvas);
            }
        };
        addView(viewBorder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Lays count photo cells of layout index out on a width x width canvas, photo i from paths (a
     * missing path leaves its cell empty). Safe off the UI thread: it decodes the photos there.
     */
    public void init(Activity activity, int width, ArrayList<String> paths, int count, int index,
                     ProjectType type, CollageListener listener) {
        this.listener = listener;
        this.count = count;
        this.index = index;
        // Set before the containers are built, because each photo is decoded at about frameWidth
        // pixels wide.
        frameWidth = frameHeight = width;
        // Collages start with a space of 10 between cells, while a single photo gets none.
        space = count > 1 ? 10 : 0;
        ArrayList<CollageItemContainer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Missing or extra paths give empty containers, so after init items has exactly count
            // entries.
            list.add(new CollageItemContainer(paths != null && i < paths.size() ? paths.get(i) : null));
        }
        items = list;
        cells = buildCells(index);
        selected = highlighted = -1;
        // postInvalidate is used instead of invalidate because init may run off the UI thread.
        viewBorder.postInvalidate();
    }

    public View getViewBorder() {
        return viewBorder;
    }

    public int getCorner() {
        return corner;
    }

    public int getSpace() {
        return space;
    }

    public int getMaxProgressCorner() {
        return MAX_CORNER;
    }

    public int getMaxProgressSpace() {
        return MAX_SPACE;
    }

    /** The cells of another layout, built off the UI thread; applyLayout shows them. */
    public void prepareLayout(int index) {
        // The index is recorded immediately, so a later changeCollageCount or setFrameSize builds
        // this layout even before applyLayout runs.
        this.index = index;
        preparedCells = buildCells(index);
    }

    public void applyLayout() {
        // Does nothing when no layout is pending, and the prepared list is used only once.
        if (preparedCells != null) {
            cells = preparedCells;
            preparedCells = null;
            viewBorder.invalidate();
        }
    }

    /** Frame mode: the frame now has count photo cells in layout index; photos kept by position. */
    public void changeCollageCount(int count, int index) {
        // Works on a copy, then swaps it in. Example: going from 3 photos to 5 adds two empty
        // slots, and going to 2 drops the last photo.
        ArrayList<CollageItemContainer> list = new ArrayList<>(items);
        while (list.size() < count) {
            list.add(new CollageItemContainer(null));
        }
        while (list.size() > count) {
            list.remove(list.size() - 1);
        }
        items = list;
        this.count = count;
        // With the selection reset, edits go back to the first photo until the next tap.
        selected = highlighted = -1;
        changeCollageIndex(index);
    }

    public void changeCollageIndex(int index) {
        this.index = index;
        cells = buildCells(index);
        viewBorder.invalidate();
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        // Rebuilds the cells for the new size, while the photos keep the width they were decoded
        // at.
        changeCollageIndex(index);
    }

    public void replaceImage(String path) {
        // The whole container is replaced, so the new photo starts unrotated, unflipped and at 1x
        // zoom.
        CollageItemContainer item = target();
        if (item != null) {
            items.set(items.indexOf(item), new CollageItemContainer(path));
            viewBorder.invalidate();
        }
    }

    public void rotateItemRight() {
        turn(90);
    }

    public void rotateItemLeft() {
        turn(-90);
    }

    /** Turns the photo 2 degrees every 30 ms until stopRotate. */
    public void rotateFrame(final RotateDirection direction) {
        repeat(new Runnable() {
            @Override
            public void run() {
                // 2° per 30 ms step, or about 67° a second while held.
                turn(direction == RotateDirection.ROTATE_R ? 2 : -2);
            }
        });
    }

    public void stopRotate() {
        // Passing null only cancels the pending step.
        repeat(null);
    }

    /** Zooms the photo by 0.05 every 30 ms, within 1x..8x, until stopZoom. */
    public void zoom(final ZoomDirection direction) {
        repeat(new Runnable() {
            @Override
            public void run() {
                CollageItemContainer item = target();
                if (item != null) {
                    float step = direction == ZoomDirection.ZOOM_IN ? 0.05F : -0.05F;
                    // Example: at 7.98x a zoom-in step gives 8.0x, the cap. Zooming out stops at
                    // 1x, the plain centre-crop fit.
                    item.scale = Math.max(1.0F, Math.min(8.0F, item.scale + step));
                    viewBorder.invalidate();
                }
            }
        });
    }

    public void stopZoom() {
        repeat(null);
    }

    public void flipHorizontal() {
        CollageItemContainer item = target();
        if (item != null) {
            item.flipHorizontal = !item.flipHorizontal;
            viewBorder.invalidate();
        }
    }

    public void flipVertical() {
        CollageItemContainer item = target();
        if (item != null) {
            item.flipVertical = !item.flipVertical;
            viewBorder.invalidate();
        }
    }

    /** Size in percent of the canvas the cells take (100 = all of it). */
    public void setBorderSize(int size) {
        // Sizes below 1 count as 1, that is 1%. Example: 90 shrinks the cells to 90% about the
        // view's centre and shows the background around them.
        float scale = Math.max(1, size) / 100F;
        viewBorder.setScaleX(scale);
        viewBorder.setScaleY(scale);
    }

    public void setCorner(int corner) {
        this.corner = corner;
        viewBorder.invalidate();
    }

    public void setSpace(int space) {
        this.space = space;
        viewBorder.invalidate();
    }

    public void setBackgroundColorCollage(int color) {
        backgroundColor = color;
        // Setting a colour clears any background bitmap, since onDraw draws the bitmap whenever
        // one is set.
        backgroundBitmap = null;
        // This view draws the background, not viewBorder, so this view is the one invalidated.
        invalidate();
    }

    public void setBackgroundBitmapCollage(Bitmap bitmap) {
        backgroundBitmap = bitmap;
        invalidate();
    }

    public void showItemBorder(boolean show) {
        showBorder = show;
        viewBorder.invalidate();
    }

    /** The cell shown as selected (null: none); actions still go to the last tapped cell. */
    public void setCollageItemContainerIsSelected(CollageItemContainer item) {
        // indexOf of null or of a container not in the list gives -1, which removes the outline.
        highlighted = items.indexOf(item);
        viewBorder.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap != null) {
            // The bitmap is stretched over the whole view, ignoring its aspect ratio.
            canvas.drawBitmap(backgroundBitmap, null, new RectF(0, 0, getWidth(), getHeight()), paint);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    /**
     * A tap selects the enabled cell under it (the last one drawn there) and tells the listener.
     * Without cells (the single-photo editor) touches pass on to the zoom layout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float scale = viewBorder.getScaleX();
            // Undoes viewBorder's scale about the centre, then maps view pixels to frame units.
            // Example: a 1000 px view, a 500-unit frame, border scale 0.5 and a tap at x=750 give
            // (500 + 250/0.5) * 500/1000 = 500.
            float x = (getWidth() / 2F + (event.getX() - getWidth() / 2F) / scale) * frameWidth / getWidth();
            float y = (getHeight() / 2F + (event.getY() - getHeight() / 2F) / scale) * frameHeight / getHeight();
            // Cells are scanned from last to first, so the cell drawn on top wins where cells
            // overlap.
            for (int i = cells.size() - 1; i >= 0; i--) {
                LayoutCell cell = cells.get(i);
                // Cells whose id has no photo slot are ignored.
                if (cell.isEnabled() && cell.getId() < items.size() && cellRect(cell).contains(x, y)) {
                    // wasSelected tells the listener whether this was a second tap on the cell
                    // that was already outlined.
                    boolean wasSelected = highlighted == cell.getId();
                    selected = highlighted = cell.getId();
                    showItemBorder(true);
                    if (listener != null) {
                        listener.onCollageTouched(wasSelected);
                    }
                    break;
                }
            }
        }
        // Consuming events only when cells exist lets an empty collage pass touches on. Returning
        // true for the down event is also what makes ACTION_UP arrive here.
        return !cells.isEmpty();
    }

    private ArrayList<LayoutCell> buildCells(int index) {
        ArrayList<LayoutCell> list = new GridShapes(frameWidth, frameHeight).buildLayout(count, index);
        // A null result from GridShapes becomes an empty list, so the draw and touch loops need no
        // null check.
        return list != null ? list : new ArrayList<LayoutCell>();
    }

    private CollageItemContainer target() {
        ArrayList<CollageItemContainer> list = items;
        // Falls back to the first photo before any tap or after a reset, and gives null only when
        // there are no photos.
        return selected >= 0 && selected < list.size() ? list.get(selected) : list.isEmpty() ? null : list.get(0);
    }

    private void turn(float degrees) {
        CollageItemContainer item = target();
        if (item != null) {
            // Kept within 0..360. Example: a left turn from 0 gives (0 - 90 + 360) % 360 = 270,
            // and a 2° step from 350 gives 712 % 360 = 352.
            item.rotation = (item.rotation + degrees + 360) % 360;
            viewBorder.invalidate();
        }
    }

    private void repeat(final Runnable step) {
        // Cancels the previous repeat, so a new rotate or zoom replaces whatever was running.
        handler.removeCallbacks(repeater);
        repeater = step == null ? null : new Runnable() {
            @Override
            public void run() {
                step.run();
                handler.postDelayed(this, 30);
            }
        };
        if (repeater != null) {
            // The first step runs at once, then again every 30 ms until it is replaced or
            // cancelled.
            repeater.run();
        }
    }

    // The cell's rectangle on the canvas: the cells are fitted into the canvas less half the space
    // at each edge, then each is inset by half the space, so cells and edges are space apart.
    private RectF cellRect(LayoutCell cell) {
        // Example: a 1000-unit frame with space 10 gives a gap of 10 and sx of 0.99. A cell at x
        // 0..500 becomes 10..495 and its neighbour at 500..1000 becomes 505..990, so there are 10
        // units between the cells and at each edge.
        float gap = space * Math.min(frameWidth, frameHeight) / 1000F;
        float sx = (frameWidth - gap) / frameWidth;
        float sy = (frameHeight - gap) / frameHeight;
        return new RectF(cell.getX() * sx + gap, cell.getY() * sy + gap,
                (cell.getX() + cell.getWidth()) * sx, (cell.getY() + cell.getHeight()) * sy);
    }

    private Path cellPath(LayoutCell cell, RectF rect) {
        FrameShape shape = cell.getShape();
        if (shape == FrameShape.NONE || shape == FrameShape.RECT || shape == FrameShape.PATH_RECT) {
            // A corner of 100 rounds with half the shorter side, turning a square cell into a
            // circle; 0 gives sharp corners.
            float radius = corner / 200F * Math.min(rect.width(), rect.height());
            Path path = new Path();
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            return path;
        }
        // Other shapes supply their own outline for the cell's rectangle, and the corner setting
        // does not affect them.
        return shape.toPath(rect.left, rect.top, rect.width(), rect.height());
    }

    private void drawCells(Canvas canvas) {
        // From here on everything is drawn in frame units.
        canvas.scale(viewBorder.getWidth() / frameWidth, viewBorder.getHeight() / frameHeight);
        ArrayList<CollageItemContainer> list = items;
        for (LayoutCell cell : cells) {
            RectF rect = cellRect(cell);
            Path path = cellPath(cell, rect);
            CollageItemContainer item = cell.getId() < list.size() ? list.get(cell.getId()) : null;
            // Containers without a bitmap, like cells without a container, are drawn as the tinted
            // shape.
            if (item == null || item.bitmap == null) {
                canvas.drawPath(path, emptyPaint);
            } else {
                canvas.save();
                canvas.clipPath(path);
                // Canvas transforms act on the bitmap in reverse order: it is centred on the
                // origin, fitted, rotated, mirrored and zoomed, then moved to the cell's centre,
                // all inside the clipped shape.
                canvas.translate(rect.centerX(), rect.centerY());
                canvas.scale(item.flipHorizontal ? -item.scale : item.scale, item.flipVertical ? -item.scale : item.scale);
                canvas.rotate(item.rotation);
                // At 90° or 270° the bitmap's width lies along the cell's height, so the fit
                // compares swapped sides. A free rotation of 46° rounds to 1 and counts as turned.
                boolean turned = Math.round(item.rotation / 90) % 2 == 1;
                Bitmap bitmap = item.bitmap;
                // The larger ratio makes the bitmap cover the cell, a centre crop. Example: a
                // 400x200 bitmap in a 100x100 cell scales by max(0.25, 0.5) = 0.5 to 200x100, and
                // its sides are clipped.
                float fit = Math.max((turned ? rect.height() : rect.width()) / bitmap.getWidth(),
                        (turned ? rect.width() : rect.height()) / bitmap.getHeight());
                canvas.scale(fit, fit);
                canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2F, -bitmap.getHeight() / 2F, paint);
                canvas.restore();
            }
            // The outline is drawn after the photo, so it stays on top of it.
            if (showBorder && cell.getId() == highlighted) {
                canvas.drawPath(path, borderPaint);
            }
        }
    }

    /** One photo of the collage and how it is turned, mirrored and zoomed in its cell. */
    public class CollageItemContainer {
        /**
         * Decoded once when the container is created, and null for an empty slot.
         */
        final Bitmap bitmap;
        float rotation;
        /**
         * 1 is the plain centre-crop fit, and zoom keeps the value within 1..8.
         */
        float scale = 1;
        boolean flipHorizontal;
        boolean flipVertical;

        CollageItemContainer(String path) {
            // Reduced by a power of two to about the canvas width, and turned upright.
            bitmap = path == null ? null : BitmapUtils.loadScaledBitmap(path, (int) frameWidth);
        }
    }
}
