/*
 * Draws a FontStyle as a padded text block, on top of the drag, pinch and border behaviour of its
 * base class. setTextInfo turns the style into paint settings and drops the old StaticLayout. The
 * requestLayout it issues brings onMeasure, which builds a new layout sized to the text and to the
 * width the parent allows. onDraw then paints the background, the layout and finally the border.
 */
package anniversary.photo.frame.editor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import anniversary.photo.frame.editor.model.FontStyle;
import anniversary.photo.frame.editor.task.GestureListener;

/**
 * A text sticker view: draws the text of its FontStyle with its colours, typeface, style
 * (0 regular, 1 bold, 2 italic, 3 underline, 4 strike) and alignment (1 left, 0 centre, 2 right).
 */
public class TextSticker extends BaseSticker {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private final int padding;
    private FontStyle textInfo;
    /**
     * Built only in onMeasure and null from setTextInfo until the next measure, so onDraw draws no
     * text in between.
     */
    private StaticLayout layout;

    public interface TextStickerListener extends GestureListener {
    }

    public TextSticker(Context context) {
        super(context);
        // Fixed 24sp text; pinching scales the whole view, not this size.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        // 8dp on every side, counted into the measured size and covered by the background.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * textInfo must be non-null, since its style and colours are read straight away.
     */
    public void setTextInfo(FontStyle textInfo) {
        this.textInfo = textInfo;
        int style = textInfo.getTextStyle();
        // Styles 3 and 4 keep the normal weight and only add a line; any other value gives plain
        // text.
        textPaint.setTypeface(Typeface.create(textInfo.getTypeface(),
                style == 1 ? Typeface.BOLD : style == 2 ? Typeface.ITALIC : Typeface.NORMAL));
        textPaint.setUnderlineText(style == 3);
        textPaint.setStrikeThruText(style == 4);
        textPaint.setColor(textInfo.getTextColor());
        bgPaint.setColor(textInfo.getBgColor());
        layout = null;
        requestLayout();
        invalidate();
    }

    public FontStyle getTextInfo() {
        return textInfo;
    }

    public void setStickerListener(TextStickerListener listener) {
        setGestureListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no FontStyle yet, the empty text measures as just the padding.
        String text = textInfo == null ? "" : textInfo.getText();
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            // Wraps within the parent's limit: text needing 500 px with 400 px offered and 24 px
            // padding gets a 352 px layout and wraps. The minimum of 1 px still gives a valid
            // layout when the limit is tiny.
            width = Math.max(1, Math.min(width, View.MeasureSpec.getSize(widthMeasureSpec) - 2 * padding));
        }
        int align = textInfo == null ? 0 : textInfo.getTextAlign();
        // Alignment shows only on wrapped text; otherwise the layout is exactly as wide as the
        // text.
        layout = new StaticLayout(text, textPaint, width, align == 1 ? Layout.Alignment.ALIGN_NORMAL
                : align == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        setMeasuredDimension(width + 2 * padding, layout.getHeight() + 2 * padding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        if (layout != null) {
            canvas.save();
            canvas.translate(padding, padding);
            layout.draw(canvas);
            canvas.restore();
        }
        // Called last so the selection border is drawn over the background and the text.
        super.onDraw(canvas);
    }
}
