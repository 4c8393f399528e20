/*
 * Fetches the sticker-group list from the server once in onCreate, parses it with Gson into
 * groups, and adds one text tab per group to layoutTabs. Choosing a tab, either at start or by a
 * tap, stores its index in prefs, highlights it and fills gridSticker with that group's stickers.
 * Tapping a sticker downloads its webp file into the app's image folder and finishes the screen
 * with that path as the result. groups is filled only in the success callback, and addTab and
 * selectTab both index into it, so they must run after it.
 */
package anniversary.libsticker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anniversary.libsticker.type.StickerType;
import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.ServerApi;
import anniversary.photo.frame.editor.model.StickerGroup;
import anniversary.photo.frame.editor.ui.activity.NoTitleActivity;

import com.android.volley.Request;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.google.gson.Gson;

import core.util.AppTracker;
import core.util.AppUtils;
import core.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The sticker picker: one tab per group of the server's sticker list (BUNDLE_KEY_URL_STICKER), a
 * grid of the group's stickers. The tapped sticker is downloaded and its file path returned under
 * BUNDLE_KEY_STICKER_PATH. With IS_SORT_TAB the group of BUNDLE_KEY_FIRST_TAB_NAME comes first,
 * else the tab of BUNDLE_KEY_STICKER_INDEX_PAGE opens; the open tab is kept in STICKER_INDEX_PAGE.
 */
public class StickerActivityLibSticker extends NoTitleActivity {
    /**
     * Filled once from the server response and possibly reordered. Tab i and any index passed to
     * selectTab refer to groups.get(i), so tabs must be added only after the reordering.
     */
    private final List<StickerGroup> groups = new ArrayList<>();
    private LinearLayout layoutTabs;
    private GridView gridSticker;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pf_activity_lib_sticker);
        layoutTabs = findViewById(R.id.layoutStickerTabs);
        gridSticker = findViewById(R.id.gridSticker);
        progressBar = findViewById(R.id.pbLoadingSticker);
        final Intent intent = getIntent();
        // The list path comes from the caller's BUNDLE_KEY_URL_STICKER extra and is requested
        // against RemoteConfig.baseUrl. The progress bar shows until one of the two callbacks
        // hides it.
        ServerApi.getInstance().sendRequest(this, Request.Method.GET, RemoteConfig.baseUrl,
                intent.getStringExtra("BUNDLE_KEY_URL_STICKER"), null, new ServerApi.ApiCallback() {
                    @Override
                    public void onSuccess(String response, String path) {
                        progressBar.setVisibility(View.GONE);
                        // Gson maps the JSON array to StickerGroup objects by field name. A
                        // response that is not a JSON array of objects makes fromJson throw here.
                        groups.addAll(Arrays.asList(new Gson().fromJson(response, StickerGroup[].class)));
                        int page = intent.getIntExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 0);
                        StickerType firstTab = (StickerType) intent.getSerializableExtra("BUNDLE_KEY_FIRST_TAB_NAME");
                        // Sorting moves the group whose folder equals the requested StickerType's
                        // label to the front and always opens tab 0, ignoring the page extra.
                        // Without a match the order stays as sent and tab 0 still opens. Example:
                        // folders [a, b, c] with label c become [c, a, b].
                        if (intent.getBooleanExtra("IS_SORT_TAB", false) && firstTab != null) {
                            page = 0;
                            for (int i = 0; i < groups.size(); i++) {
                                if (groups.get(i).getFolder().equals(firstTab.getLabel())) {
                                    // remove(i) followed by add(0, …) keeps the other groups in
                                    // their relative order. The break is needed because the list
                                    // has just shifted.
                                    groups.add(0, groups.remove(i));
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < groups.size(); i++) {
                            addTab(i);
                        }
                        if (!groups.isEmpty()) {
                            // A page beyond the list, such as page 5 with 3 groups, falls back to
                            // the first tab. With no groups no tab is selected and the grid stays
                            // empty.
                            selectTab(page < groups.size() ? page : 0);
                        }
                    }

                    @Override
                    public void onFailure(String response, String path) {
                        progressBar.setVisibility(View.GONE);
                        AppTracker.showMessage(R.string.server_error);
                    }
                });
    }

    /**
     * Each tab's listener captures its own index, so tab i always selects groups.get(i). The tab
     * fills the strip's height and is as wide as its text plus the padding.
     */
    private void addTab(final int index) {
        TextView tab = new TextView(this);
        tab.setText(groups.get(index).getName());
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(Color.WHITE);
        int padding = AppUtils.dpToPx(this, 12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(index);
            }
        });
        layoutTabs.addView(tab);
    }

    private void selectTab(int index) {
        // The chosen index is stored under STICKER_INDEX_PAGE on every selection, including the
        // initial one.
        PrefsHelper.putInt("STICKER_INDEX_PAGE", index);
        for (int i = 0; i < layoutTabs.getChildCount(); i++) {
            // Only the tab at index gets the highlight colour. Every other tab is reset to
            // transparent, which clears the previous highlight.
            layoutTabs.getChildAt(i).setBackgroundColor(i == index ? Color.parseColor("#FF4081") : Color.TRANSPARENT);
        }
        final StickerGroup group = groups.get(index);
        gridSticker.setAdapter(new StickerAdapter(this, group, null));
        gridSticker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions start at 0 and sticker files at 1, so position 0 downloads
                // 1.webp.
                downloadSticker(group, position + 1);
            }
        });
    }

    /** Files are numbered from 1: /Sticker/<folder>/<n>.webp, kept as .IMG/Sticker/<folder>/<n>.webp. */
    private void downloadSticker(StickerGroup group, int number) {
        // The format receives the folder first and the number second. Locale.US keeps the number
        // in ASCII digits whatever the device locale.
        String url = String.format(Locale.US, RemoteConfig.domainUrl + RemoteConfig.stickerPathFormat, group.getFolder(), number);
        final String folder = AppConstants.imageFolder + "Sticker/" + group.getFolder();
        final String fileName = number + ".webp";
        // The loading indicator is hidden in both download callbacks, so every way out of the
        // download clears it.
        AppUtils.getInstance().showLoading(this);
        AndroidNetworking.download(url, folder, fileName).build().startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                AppUtils.getInstance().hideLoading();
                Intent result = new Intent();
                // The returned path is the same folder and file name the download was written to.
                result.putExtra("BUNDLE_KEY_STICKER_PATH", folder + "/" + fileName);
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onError(ANError error) {
                AppUtils.getInstance().hideLoading();
                // On failure no result is set and the screen stays open, so another sticker can be
                // tapped.
                AppTracker.showMessage(R.string.server_error);
            }
        });
    }
}
