/*
 * Builds the frame-category list once, in onCreate. The ad provider from AdUnitConfig is mapped to
 * a numeric mode, and the matching native ads start loading through MainApplication. The stored
 * categories are then interleaved with placeholder ad slots for FrameAdsAdapter. When
 * PhotoFrameActivity comes back with a chosen frame, its extras are copied onto a
 * PhotoEditorActivity intent.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anniversary.libsticker.type.StickerType;
import anniversary.photo.frame.editor.MainApplication;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.model.FrameCategory;
import anniversary.photo.frame.editor.ui.adapter.FrameAdsAdapter;
import anniversary.photo.frame.editor.ui.options.EditorSource;

import com.google.gson.Gson;

import core.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame-category menu: the server's categories (pref "frames", stored by the start) with the
 * frame-list native ad slots. A category opens PhotoFrameActivity (request 106, from
 * FrameAdsAdapter); the frame it returns opens the editor in frame mode.
 */
public class MenuActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    FrameAdsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // A null provider would throw in getAdMode, because a switch on a null String raises
        // NullPointerException.
        int adMode = getAdMode(AdUnitConfig.nativeFrameAdapterProvider);
        // The ads are requested before the adapter, which takes the Facebook manager in its
        // constructor.
        loadFrameAds(adMode);
        recyclerView = findViewById(R.id.rcv_frame_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FrameAdsAdapter(this, loadItems(adMode), adMode);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The ad config's provider names in FrameAdsAdapter's modes: 1 Google, 2 Facebook, 3 Google then
     * Facebook, 4 Facebook then Google, 5 either; anything else 0, no ads.
     */
    private int getAdMode(String provider) {
        // Matching is exact and case-sensitive, so "google" or an empty string gives 0.
        switch (provider) {
            case "Google":
                return 1;
            case "Facebook":
                return 2;
            case "Google_Fail_Facebook":
                return 3;
            case "Facebook_Fail_Google":
                return 4;
            case "Any":
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Mode 5 starts both the Google and the Facebook loads; modes 3 and 4 use MainApplication's
     * fallback loaders, and mode 0 starts nothing.
     */
    private void loadFrameAds(int adMode) {
        MainApplication app = MainApplication.getInstance();
        if (adMode == 1 || adMode == 5) {
            app.loadGoogleAds(this);
        }
        if (adMode == 2 || adMode == 5) {
            app.loadFacebookAds(this);
        }
        if (adMode == 3) {
            app.loadGoogleAdsWithFallback(this);
        }
        if (adMode == 4) {
            app.loadFacebookAdsWithFallback(this);
        }
    }

    /**
     * The categories with an ad slot after every second one, so each group of three positions
     * (FrameAdsAdapter's adInterval) holds one ad. No slots when there are no ads.
     */
    private List<Object> loadItems(int adMode) {
        List<Object> items = new ArrayList<>();
        // An absent pref falls back to "[]", which gives an empty array and so an empty list with
        // no ad slots.
        FrameCategory[] categories = new Gson().fromJson(PrefsHelper.getString(RemoteConfig.framesPref, "[]"), FrameCategory[].class);
        for (FrameCategory category : categories) {
            items.add(category);
            // Checked after each category is added, so sizes 2, 5 and 8 trigger a slot. Five
            // categories give C C ad C C ad C, seven items in all; an ad ends the list only when
            // the category count is even.
            if (adMode != 0 && items.size() % 3 == 2) {
                // A bare Object marks the slot and carries no data.
                items.add(new Object());
            }
        }
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any request-106 result that carries an Intent opens the
        // editor.
        if (requestCode != 106 || data == null) {
            return;
        }
        openEditor(data);
    }

    /**
     * Opens the editor on the frame PhotoFrameActivity returned, with its folder and count for the
     * editor's frame panel.
     */
    private void openEditor(Intent data) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        // PhotoFrameActivity's BUNDLE_KEY_FRAME_PATH is renamed to the editor's
        // BUNDLE_KEY_PATH_FILE_FRAME. The other keys pass through under the same names, as null
        // for any the result lacks.
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", data.getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        intent.putExtra("foldername", data.getStringExtra("foldername"));
        intent.putExtra("framenumber", data.getStringExtra("framenumber"));
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED"));
        // These three extras are the same for every frame launch; only the extras above come from
        // the result.
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorSource.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", StickerType.NONE);
        startActivity(intent);
        // The editor starts on the first sticker page.
        PrefsHelper.putInt("STICKER_INDEX_PAGE", 0);
    }
}
