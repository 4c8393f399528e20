/*
 * Single callback that hands the finished text and its style back as one FontStyle.
 */
package anniversary.photo.frame.editor.ui.listener;

import anniversary.photo.frame.editor.model.FontStyle;

/**
 * The text and style applied in DialogInputText.
 */
public interface TextInputListener {
    void onTextDone(FontStyle fontStyle);
}
