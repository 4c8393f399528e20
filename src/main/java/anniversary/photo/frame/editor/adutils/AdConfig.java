package anniversary.photo.frame.editor.adutils;

/**
 * Nothing here assigns the fields, so values can only arrive through reflection. Any getter may
 * return null when its key is absent.
 */
public class AdConfig {
    @d.d.e.v.a_2
    @d.d.e.v.c_2("show")
    private String show;

    @d.d.e.v.a_2
    @d.d.e.v.c_2("placement_name")
    private String placementName;

    @d.d.e.v.a_2
    @d.d.e.v.c_2("google_id")
    private String googleId;

    @d.d.e.v.a_2
    @d.d.e.v.c_2("facebook_id")
    private String facebookId;

    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getShow() {
        return show;
    }
}
