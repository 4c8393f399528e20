/*
 * Handles a tap on one item of the layout list by moving the selection on the owning ListLayout.
 * The listener keeps the owner, the item's view and its 1-based asset index. The nested action
 * moves the red tint from the previous item to this one, updates the owner's selectedLayout, and
 * reports the index to the owner's layoutListener when one is set.
 */
package anniversary.photo.frame.editor.ui.components;

import android.view.View;
import android.widget.RelativeLayout;

import anniversary.photo.frame.editor.R;

import anniversary.photo.frame.editor.callback.Action;

import core.util.AppUtils;

class LayoutItemClickListener implements View.OnClickListener {
    final ListLayout owner;
    final RelativeLayout layout;
    final int position;

    LayoutItemClickListener(final ListLayout owner, final RelativeLayout layout, final int position) {
        this.owner = owner;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The selection change runs later through AppUtils.runOnUi, not inside the click.
        AppUtils.getInstance().runOnUi(new SelectLayoutAction());
    }

    class SelectLayoutAction implements Action {
        @Override
        public void run() {
            // Tapping the item that is already selected does nothing, so the listener is not told
            // again about the same item.
            if (owner.selectedLayout != layout) {
                if (owner.selectedLayout == null) {
                    owner.selectedLayout = layout;
                    owner.tintImage(owner.selectedLayout.findViewById(R.id.imageLayout), 0xFFFF0000);
                    if (owner.layoutListener != null) {
                        owner.layoutListener.onItemLayoutClick(position);
                    }
                    return;
                } else {
                    // The old selection is set back to white before selectedLayout moves, so the
                    // red tint leaves the previous item.
                    owner.tintImage(owner.selectedLayout.findViewById(R.id.imageLayout), 0xFFFFFFFF);

                    owner.selectedLayout = layout;

                    owner.tintImage(owner.selectedLayout.findViewById(R.id.imageLayout), 0xFFFF0000);
                    if (owner.layoutListener != null) {
                        owner.layoutListener.onItemLayoutClick(position);
                    }
                }
            }
        }
    }
}
