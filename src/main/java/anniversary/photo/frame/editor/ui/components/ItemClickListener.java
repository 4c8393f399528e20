package anniversary.photo.frame.editor.ui.components;

import android.view.View;

import anniversary.photo.frame.editor.callback.Action;

import core.util.AppUtils;

/**
 * Forwards the item's 1-based position to the filter listener through runOnUi. Nothing happens
 * if the listener is null.
 */
class ItemClickListener implements View.OnClickListener {

    final ListOverlay overlay;
    final int position;

    ItemClickListener(ListOverlay overlay, int position) {
        this.overlay = overlay;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtils.getInstance().runOnUi(new FilterSelectAction());
    }

    class FilterSelectAction implements Action {

        @Override
        public void run() {
            if (overlay.filterListener != null) {
                overlay.filterListener.onOverlayItemClick(position);
            }
        }
    }
}
