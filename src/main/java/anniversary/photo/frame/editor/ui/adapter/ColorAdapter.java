/*
 * Shows an array of image resources in a RecyclerView and keeps one item highlighted by switching
 * its background between two colors. A tap goes to onClick, which clears the old highlight,
 * records the new position, notifies the selection listener and then the click listener.
 * highlightItem does the same for a position chosen in code but does not call the click listener.
 * selectedPosition, selectedView and recyclerView are shared by both paths and by
 * onBindViewHolder, which repaints every bound row from selectedPosition. setSelectionListener
 * must be called before any selection, since the listener is called without a null check.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> implements View.OnClickListener{
    // Data properties
    public int[] colors;
    /**
     * Null until onAttachedToRecyclerView runs, and onClick and highlightItem both dereference it,
     * so the adapter must be attached before either is used.
     */
    RecyclerView recyclerView;
    // Listener
    OnColorClickListener clickListener;
    // Unselected background color for view
    int unselectedColor;
    // Selected background color for view
    int selectedColor;
    private int selectedPosition;
    View selectedView;
    OnColorSelectedListener selectionListener;

    public interface OnColorSelectedListener {
        public void onPositionSelected(int pos);
    }

    public void selectPosition(int pos) {
        selectedPosition = pos;
        selectionListener.onPositionSelected(pos);
    }

    public void setSelectionListener(OnColorSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Clears selectedView, then paints the holder bound at pos. If pos is off screen, for example
     * highlightItem(9) while rows 0 to 4 show, no holder is found. selectedView then becomes null
     * and only selectedPosition changes, and onBindViewHolder paints row 9 when it scrolls in.
     */
    public void highlightItem(int pos) {
        View view = selectedView;
        if (view != null) {
            view.setBackgroundColor(unselectedColor);
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
        view = holder == null ? null : holder.itemView;
        selectedView = view;
        if (view != null) {
            view.setBackgroundColor(selectedColor);
        }
        selectPosition(pos);
    }

    // on view click listeners
    public interface OnColorClickListener {
        void onItemClick(int position);
    }


    public int getItemCount() {
        return colors.length;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void onClick(View v) {
        int pos = recyclerView.getChildAdapterPosition(v);
        // The old highlight is found through selectedPosition rather than selectedView, so a row
        // painted by onBindViewHolder from the constructor's previous selection is also cleared.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (!(holder == null || holder.itemView == null)) {
            holder.itemView.setBackgroundColor(unselectedColor);
        }
        selectedPosition = pos;
        // The selection listener is told before the click listener runs, so it already holds the
        // new position by then.
        selectionListener.onPositionSelected(pos);
        v.setBackgroundColor(selectedColor);
        selectedView = v;
        clickListener.onItemClick( pos);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // Constructor
    public ColorAdapter(int[] colors, OnColorClickListener onItemClickListener, int unselectedColor, int selectedColor,int previousSelectedPosition) {
        this.colors = colors;
        this.clickListener = onItemClickListener;
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        this.selectedPosition = previousSelectedPosition;
    }

    @Override
    public void onBindViewHolder(  ColorViewHolder holder,   int position) {
        holder.setColor(colors[position]);
        // Reapplied on every bind so recycled views do not keep a stale highlight.
        // selectedPosition starts at the caller's previous selection.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(selectedColor);
        } else {
            holder.itemView.setBackgroundColor(unselectedColor);
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(  ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluefish_library_viewitem, null);
        ColorViewHolder pvh = new ColorViewHolder(v);
        pvh.bindClickListener(clickListener);
        // The adapter itself is the single listener for every row. The position is read at click
        // time, so a recycled view reports the row it currently shows.
        v.setOnClickListener(this);
        return pvh;
    }

    // ViewHolder class
    public static class ColorViewHolder extends RecyclerView.ViewHolder  {
        public ImageView colorImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.filter_image);
        }

        public void setColor(int colorId) {
            colorImage.setImageResource(colorId);
        }

        public void bindClickListener(OnColorClickListener onColorClickListener) {
        }
    }

}
