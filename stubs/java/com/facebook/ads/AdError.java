// Stand-in for Facebook Audience Network 6.x AdError: not the real SDK; a code and a message.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * errorCode is dropped here; the real AdError keeps it for getErrorCode.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
