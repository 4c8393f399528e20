// Small working replacement for Android-SpinKit's SpinKitView: not the original library; only the
// members this app uses (a loading spinner shown and hidden by visibility). It is the platform's
// indeterminate spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    /**
     * SpinKit style and colour attributes in attrs are ignored.
     */
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
