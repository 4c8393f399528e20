// Stand-in for Facebook Audience Network 6.x Ad: not the real SDK; what every ad is.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
