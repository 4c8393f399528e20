/*
 * Lists the sticker kinds, each paired with a fixed label returned by getLabel; NONE carries an
 * empty label.
 */
package anniversary.libsticker.type;

public enum StickerType {
    NONE(""),
    TATTOO("Tattoo"),
    ANIME("EyesEmotion"),
    GHOSTY("Ghosty"),
    CROWN("Crown"),
    SIX_PACK("SixPack");

    private String label;

    StickerType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
