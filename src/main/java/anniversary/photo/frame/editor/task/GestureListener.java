/*
 * Three gesture kinds each report down, move and up phases, plus a double tap; every callback
 * receives the view being handled.
 */
package anniversary.photo.frame.editor.task;

import android.view.View;

/**
 * Touch, scale and rotate gestures on a sticker view.
 */
public interface GestureListener {
    void onDoubleTap(View view);

    void onRotateDown(View view);

    void onRotateMove(View view);

    void onRotateUp(View view);

    void onScaleDown(View view);

    void onScaleMove(View view);

    void onScaleUp(View view);

    void onTouchDown(View view);

    void onTouchMove(View view);

    void onTouchUp(View view);
}
