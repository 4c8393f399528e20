/*
 * A read-only data holder: Gson sets the private fields by reflection, and only getters are
 * exposed.
 */
package anniversary.photo.frame.editor.model;

/**
 * One of the maker's own apps, as the server's "getapps" answer and pref "ALL_APPS" hold it (Gson
 * reads the fields by these names).
 */
public class AppInfo {
    /**
     * Any field absent from the JSON stays null, so callers must expect null from every getter.
     */
    private String appName;
    private String appDescription;
    private String packageName;
    private String iconName;
    private String nativeImageName;

    public String getAppName() {
        return appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconName() {
        return iconName;
    }

    public String getNativeImageName() {
        return nativeImageName;
    }
}
