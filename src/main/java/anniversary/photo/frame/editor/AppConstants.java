/*
 * Holds app-wide storage paths, colors, file extensions and a few mutable values as static fields.
 * The photo and share folders are computed once at class load from the SDK level. Several more
 * folder paths are then built by appending to those two. cachedBitmap, lastImagePath and
 * frameRatio are plain mutable statics, so whichever code assigns them last determines what every
 * reader sees.
 */
package anniversary.photo.frame.editor;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class AppConstants {

    public static String fontPath = "fonts/f1.otf";
    public static String fontAssetPath = "fonts/f1.otf";
    public static String frameRatio = "";
    public static Bitmap cachedBitmap;
    public static String lastImagePath = "";
    /**
     * Entry 0 is the string "header" rather than a color. Every other entry is a six-digit RGB hex
     * value without a leading '#'.
     */
    public static final String[] colorPalette = {
            "header",
            "FFFFFF", "F5F5F5", "E0E0E0", "9E9E9E", "616161", "212121",
            "FFF9C4", "FFF176", "FFEB3B", "FBC02D", "F57F17",
            "FFECB3", "FFD54F", "FFC107", "FFA000", "FF6F00",
            "FFCCBC", "FF8A65", "FF5722", "E64A19", "BF360C",
            "F0F4C3", "DCE775", "CDDC39", "AFB42B", "827717",
            "DCEDC8", "AED581", "8BC34A", "689F38", "33691E",
            "C8E6C9", "81C784", "4CAF50", "388E3C", "1B5E20",
            "B2DFDB", "4DB6AC", "009688", "00796B", "004D40",
            "B2EBF2", "4DD0E1", "00BCD4", "0097A7", "006064",
            "BBDEFB", "64B5F6", "2196F3", "1976D2", "0D47A1",
            "C5CAE9", "7986CB", "3F51B5", "303F9F", "1A237E",
            "D1C4E9", "9575CD", "673AB7", "512DA8", "311B92",
            "E1BEE7", "BA68C8", "9C27B0", "7B1FA2", "4A148C",
            "F8BBD0", "F06292", "E91E63", "C2185B", "880E4F"};

    /**
     * Static fields initialize in textual order, so these two must stay above the fields that
     * concatenate them. Moved below, those fields could not refer to them by simple name.
     */
    public static String photoFolder = buildPhotoFolder();
    public static String shareFolder = buildShareFolder();
    public static final String fontsFolder = photoFolder + ".Fonts";
    /**
     * domainUrl is read when this class initializes; the start screen assigns this again once the
     * server's domainUrl is known.
     */
    public static String fontDownloadFolder = RemoteConfig.domainUrl + "/font/";
    public static final String shareNoMediaFile = shareFolder + ".nomedia";
    /**
     * Example: on API 30 and later this is the DCIM path plus "/AnniversaryPhotoFrame/.IMG/".
     * framesFolder then appends "Frames" with no trailing slash.
     */
    public static final String imageFolder = photoFolder + ".IMG/";
    public static final String imageNoMediaFile = imageFolder + ".nomedia";
    public static String[] mediaExtensions = {"jpg", "png", "gif", "jpeg", "mp4"};
    public final static List<String> storagePermissions = Arrays.asList(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    );
    public final static String framesFolder = imageFolder + "Frames";
    public static String[] defaultBackgroundColors = {"#f5f5f5", "#e7e7e7"};


    public static String buildShareFolder() {
        // Android 11 (API R) and later use the public DCIM directory. Earlier versions return a
        // fixed relative path string with no leading slash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/AnniversaryPhotoFrame/" + ".Share/";

        } else {
            return "mnt/sdcard/.Share/";
        }
    }

    public static String buildPhotoFolder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/AnniversaryPhotoFrame/";

        } else {
            return "mnt/sdcard/AnniversaryPhotoFrame/";
        }
    }
}
