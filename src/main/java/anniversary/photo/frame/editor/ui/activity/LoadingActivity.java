/*
 * Runs once at launch. It records the open time, schedules the daily alarm and asks the server for
 * this app's settings, keyed by package name. It then copies the reply into preferences and into
 * the static RemoteConfig and AppConstants fields. AdUnitConfig loads the ad placements only after
 * a full parse, and AdUnitConfig is what calls openNextScreen to move on to HomeActivity. A reply
 * missing any expected key stops at the first JSONException, so neither the ads nor the next
 * screen follow.
 */
package anniversary.photo.frame.editor.ui.activity;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.AppUtils;
import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.ServerApi;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;

import core.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start screen: fetches the server's settings, keeps them in preferences and RemoteConfig,
 * loads the ad placements and then opens the home screen. A failed request leaves the screen as
 * it is; ServerApi shows its restart dialog for a server error.
 */
public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The inactivity reminder compares against this time once a day.
        PrefsHelper.putLong("LAST_OPEN_APP", System.currentTimeMillis());
        // Rescheduled on every launch with a one-day interval.
        AppUtils.scheduleRepeatingAlarm(this, AlarmManager.INTERVAL_DAY);

        Map<String, String> params = new HashMap<>();
        params.put("app_id", getPackageName());
        // Request kind 1 goes to the "getsettings" path on RemoteConfig.baseUrl, with the package
        // name as app_id; the callback receives the raw body and the path.
        ServerApi.getInstance().sendRequest(this, 1, RemoteConfig.baseUrl, "getsettings", params, new ServerApi.ApiCallback() {
            @Override
            public void onSuccess(String response, String path) {
                try {
                    // The whole body must be one JSON object. A body that is not an object, or a
                    // missing or mistyped key, throws here and returns before any ad loading;
                    // preferences written before that key stay in place.
                    applySettings(new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Reached only after applySettings has returned without error, so every setting is
                // already stored when the ad config loads.
                AdUnitConfig.loadAdConfig(LoadingActivity.this, true);
            }

            @Override
            public void onFailure(String response, String path) {
            }
        });
    }

    /**
     * Every key is required. getString, getBoolean, getInt and getJSONArray throw JSONException
     * when a key is missing or cannot be converted, so a partial reply stores only the keys before
     * the failing one.
     */
    private void applySettings(JSONObject data) throws JSONException {
        PrefsHelper.putString(RemoteConfig.apiKeyPref, data.getString(RemoteConfig.apiKeyPref));
        PrefsHelper.putString(RemoteConfig.domainUrlPref, data.getString(RemoteConfig.domainUrlPref));
        PrefsHelper.putString(RemoteConfig.privacyPolicyPref, data.getString(RemoteConfig.privacyPolicyPref));
        PrefsHelper.putString(RemoteConfig.onAppUrlPref, data.getString(RemoteConfig.onAppUrlPref));
        PrefsHelper.putString(RemoteConfig.adsDataPref, data.getString(RemoteConfig.adsDataPref));
        PrefsHelper.putBoolean(RemoteConfig.showLoaderInAdPref, data.getBoolean(RemoteConfig.showLoaderInAdPref));
        PrefsHelper.putInt(RemoteConfig.borderCountPref, data.getInt(RemoteConfig.borderCountPref));
        PrefsHelper.putInt(RemoteConfig.overlayCountPref, data.getInt(RemoteConfig.overlayCountPref));
        PrefsHelper.putInt(RemoteConfig.textureCountPref, data.getInt(RemoteConfig.textureCountPref));
        PrefsHelper.putInt(RemoteConfig.filmyCountPref, data.getInt(RemoteConfig.filmyCountPref));
        PrefsHelper.putInt(RemoteConfig.filterCountPref, data.getInt(RemoteConfig.filterCountPref));
        PrefsHelper.putInt(RemoteConfig.scratchCountPref, data.getInt(RemoteConfig.scratchCountPref));
        // The frames list is kept as JSON text; MenuActivity parses this pref back into
        // FrameCategory objects with Gson.
        PrefsHelper.putString(RemoteConfig.framesPref, data.getJSONArray(RemoteConfig.framesPref).toString());

        // RemoteConfig and AppConstants read these prefs only when they load, so assign them here.
        RemoteConfig.domainUrl = PrefsHelper.getString(RemoteConfig.domainUrlPref, "");
        RemoteConfig.onAppUrlValue = PrefsHelper.getString(RemoteConfig.onAppUrlPref, "");
        RemoteConfig.privacyPolicyUrl = PrefsHelper.getString(RemoteConfig.privacyPolicyPref, "");
        // A String.format pattern: with domainUrl D, formatting with 3 gives
        // D/uploads/bg/background3.png. It is built after domainUrl is assigned, so it uses the
        // new domain.
        RemoteConfig.backgroundPathFormat = RemoteConfig.domainUrl + "/uploads/bg/background%d.png";
        RemoteConfig.overlayCount = PrefsHelper.getInt(RemoteConfig.overlayCountPref, 0);
        RemoteConfig.textureCount = PrefsHelper.getInt(RemoteConfig.textureCountPref, 0);
        RemoteConfig.filmyCount = PrefsHelper.getInt(RemoteConfig.filmyCountPref, 0);
        RemoteConfig.filterCount = PrefsHelper.getInt(RemoteConfig.filterCountPref, 0);
        RemoteConfig.scratchCount = PrefsHelper.getInt(RemoteConfig.scratchCountPref, 0);
        // Derived from the fresh domainUrl just like the background pattern, so a changed domain
        // moves both.
        AppConstants.fontDownloadFolder = RemoteConfig.domainUrl + "/font/";
    }

    /**
     * Called by AdUnitConfig once the placements are set.
     */
    public void openNextScreen() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish() removes the loading screen from the back stack, so Back from HomeActivity does
        // not return here.
        finish();
    }
}
