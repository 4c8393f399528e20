// Stand-in for Google Mobile Ads 19.x AdError: not the real SDK; a code and a message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
