/*
 * A mutable value holder for a text sticker's content and look. Each setter replaces one field and
 * nothing is validated, so out-of-range style or align codes are stored exactly as given.
 */
package anniversary.photo.frame.editor.model;

import android.graphics.Typeface;

/**
 * Text and look of a text sticker. textStyle: 0 regular, 1 bold, 2 italic, 3 underline, 4 strike;
 * textAlign: 1 left, 0 centre, 2 right.
 */
public class FontStyle {
    private String text;
    private int textAlign;
    /**
     * A new instance has 0 in every int field, so a fresh FontStyle is regular and centred, with
     * colour ints of 0.
     */
    private int textColor;
    private int textStyle;
    /**
     * Stays null until set, and text is likewise null by default.
     */
    private Typeface typeface;
    private int bgColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
