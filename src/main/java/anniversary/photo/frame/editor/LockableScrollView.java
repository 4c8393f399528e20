/*
 * A ScrollView whose scrolling can be switched off through setScrollingEnabled. When scrolling is
 * off, it neither takes touches away from its children nor accepts a new gesture itself.
 */
package anniversary.photo.frame.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is gated. A gesture that began while scrolling was enabled keeps
        // scrolling if scrolling is disabled partway through.
        return ev.getAction() == MotionEvent.ACTION_DOWN ? (scrollingEnabled && super.onTouchEvent(ev)) : super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
