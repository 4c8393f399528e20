package anniversary.photo.frame.editor.ui.listener;

/**
 * Held by each effect item (LayoutEffects.setListenerForUnlockAds); FilterEffectsActivity is the
 * one implementer. No method is called on it yet.
 */
public interface UnlockListener {
}
