/*
 * A read-only record parsed from the server's settings. It is Serializable, so it can be put into
 * an Intent as an extra.
 */
package anniversary.photo.frame.editor.model;

import java.io.Serializable;

/**
 * A frame category of the server's settings ("frames"). framePath is an aspect ratio key such as
 * "16:9", frameNumber the count of frames in folder, imageName a thumbnail path under domainUrl.
 */
public class FrameCategory implements Serializable {
    private String categoryId;
    private String title;
    private String imageName;
    private String framePath;
    private String folder;
    /**
     * Kept as the server's string, so it must be parsed to an int before use as a count.
     */
    private String frameNumber;
    /**
     * width and height default to 0 when the settings omit them.
     */
    private int width;
    private int height;

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }

    public String getFramePath() {
        return framePath;
    }

    public String getFolder() {
        return folder;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
