/*
 * Lists count thumbnails for one category. Position 0 shows a bundled drawable, and each later
 * position loads a remote image with Glide from a URL built by formatting the position into that
 * category's path pattern. Selection works by repainting backgrounds: onClick and highlightItem
 * clear the old highlight, store selectedPosition and notify selectionListener. onClick also
 * notifies the click listener, and onBindViewHolder repaints each row from selectedPosition. The
 * adapter must be attached to a RecyclerView, and setSelectionListener must be called, before any
 * selection.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;

import com.bumptech.glide.Glide;

import java.util.Locale;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> implements View.OnClickListener{

    RecyclerView recyclerView;
    /**
     * Compared with equals on each bind above position 0, so it must be non-null. A value that
     * matches none of the three RemoteConfig keys leaves those image views unchanged, so recycled
     * rows keep their earlier thumbnail.
     */
    String category;
    /**
     * Item count, including the bundled thumbnail at position 0: a count of 10 gives position 0
     * plus remote thumbnails 1 to 9.
     */
    int count;
    // Listener
    OnItemClickListener clickListener;
    // Unselected background color for view
    int unselectedColor;
    // Selected background color for view
    int selectedColor;
    private int selectedPosition;
    View selectedView;
    OnSelectionChangeListener selectionListener;
    /**
     * Used both for loading the bundled drawable from resources and as the Glide context.
     */
    Context context;

    public interface OnSelectionChangeListener {
        public void onPositionSelected(int pos);
    }

    public void selectPosition(int pos) {
        selectedPosition = pos;
        selectionListener.onPositionSelected(pos);
    }

    public void setSelectionListener(OnSelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Same steps as a tap, without the click listener: unpaint selectedView, paint the holder at
     * pos if one is bound, then record and report pos. An off-screen pos leaves selectedView null,
     * and onBindViewHolder paints that row later.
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



    public int getItemCount() {
        return count;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void onClick(View v) {
        int pos = recyclerView.getChildAdapterPosition(v);
        // Looked up by selectedPosition rather than selectedView, so a highlight applied by
        // onBindViewHolder from the previous selection is also cleared.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (!(holder == null || holder.itemView == null)) {
            holder.itemView.setBackgroundColor(unselectedColor);
        }
        selectedPosition = pos;
        selectionListener.onPositionSelected(pos);
        v.setBackgroundColor(selectedColor);
        selectedView = v;
        clickListener.onItemClick(pos);
    }

    // on view click listeners
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // Constructor
    public FilterAdapter(Context context, String category, int count, OnItemClickListener itemClickListener, int unselectedColor, int selectedColor,int previousSelectedPosition) {
        this.category = category;
        this.count = count;
        this.clickListener = itemClickListener;
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        this.selectedPosition = previousSelectedPosition;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(  FilterViewHolder holder,   int position) {
        // Position 0 never builds a URL; positions 1 to count - 1 go through the category branches
        // below.
        if (position == 0) {
            holder.filterImage.setImageDrawable(context.getResources().getDrawable(R.drawable.effect_0_thumb));
        } else {
            String imagePath;
            // domainUrl is joined to the pattern before formatting, so its text is parsed as part
            // of the format string too.
            if (category.equals(RemoteConfig.borderPref)) {
                // The position is the only format argument, so each thumb format must take one
                // integer. Digits are Latin whatever the device locale.
                imagePath = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.borderThumbPathFormat, position);
                // Glide loads into the same ImageView on each bind, replacing the request from the
                // position that view showed before.
                Glide.with(context).load(imagePath).into(holder.filterImage);
            } else if (category.equals(RemoteConfig.overlayPref)) {
                imagePath = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.overlayThumbPathFormat, position);
                Glide.with(context).load(imagePath).into(holder.filterImage);
            } else if (category.equals(RemoteConfig.texturePref)) {
                imagePath = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.textureThumbPathFormat, position);
                Glide.with(context).load(imagePath).into(holder.filterImage);
            }
        }
        // The highlight is reapplied on every bind so recycled views do not keep a stale colour.
        // selectedPosition starts at the caller's previous selection.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(selectedColor);
        } else {
            holder.itemView.setBackgroundColor(unselectedColor);
        }

    }

    @Override
    public FilterViewHolder onCreateViewHolder(  ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bluefish_library_viewitem, null);
        FilterViewHolder pvh = new FilterViewHolder(v);
        pvh.bindClickListener(clickListener);
        // The position is resolved at tap time through getChildAdapterPosition, so one shared
        // listener serves every row.
        v.setOnClickListener(this);
        return pvh;

    }

    // ViewHolder class
    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView filterImage;

        public FilterViewHolder(View itemView) {
            super(itemView);
            filterImage = itemView.findViewById(R.id.filter_image);
        }

        public void bindClickListener(OnItemClickListener onItemClickListener) {
        }
    }


}
