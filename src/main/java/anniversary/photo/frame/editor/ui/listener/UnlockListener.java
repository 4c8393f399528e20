/*
 * The effect item passes itself in, so the receiver knows which item to unlock once the reward
 * arrives.
 */
package anniversary.photo.frame.editor.ui.listener;

import anniversary.photo.frame.editor.ui.components.effect.LayoutEffects;

/**
 * Held by each effect item (LayoutEffects.setListenerForUnlockAds): a tap on a locked effect asks
 * FilterEffectsActivity to unlock it, which it does only when a rewarded ad grants its reward.
 */
public interface UnlockListener {
    void onUnlockRequested(LayoutEffects effect);
}
