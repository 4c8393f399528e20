// Stand-in for Google Mobile Ads 19.x LoadAdError: not the real SDK; the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
