// Small working replacement for the ColorPickerPreference library's ColorPickerDialog: not the
// original library; only the members this app calls. A dialog with a saturation/value square, a hue
// bar, an optional alpha bar and a preview strip; OK reports the picked colour.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Shows one PickerView above an OK button that passes the picked colour to the listener and then
 * closes the dialog. The library's dialog works differently: it shows separate panels for the old
 * and new colours and reports the colour when the new-colour panel is tapped, while this stub has
 * only a preview strip and an OK button.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final PickerView picker;
    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        picker = new PickerView(context, initialColor);
        int size = (int) (280 * context.getResources().getDisplayMetrics().density);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorChanged(picker.getColor());
                }
                dismiss();
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(picker, new LinearLayout.LayoutParams(size, size));
        root.addView(ok, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setAlphaSliderVisible(boolean visible) {
        picker.alphaVisible = visible;
        picker.invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    static class PickerView extends View {
        private static final int NONE = 0, SV = 1, HUE = 2, ALPHA = 3;
        private final float[] hsv = new float[3];
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float bar;
        private final RectF svRect = new RectF();
        private final RectF hueRect = new RectF();
        private final RectF alphaRect = new RectF();
        private final RectF previewRect = new RectF();
        private int alpha;
        private int dragging = NONE;
        boolean alphaVisible;

        PickerView(Context context, int color) {
            super(context);
            bar = 24 * context.getResources().getDisplayMetrics().density;
            Color.colorToHSV(color, hsv);
            alpha = Color.alpha(color);
        }

        int getColor() {
            return Color.HSVToColor(alphaVisible ? alpha : 255, hsv);
        }

        private void layoutRects() {
            float pad = bar / 3;
            float bottom = getHeight() - pad - bar - pad;
            previewRect.set(pad, bottom + pad, getWidth() - pad, getHeight() - pad);
            if (alphaVisible) {
                alphaRect.set(pad, bottom - bar, getWidth() - pad, bottom);
                bottom -= bar + pad;
            }
            hueRect.set(getWidth() - pad - bar, pad, getWidth() - pad, bottom);
            svRect.set(pad, pad, hueRect.left - pad, bottom);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            layoutRects();
            int pure = Color.HSVToColor(new float[]{hsv[0], 1, 1});
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pure, Shader.TileMode.CLAMP));
            canvas.drawRect(svRect, paint);
            paint.setShader(new LinearGradient(0, svRect.top, 0, svRect.bottom, 0, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(svRect, paint);
            int[] hues = new int[7];
            for (int i = 0; i < 7; i++) {
                hues[i] = Color.HSVToColor(new float[]{360 - i * 60, 1, 1});
            }
            paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(hueRect, paint);
            int opaque = Color.HSVToColor(hsv);
            if (alphaVisible) {
                paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque & 0x00ffffff, opaque, Shader.TileMode.CLAMP));
                canvas.drawRect(alphaRect, paint);
            }
            paint.setShader(null);
            paint.setColor(getColor());
            canvas.drawRect(previewRect, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(bar / 8);
            paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(svRect.left + hsv[1] * svRect.width(), svRect.top + (1 - hsv[2]) * svRect.height(), bar / 3, paint);
            paint.setColor(Color.BLACK);
            float hueY = hueRect.top + (1 - hsv[0] / 360f) * hueRect.height();
            canvas.drawLine(hueRect.left, hueY, hueRect.right, hueY, paint);
            if (alphaVisible) {
                float alphaX = alphaRect.left + alpha / 255f * alphaRect.width();
                canvas.drawLine(alphaX, alphaRect.top, alphaX, alphaRect.bottom, paint);
            }
        }

        private static float fraction(float value, float start, float length) {
            return Math.max(0, Math.min(1, (value - start) / length));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            layoutRects();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragging = svRect.contains(x, y) ? SV : hueRect.contains(x, y) ? HUE
                        : alphaVisible && alphaRect.contains(x, y) ? ALPHA : NONE;
            }
            if (dragging == SV) {
                hsv[1] = fraction(x, svRect.left, svRect.width());
                hsv[2] = 1 - fraction(y, svRect.top, svRect.height());
            } else if (dragging == HUE) {
                hsv[0] = 360 * (1 - fraction(y, hueRect.top, hueRect.height()));
            } else if (dragging == ALPHA) {
                alpha = Math.round(255 * fraction(x, alphaRect.left, alphaRect.width()));
            }
            invalidate();
            return true;
        }
    }
}
