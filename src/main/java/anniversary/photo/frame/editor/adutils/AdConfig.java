/*
 * Holds one ad placement as Gson reads it from the JSON keys show, placement_name, google_id and
 * facebook_id, each exposed through a read-only getter; getAdProvider returns the show value and
 * getAdName the placement_name value.
 */
package anniversary.photo.frame.editor.adutils;

public class AdConfig {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("show")
    private String show;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("placement_name")
    private String placementName;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("google_id")
    private String googleId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("facebook_id")
    private String facebookId;

    public String getFacebookAdId() {
        return facebookId;
    }

    public String getGoogleAdId() {
        return googleId;
    }

    public String getAdName() {
        return placementName;
    }

    public String getAdProvider() {
        return show;
    }
}
