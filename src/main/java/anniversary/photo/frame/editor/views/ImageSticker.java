package anniversary.photo.frame.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import anniversary.photo.frame.editor.task.GestureListener;

/**
 * A picture sticker view: shows its bitmap at its own size.
 */
public class ImageSticker extends BaseSticker {
    private Bitmap bitmap;

    public interface ImageStickerListener extends GestureListener {
    }

    public ImageSticker(Context context) {
        super(context);
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    public void setStickerListener(ImageStickerListener listener) {
        setGestureListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        super.onDraw(canvas);
    }
}
