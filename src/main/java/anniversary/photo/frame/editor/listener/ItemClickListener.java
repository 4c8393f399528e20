/*
 * Reports a tap with its position, the tapped view and the item at that position, typed as Object
 * for the receiver to cast.
 */
package anniversary.photo.frame.editor.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view, Object item);
}
