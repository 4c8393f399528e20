/*
 * A fluent builder collects picker settings as extras on one Intent aimed at ImagePickerActivity,
 * and start launches that Intent for a result with the stored request code. create and with both
 * return a fresh Builder. Each setter returns the same builder, so calls chain in any order before
 * start.
 */
package anniversary.photo.frame.editor.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import anniversary.photo.frame.editor.picker.model.ImageItem;

import java.util.ArrayList;

/**
 * Opens ImagePickerActivity for a result; the picked images come back as an
 * ArrayList&lt;ImageItem&gt; under EXTRA_IMAGES.
 */
public class ImagePicker {
    /**
     * The receiver reads the picked list under this key with getParcelableArrayListExtra in
     * onActivityResult.
     */
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Activity activity) {
        // Same as create: both give a new Builder bound to the activity.
        return create(activity);
    }

    /**
     * Settings travel to the screen as extras. This plain picker shows one grid of every image:
     * folders, the camera, a save path, icon and progress colours are not part of it, and the
     * callers pre-select no images, so those setters change nothing.
     */
    public static class Builder {
        private final Activity activity;
        /**
         * One Intent is built up across all setter calls; calling start twice launches it twice
         * with the same extras.
         */
        private final Intent intent;
        /**
         * Stays 0 when setRequestCode is never called, and the result then arrives with request
         * code 0.
         */
        private int requestCode;

        Builder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, ImagePickerActivity.class);
        }

        /**
         * The picker parses colour strings with Color.parseColor, so each must be in a form it
         * accepts, such as #RRGGBB; an unparsable value makes the picker throw when it opens.
         */
        public Builder setToolbarColor(String color) {
            intent.putExtra("toolbarColor", color);
            return this;
        }

        public Builder setStatusBarColor(String color) {
            intent.putExtra("statusBarColor", color);
            return this;
        }

        public Builder setToolbarTextColor(String color) {
            intent.putExtra("toolbarTextColor", color);
            return this;
        }

        public Builder setBackgroundColor(String color) {
            intent.putExtra("backgroundColor", color);
            return this;
        }

        public Builder setImageTitle(String title) {
            intent.putExtra("imageTitle", title);
            return this;
        }

        public Builder setDoneTitle(String title) {
            intent.putExtra("doneTitle", title);
            return this;
        }

        /**
         * Shown as a short toast when a tap in multiple mode would go past maxSize.
         */
        public Builder setLimitMessage(String message) {
            intent.putExtra("limitMessage", message);
            return this;
        }

        /**
         * With false, the default, the picker returns on the first tap. With true, taps toggle
         * images and the Done button is shown.
         */
        public Builder setMultipleMode(boolean multipleMode) {
            intent.putExtra("multipleMode", multipleMode);
            return this;
        }

        public Builder setKeepScreenOn(boolean keepScreenOn) {
            intent.putExtra("keepScreenOn", keepScreenOn);
            return this;
        }

        /**
         * Checked only in multiple mode; without this extra the limit is Integer.MAX_VALUE.
         */
        public Builder setMaxSize(int maxSize) {
            intent.putExtra("maxSize", maxSize);
            return this;
        }

        /**
         * Kept in the builder instead of the Intent because it is an argument of
         * startActivityForResult.
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setSelectedImages(ArrayList<ImageItem> images) {
            return this;
        }

        public Builder setToolbarIconColor(String color) {
            return this;
        }

        public Builder setProgressBarColor(String color) {
            return this;
        }

        public Builder setFolderTitle(String title) {
            return this;
        }

        public Builder setSavePath(String path) {
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setAlwaysShowDoneButton(boolean alwaysShow) {
            return this;
        }

        public void start() {
            // The result goes to this activity's onActivityResult; RESULT_CANCELED comes back when
            // nothing was picked.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
