// Small working replacement for the sticker view library's BitmapStickerIcon: not the original
// library; only the members this app calls. A handle drawn at one corner of the current sticker.
package anniversary.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public int getGravity() {
        return gravity;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    /** Draws the icon centred on (x, y) with the given size. */
    void draw(Canvas canvas, float x, float y, float size) {
        float r = size / 2;
        drawable.setBounds((int) (x - r), (int) (y - r), (int) (x + r), (int) (y + r));
        drawable.draw(canvas);
    }
}
