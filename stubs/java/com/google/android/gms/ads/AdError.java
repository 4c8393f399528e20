// Stand-in for Google Mobile Ads 19.x AdError: not the real SDK; an error the app only receives.
package com.google.android.gms.ads;

/**
 * No code or message, unlike the real AdError's getCode and getMessage.
 */
public class AdError {
}
