/*
 * Runs the background panel of the photo editor: a horizontal strip of colour swatches and a strip
 * of fifty background tiles, both sized from the screen width. Taps on swatches come back through
 * onItemClick, which either applies a hex colour or opens a colour picker whose result is applied
 * through ColorChangeListener. Taps on tiles go through the tile adapter's handleItemClick, which
 * either asks the activity for a photo or loads a remote image whose path is built from
 * RemoteConfig.backgroundPathFormat. Apply, cancel and back all hide the panel and bring back the
 * top tool bar. Views are bound against the whole activity, so construction must follow the
 * activity's layout being set.
 */
package anniversary.photo.frame.editor.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.AppInit;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.callback.Action;
import anniversary.photo.frame.editor.listener.ItemClickListener;
import anniversary.photo.frame.editor.listener.TouchListener;
import anniversary.photo.frame.editor.ui.activity.PhotoEditorActivity;
import anniversary.photo.frame.editor.ui.util.ScreenInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.model.BackgroundItem;
import core.model.BackgroundSource;
import core.util.AppUtils;
import core.util.ImageLoader;
import core.util.Logger;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListBackground implements ItemClickListener, TouchListener {
    @BindView(R.id.image_bkg_apply)
    ImageView backgroundApply;
    @BindView(R.id.image_bkg_cancel)
    ImageView backgroundCancel;
    @BindView(R.id.layout_background)
    RelativeLayout layoutBackground;
    @BindView(R.id.linear_container_bkg)
    LinearLayout linearContainer;
    @BindView(R.id.recycle_list_bkg)
    RecyclerView mListBkg;
    @BindView(R.id.recycle_list_color)
    RecyclerView mListColor;
    @BindView(R.id.progress_loading_bkg)
    ProgressBar progressLoading;
    @BindView(R.id.text_reload_bkg)
    TextView textReload;

    private BackgroundSource backgroundSource;
    private ColorPickerDialog colorPicker;

    /**
     * Starting colour handed to the colour picker when it is first built. It is ARGB, so
     * 0xFF000000 is opaque black. Later picks update it, but by then the dialog already exists.
     */
    private int selectedColor = 0xFF000000;
    /**
     * True after a palette colour was applied, false after a non-pick BackgroundItem was chosen.
     */
    private boolean isColorSelected = false;
    /**
     * Edge length in pixels of every swatch and tile; it stays 0 until setupViews computes it.
     */
    private int itemSize = 0;
    private PhotoEditorActivity activity;

    /**
     * Constructor
     *
     * @param activity PhotoEditorActivity
     */
    public ListBackground(PhotoEditorActivity activity) {
        this.activity = activity;
        AppInit.init();
        // Binding against the activity searches its whole window, so the panel's views must
        // already be inflated there.
        ButterKnife.bind(this, this.activity);
        // setupViews must come before setupColorList because it computes itemSize; a colour
        // adapter built earlier would get 0 and inflate zero-sized cells.
        setupViews();
        setupColorList();
    }

    private void hideBackground() {
        // Hiding hands control back to the top tool bar.
        setLayoutVisibility(View.GONE);
        activity.getToolsTop().setLayoutVisibility(View.VISIBLE);
    }

    /**
     * Setup views on the layout
     */
    private void setupViews() {
        setReloadVisible(false);
        layoutBackground.setOnClickListener(new BackgroundClickListener());
        AppUtils.getInstance().setTouchListener(this.backgroundCancel, this);
        AppUtils.getInstance().setTouchListener(this.backgroundApply, this);
        AppUtils.getInstance().setTouchListener(textReload, this);
        // The container is 16% of the screen width tall and each cell is half that. For a 1080 px
        // screen, 1080 / 100 * 16 = 172.8, which truncates to 172 and gives 86 px cells.
        int size = (int) ((((float) ScreenInfo.screenWidth) / 100) * 16);
        linearContainer.getLayoutParams().height = size;

        itemSize = size / 2;

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        mListColor.setHasFixedSize(true);
        mListColor.setLayoutManager(layoutManager);

        // A LayoutManager can be attached to only one RecyclerView, so the tile list gets a fresh
        // instance.
        layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        mListBkg.setHasFixedSize(true);
        mListBkg.setLayoutManager(layoutManager);

        ListBackgroundAdapter adapter = new ListBackgroundAdapter(activity, backgroundSource);
        adapter.setListener(this);
        // The size is set before setAdapter so the first cells inflated already use it.
        adapter.setItemSize(itemSize);
        mListBkg.setAdapter(adapter);
    }

    private void setupColorList() {
        ListColorAdapter adapter = new ListColorAdapter(activity);
        adapter.setListener(this);
        adapter.setItemSize(itemSize);
        mListColor.setAdapter(adapter);
    }

    private void showColorPicker() {
        // Skipped while the activity is finishing, since a dialog cannot be attached to a window
        // that is being torn down.
        if (!activity.isFinishing()) {
            if (colorPicker == null) {
                // The dialog is created once and reused, so later opens keep the dialog's own
                // state rather than re-reading selectedColor.
                colorPicker = new ColorPickerDialog(activity, selectedColor);
                colorPicker.setAlphaSliderVisible(true);
                colorPicker.setOnColorChangedListener(new ColorChangeListener());
            }
            if (colorPicker != null) {
                colorPicker.show();
            }
        }
    }

    private void setReloadVisible(boolean isVisible) {
        // INVISIBLE keeps the reload text's space in the layout, so hiding it does not shift
        // neighbouring views.
        textReload.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.image_bkg_apply:
                hideBackground();
                break;
            case R.id.image_bkg_cancel:
                hideBackground();
                break;
        }
    }

    @Override
    public void onItemClick(int position, View v, Object item) {
        // Strings come from the colour adapter. The "header" entry opens the picker; any other
        // string is already a "#"-prefixed hex colour ready for the activity.
        if (item instanceof String) {
            String colorHexStr = (String) item;
            if (colorHexStr.equals("header")) {
                showColorPicker();
                return;
            }
            isColorSelected = true;
            activity.setCollageBackgroundColorHex(colorHexStr);
            Logger.debug("ListBackground", "COLOR: " + colorHexStr);
        } else if (((BackgroundItem) item).isPickImage()) {
            activity.requestCollageImage();
        } else {
            isColorSelected = false;
        }
    }

    public boolean handleBack() {
        // isShown is false if this layout or any ancestor is hidden, so back is consumed only when
        // the panel is actually on screen.
        if (!layoutBackground.isShown()) {
            return false;
        }
        hideBackground();
        return true;
    }

    public void setLayoutVisibility(final int visibility) {
        // Skips the post when the panel already has this visibility, so the fade-in plays only on
        // a real change to visible. The update itself runs on the UI thread.
        if (layoutBackground.getVisibility() != visibility) {
            AppUtils.getInstance().runOnUi(new Action() {
                @Override
                public void run() {
                    layoutBackground.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutBackground.startAnimation(AnimationUtils
                                .loadAnimation(activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * One square cell per entry in AppConstants.colorPalette, sized by itemSize.
     */
    static class ListColorAdapter
            extends RecyclerView.Adapter<ListColorAdapter.ViewHolder> {
        /**
         * Receives every swatch tap; because the adapter is static, this listener is its only
         * route back to ListBackground.
         */
        private ItemClickListener listener;
        private Context context;
        private int itemSize = 0;

        ListColorAdapter(Context context) {
            this.context = context;
        }

        /**
         * Each bound cell gets a fresh listener that captures its position and item at bind time.
         * If no listener is set, the tap is silently dropped.
         */
        private TouchListener createClickListener(final int position,
                                                  final Object item) {
            return new TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                    if (listener != null) {
                        listener.onItemClick(position, view, item);
                    }
                }
            };
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.pf_item_background_color,
                            viewGroup, false);
            // The fixed square size from setItemSize is applied to the inflated view's params
            // before the view is attached.
            view.getLayoutParams().width = itemSize;
            view.getLayoutParams().height = itemSize;
            return new ViewHolder(view);
        }

        void setItemSize(int itemSize) {
            this.itemSize = itemSize;
        }

        void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // One cell per palette entry, including the "header" entry that becomes the picker
            // button.
            return AppConstants.colorPalette.length;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Reads the holder's current adapter position rather than using the position argument.
            int pos = viewHolder.getAdapterPosition();
            String colorStr = AppConstants.colorPalette[pos];
            if (colorStr.equals("header")) {
                viewHolder.viewColor.setBackgroundResource(R.drawable.pc_btn_choose_color_background);
                AppUtils.getInstance().setTouchListener(viewHolder.viewColor, createClickListener(pos, colorStr));
            } else {
                // Palette entries are stored without "#". For an entry "FF0000" this builds
                // "#FF0000", which Color.parseColor turns into a colour int and which onItemClick
                // later forwards to the activity. Color.parseColor throws IllegalArgumentException
                // for text it cannot parse.
                colorStr = "#" + colorStr;
                viewHolder.viewColor.setBackgroundColor(Color.parseColor(colorStr));
                AppUtils.getInstance().setTouchListener(viewHolder.viewColor, createClickListener(pos, colorStr));
            }
        }

        static class ViewHolder
                extends RecyclerView.ViewHolder {
            @BindView(R.id.view_color)
            View viewColor;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Inner rather than static so tile taps can call the enclosing activity directly. Its items
     * are the integers 0 to 49: 0 is the photo-pick tile, and every other value is put into the
     * remote background path.
     */
    class ListBackgroundAdapter
            extends RecyclerView.Adapter<ListBackgroundAdapter.Holder> {
        private Context context;
        private List<Integer> items = new ArrayList<>();
        private int itemSize = 0;

        ListBackgroundAdapter(Context context,
                              BackgroundSource bkgSource) {
            this.context = context;
            AnimationUtils.loadAnimation(this.context, R.anim.fade_in_lib_sticker);

            // Fifty fixed entries, each equal to its index, so a position and its item value are
            // the same number.
            for (int i = 0; i < 50; i++) {
                items.add(i);
            }
        }

        private TouchListener createClickListener(final int position,
                                                  final Object item) {
            return new TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                    if (ListBackgroundAdapter.this != null) {
                        handleItemClick(position, item);
                    }
                }
            };
        }

        /**
         * Handles tile taps directly instead of going through an ItemClickListener.
         */
        public void handleItemClick(int position, final Object item) {
            // In case item is Integer
            int id = ((Integer) item).intValue();
            // Tile 0 asks the activity for a photo from the user, and no path is built for it.
            if (id == 0) {
                activity.requestCollageImage();
            } else {
                int itemId = this.items.get(position);
                // Locale.US keeps the number in ASCII digits whatever the device locale. For
                // position 7, items.get(7) is 7, and that value fills the format's placeholder.
                String full_path = String.format(Locale.US, RemoteConfig.backgroundPathFormat, itemId);
                activity.loadBackgroundImage(full_path, false);
                Logger.debug("ListBackground", "Full path: " + full_path);
            }
        }

        void setItemSize(int itemSize) {
            this.itemSize = itemSize;
        }

        void setListener(ItemClickListener listener) {
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            int pos = holder.getAdapterPosition();
            int item = items.get(pos);
            // Tile 0 shows a bundled drawable through Glide, stretched to the cell with FIT_XY,
            // with a fade-in and full disk caching.
            if (item == 0) {
                holder.imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                AppUtils.getInstance()
                        .setTouchListener(holder.imgBackground, createClickListener(pos, item));
                Glide.with(context).asBitmap().load(R.drawable.pc_btn_blur_background).transition(GenericTransitionOptions.with(R.anim.anim_fade_in))
                        .apply(RequestOptions.centerInsideTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()).into(holder.imgBackground);
            } else {
                String url = String.format(Locale.US, RemoteConfig.backgroundPathFormat, item);
                Logger.debug("ListBackground", "URL: " + url);
                AppUtils.getInstance().setTouchListener(holder.imgBackground, createClickListener(pos, item));
                // Remote tiles are loaded through ImageLoader, with the same no-image drawable
                // passed for both of its fallback arguments.
                ImageLoader.loadImage(context, holder.imgBackground, url, R.drawable.no_image_list_background, R.drawable.no_image_list_background);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.pf_item_list_background,
                            viewGroup, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;
            // setLayoutParams is called so the changed width and height take effect on the view.
            view.setLayoutParams(layoutParams);
            return new Holder(view);
        }

        class Holder
                extends RecyclerView.ViewHolder {
            @BindView(R.id.image_background)
            ImageView imgBackground;

            Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Registered on the panel to make it clickable, so taps on its empty areas are consumed
     * instead of reaching the views below.
     */
    class BackgroundClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    class ColorChangeListener
            implements ColorPickerDialog.OnColorChangedListener {
        @Override
        public void onColorChanged(int color) {
            // Stores the picked ARGB colour, which can be translucent because the picker's alpha
            // slider is shown, then applies it to the activity as an int rather than as a hex
            // string.
            selectedColor = color;
            activity.setCollageBackgroundColor(selectedColor);
        }
    }
}
