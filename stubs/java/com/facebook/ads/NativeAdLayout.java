// Stand-in for Facebook Audience Network 6.x NativeAdLayout: not the real SDK; a plain frame.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
