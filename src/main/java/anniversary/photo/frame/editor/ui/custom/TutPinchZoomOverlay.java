/*
 * Shows the pinch-zoom hint as a text view over the photo; a tap on it calls dismiss.
 */
package anniversary.photo.frame.editor.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The pinch-to-zoom hint laid over the photo; a tap or Back dismisses it.
 */
public class TutPinchZoomOverlay extends TextView {

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The whole hint is one click target, so a tap anywhere on it hides it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * dismiss only hides the hint; calling show afterwards brings it back.
     */
    public void dismiss() {
        hide();
    }
}
