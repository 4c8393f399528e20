/*
 * Declares three constants, ROTATE, FLIP_V and FLIP_H, with no behaviour.
 */
package anniversary.photo.frame.editor.ui.options;

public enum TransformType {
    ROTATE,
    FLIP_V,
    FLIP_H
}
