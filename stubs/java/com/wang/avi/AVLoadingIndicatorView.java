// Small working replacement for AVLoadingIndicatorView: not the original library; only the members
// this app calls. Draws a ring of dots fading in turn while shown; every indicator name gets that
// one animation.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    /** Every indicator name gets the one ring-of-dots animation. */
    public void setIndicator(String indicator) {
        step = 0;
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float dot = size / 10;
        float ring = size / 2 - dot;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            paint.setAlpha(255 - 200 * ((step - i + DOTS) % DOTS) / DOTS);
            canvas.drawCircle(getWidth() / 2f + ring * (float) Math.cos(angle),
                    getHeight() / 2f + ring * (float) Math.sin(angle), dot, paint);
        }
        if (getVisibility() == VISIBLE) {
            step = (step + 1) % DOTS;
            postInvalidateDelayed(100);
        }
    }
}
