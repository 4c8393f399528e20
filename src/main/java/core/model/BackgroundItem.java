/*
 * A background list entry whose only state is the pickImage flag, false unless set.
 */
package core.model;

/**
 * An entry of the collage background list; the "pick image" entry opens the image picker.
 */
public class BackgroundItem {
    private boolean pickImage;

    public boolean isPickImage() {
        return pickImage;
    }
}
