// Stand-in for Google Mobile Ads 19.x RewardItem: not the real SDK; the reward carries nothing.
package com.google.android.gms.ads.rewarded;

/**
 * No amount or type, unlike the real getAmount and getType.
 */
public interface RewardItem {
}
