/*
 * Gson fills the three fields by name. count stays the string as sent, and fields missing from the
 * JSON are null.
 */
package anniversary.photo.frame.editor.model;

/**
 * A sticker group of the sticker list API: its files are /Sticker/<folder>/1..count.webp.
 */
public class StickerGroup {
    private String name;
    private String folder;
    private String count;

    public String getName() {
        return name;
    }

    public String getFolder() {
        return folder;
    }

    public String getCount() {
        return count;
    }
}
