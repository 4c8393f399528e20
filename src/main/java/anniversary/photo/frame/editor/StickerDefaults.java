/*
 * Supplies a constant default sticker group index; getDefaultId always returns 0, the first group.
 */
package anniversary.photo.frame.editor;

/**
 * Defaults handed to the sticker screen.
 */
public class StickerDefaults {

    /**
     * Index of the sticker group shown first ("DEFAULT_ID").
     */
    public static int getDefaultId() {
        return 0;
    }
}
