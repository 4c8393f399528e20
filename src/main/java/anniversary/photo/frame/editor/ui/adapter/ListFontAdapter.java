/*
 * Lists typefaces for a font picker. Every file under the assets "fonts" folder is loaded at
 * construction, and addFontFiles can append typefaces from files on disk. Each row previews its
 * font, in sampleText when that is set, beside a 1-based number. Tapping a row sets the typeface
 * on the given EditText and passes it to the FontSelectListener, each only if it is non-null.
 */
package anniversary.photo.frame.editor.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import anniversary.photo.frame.editor.R;

import anniversary.photo.frame.editor.ui.listener.FontSelectListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ListFontAdapter extends BaseAdapter {
    private Context context;
    private FontSelectListener listener;
    private EditText editText;
    private ArrayList<Typeface> fonts = new ArrayList<>();
    private String sampleText;

    public ListFontAdapter(Context context, EditText editText, FontSelectListener listener) {
        this.context = context;
        this.editText = editText;
        this.listener = listener;
        this.loadFonts();
    }

    /**
     * Starts from a new empty list each time, so calling it again never duplicates fonts. If
     * listing the assets throws IOException, the list stays empty. It does not notify the adapter
     * by itself.
     */
    public void loadFonts() {
        fonts = null;
        fonts = new ArrayList<>();
        try {
            String[] list = context.getAssets().list("fonts");
            for (String name : list) {
                fonts.add(Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
                Logger.log("ListFontAdapter", "FONT NAME: " + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the asset fonts first, so files from an earlier call are dropped and the new files
     * follow the asset fonts in order; the list view then refreshes.
     */
    public void addFontFiles(File[] files) {
        this.loadFonts();
        for (File f : files) {
            fonts.add(Typeface.createFromFile(f.getAbsolutePath()));
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row only when no recycled view is offered; the holder travels in the
            // view's tag so reused rows skip the lookup.
            convertView = View.inflate(this.context, R.layout.pf_item_row_type, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        Typeface myTypeface = fonts.get(position);
        holder.txtContent.setTypeface(myTypeface);
        // With a null or empty sampleText, the row keeps whatever text it already shows.
        if (!TextUtils.isEmpty(sampleText))
            holder.txtContent.setText(sampleText);
        // Numbers start at 1, so position 0 shows "1.".
        holder.txtIndex.setText(String.valueOf(position + 1) + ".");
        // Set on every bind so a recycled row applies the font at its current position, not the
        // one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText != null) {
                    editText.setTypeface(myTypeface);
                }
                if (listener != null) {
                    listener.onTypefaceSelected(myTypeface);
                }
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through ListFontAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtContent;

        @BindView(R.id.txtStt)
        TextView txtIndex;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
