/*
 * Declares just two constants, BLUR and EFFECT, with no fields or methods.
 */
package anniversary.photo.frame.editor.ui.options;

public enum EffectType {
    BLUR, EFFECT
}
