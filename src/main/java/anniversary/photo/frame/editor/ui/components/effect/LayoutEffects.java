/*
 * Builds one effect item in code: a thumbnail filling the item, a title at the bottom centre and a
 * lock icon at the top end. The owner fills it through setIndex, setTitle, setEffect and
 * setLockState and attaches the two listeners. onClick then either asks for an unlock or
 * highlights the item and reports its filter. The item never clears the highlight of others, so
 * the owner turns the rest off through setHighlighted.
 */
package anniversary.photo.frame.editor.ui.components.effect;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.listener.UnlockListener;

import core.util.AppUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One item of the effect list: thumbnail, title and a lock mark. A tap on an unlocked item
 * highlights it and reports its filter; a tap on a locked item asks the UnlockListener to unlock it.
 */
public class LayoutEffects extends RelativeLayout implements View.OnClickListener {

    public enum LockState {
        UNLOCKED, LOCKED
    }

    public interface OnFilterListener {
        /**
         * adjustableIndex is 50 for an effect that Adjuster can adjust, and -1 otherwise. index is
         * the value last given to setIndex.
         */
        void onFilterSelected(String name, GPUImageFilter filter, int adjustableIndex, int index);
    }

    private final ImageView imageEffect;
    private final ImageView imageLock;
    private final TextView textTitle;
    private OnFilterListener filterListener;
    private UnlockListener unlockListener;
    private GPUImageFilter filter;
    private LockState lockState = LockState.UNLOCKED;
    private String title;
    private int index;
    /**
     * The seek bar level an adjustable effect starts at; -1 for an effect without strength.
     */
    private int adjustableIndex = -1;

    public LayoutEffects(Context context) {
        super(context);
        // Each item is 80dp wide, converted to pixels, and as tall as the row it sits in.
        int size = AppUtils.dpToPx(context, 80);
        int padding = AppUtils.dpToPx(context, 4);
        setLayoutParams(new LinearLayout.LayoutParams(size, LayoutParams.MATCH_PARENT));
        setPadding(padding, padding, padding, padding);

        imageEffect = new ImageView(context);
        imageEffect.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageEffect, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        textTitle = new TextView(context);
        textTitle.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_BOTTOM);
        titleParams.addRule(CENTER_HORIZONTAL);
        addView(textTitle, titleParams);

        imageLock = new ImageView(context);
        imageLock.setImageResource(R.drawable.ic_lock);
        // The lock icon is a quarter of the item width, so 80dp gives a 20dp square.
        LayoutParams lockParams = new LayoutParams(size / 4, size / 4);
        lockParams.addRule(ALIGN_PARENT_END);
        addView(imageLock, lockParams);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A locked tap neither highlights nor reports the filter. The item stays locked until the
        // owner calls setLockState, and without an unlock listener the tap does nothing.
        if (lockState == LockState.LOCKED) {
            if (unlockListener != null) {
                unlockListener.onUnlockRequested(this);
            }
            return;
        }
        // The item is highlighted before the listener runs, so the listener can clear other items
        // and leave this one lit.
        setHighlighted(true);
        if (filterListener != null) {
            filterListener.onFilterSelected(title, filter, adjustableIndex, index);
        }
    }

    public void attachTo(OnFilterListener listener) {
        this.filterListener = listener;
    }

    public void setListenerForUnlockAds(UnlockListener listener) {
        this.unlockListener = listener;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = title;
        textTitle.setText(title);
    }

    public void setEffect(GPUImageFilter filter, int resId) {
        this.filter = filter;
        // The level is 50, the middle of the seek bar, which for Contrast maps to 1.0 through
        // Adjuster. A filter without a parameter gets -1.
        this.adjustableIndex = new EffectTools.Adjuster(filter).canAdjust() ? 50 : -1;
        imageEffect.setImageResource(resId);
    }

    public void setLockState(LockState lockState) {
        this.lockState = lockState;
        // The lock icon's visibility follows the state on every call, so unlocking also removes
        // the icon.
        imageLock.setVisibility(lockState == LockState.LOCKED ? VISIBLE : GONE);
    }

    public void setHighlighted(boolean highlighted) {
        // The highlight is an opaque pink ARGB colour. Off means a transparent background.
        setBackgroundColor(highlighted ? 0xFFFF4081 : Color.TRANSPARENT);
    }
}
