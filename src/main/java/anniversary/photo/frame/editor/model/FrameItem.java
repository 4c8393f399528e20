package anniversary.photo.frame.editor.model;

import java.io.Serializable;

/**
 * A frame picked in a frame list; it travels in Intents as an extra.
 */
public class FrameItem implements Serializable {
}
