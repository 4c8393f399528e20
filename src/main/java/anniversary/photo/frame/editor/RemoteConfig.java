package anniversary.photo.frame.editor;

import anniversary.photo.frame.editor.model.AppInfo;

import core.util.PrefsHelper;

import java.util.List;

public class RemoteConfig {

    /**
     * Keys under which PrefsHelper stores the server values. domainUrl and privacyPolicyUrl below
     * are read with these keys.
     */
    public static String apiKeyPref = "api_key";
    public static String domainUrlPref = "domain_url";
    public static String privacyPolicyPref = "privacy_policy";
    public static String updateAppDataPref = "updateAppData";
    public static String adsDataPref = "adsData";
    public static String onAppUrlPref = "onAppUrl";
    public static String borderPref = "border";
    public static String overlayPref = "overlay";
    public static String texturePref = "texture";
    public static String showLoaderInAdPref = "showLoaderInAd";
    public static String borderCountPref = "border_count";
    public static String overlayCountPref = "overlay_count";
    public static String textureCountPref = "texture_count";
    public static String filmyCountPref = "filmy_count";
    public static String filterCountPref = "filter_count";
    public static String scratchCountPref = "scratch_count";
    /**
     * The server's frame categories, kept as the JSON array string it sends.
     */
    public static String framesPref = "frames";

    /**
     * These initializers read PrefsHelper, so PrefsHelper.init (called in
     * MainApplication.onCreate) must run before this class loads. Otherwise the stored values
     * cannot be read here.
     */
    public static String onAppUrlValue = PrefsHelper.getString("onAppUrl", "");
    public static String domainUrl = PrefsHelper.getString(domainUrlPref, "");
    public static String privacyPolicyUrl = PrefsHelper.getString(privacyPolicyPref, "");
    /**
     * The app's backend (API) address, ending in '/': the JVM property "server.url" if set, else
     * the server_url string.
     */
    public static String baseUrl = System.getProperty("server.url",
            MainApplication.getInstance().getString(R.string.server_url)).replaceAll("/+$", "") + "/";
    /**
     * Stays 0 until assigned, so an adapter sized from it shows no items until then.
     */
    public static int frameCount;


    /**
     * The frame and sticker templates take a folder name and a number. For example, folder "Rose"
     * with 3 formats "/Frame/%s/%d.webp" into "/Frame/Rose/3.webp". StickerAdapter prefixes
     * domainUrl in the same way.
     */
    public static String framePathFormat = "/Frame/%s/%d.webp";
    public static String frameThumbPathFormat = "/Frame_thumb/%s/%d.webp";
    public static String stickerPathFormat = "/Sticker/%s/%d.webp";
    /**
     * Unlike the others, this already contains domainUrl as read at class load (the start screen
     * assigns it again from the server's domain), so it must not be prefixed again.
     */
    public static String backgroundPathFormat = domainUrl + "/uploads/bg/background%d.png";
    /**
     * These templates take only a number. Formatting %d with a non-integer argument throws
     * IllegalFormatConversionException.
     */
    public static String borderPathFormat = "/border/%d.webp";
    public static String borderThumbPathFormat = "/border_thumb/%d.webp";
    public static String overlayPathFormat = "/overlays/%d.webp";
    public static String overlayThumbPathFormat = "/overlay_thumb/%d.webp";
    public static String texturePathFormat = "/texture/%d.webp";
    public static String textureThumbPathFormat = "/texture_thumb/%d.webp";
    public static String filmyPathFormat = "/filmyoverlay/%d.webp";
    public static String filmyThumbPathFormat = "/filmyoverlay_thumb/%d.webp";

    public static String filterPathFormat = "/filter/%d.webp";
    public static String filterThumbPathFormat = "/filter_thumb/%d.webp";
    public static String scratchPathFormat = "/scratches/%d.webp";
    public static String scratchThumbPathFormat = "/scratches_thumb/%d.webp";

    public static int overlayCount;
    public static int textureCount;
    public static int filmyCount;
    public static int filterCount;
    public static int scratchCount;

    /**
     * Each extension appears in lower and upper case, so a case-sensitive match accepts either.
     * Mixed case such as ".Png" is not listed.
     */
    public static String[] supportedImageExtensions = {".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"};


    public static List<AppInfo> ownApps;
}
