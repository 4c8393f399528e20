/*
 * Holds the lock states of the effects together with their titles, as one object to keep under a
 * pref. Index i of each list belongs to the same effect, in the order EffectTools.buildEffectList
 * adds them.
 */
package anniversary.photo.frame.editor.ui.components.effect;

import java.util.List;

/**
 * The effects' lock states with their titles, stored as JSON under the pref EFFECTS_LOCK. The
 * states are read back by position.
 */
public class EffectLockState {
    private List<LayoutEffects.LockState> lockStates;
    private List<String> titles;

    /**
     * The lists are kept as given, not copied, so later changes to them show through
     * getLockStates.
     */
    public EffectLockState(List<LayoutEffects.LockState> lockStates, List<String> titles) {
        this.lockStates = lockStates;
        this.titles = titles;
    }

    public List<LayoutEffects.LockState> getLockStates() {
        return lockStates;
    }
}
