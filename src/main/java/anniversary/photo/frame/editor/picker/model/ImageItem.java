/*
 * An immutable id and file path that can cross Intents as a Parcelable. The parcel holds the id
 * first and then the path, and the parcel constructor reads them back in that same order.
 */
package anniversary.photo.frame.editor.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image picked in the image picker; the result list travels under "ImagePickerImages".
 */
public class ImageItem implements Parcelable {
    private final long id;
    private final String path;

    public ImageItem(long id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * The read order must match writeToParcel; swapping the two reads would misread every item.
     */
    protected ImageItem(Parcel in) {
        id = in.readLong();
        path = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Parcel machinery looks up to rebuild single items and arrays
     * of them.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
