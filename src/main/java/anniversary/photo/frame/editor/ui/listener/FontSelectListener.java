/*
 * Passes the font that was picked on to the editor as a Typeface.
 */
package anniversary.photo.frame.editor.ui.listener;

import android.graphics.Typeface;

/**
 * A font picked in ListFontAdapter.
 */
public interface FontSelectListener {
    void onTypefaceSelected(Typeface typeface);
}
