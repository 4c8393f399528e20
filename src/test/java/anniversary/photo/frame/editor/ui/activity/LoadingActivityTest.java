/*
 * Starts LoadingActivity against the stub server and checks everything it does on the way to the
 * home screen. It records the open time, schedules a daily alarm for UseReminderReceiver, starts
 * HomeActivity and finishes. Its fetched settings fill RemoteConfig, AppConstants, AdUnitConfig
 * and preferences, with every URL built from the server address.
 */
package anniversary.photo.frame.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;


import anniversary.photo.frame.editor.AppConstants;
import anniversary.photo.frame.editor.RemoteConfig;
import anniversary.photo.frame.editor.TestUtil;
import anniversary.photo.frame.editor.adutils.AdUnitConfig;
import anniversary.photo.frame.editor.ui.notification.UseReminderReceiver;

import core.util.PrefsHelper;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void startFetchesSettingsSchedulesReminderAndOpensHome() throws Exception {
        String url = TestUtil.startServer();
        // The time is taken before the activity is built, so the stored last-open time can only be
        // equal or later.
        long before = System.currentTimeMillis();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        assertTrue(PrefsHelper.getLong("LAST_OPEN_APP", 0) >= before);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(UseReminderReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        ShadowActivity shadow = shadowOf(activity);
        // The home screen opens only after the settings arrive, so the start is polled for.
        assertTrue(TestUtil.waitFor(() -> shadow.peekNextStartedActivity() != null));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        String domain = url.substring(0, url.length() - 1);
        assertEquals(domain, RemoteConfig.domainUrl);
        assertEquals(url, RemoteConfig.onAppUrlValue);
        assertEquals(url + "privacy.html", RemoteConfig.privacyPolicyUrl);
        assertEquals(domain + "/uploads/bg/background%d.png", RemoteConfig.backgroundPathFormat);
        assertEquals(domain + "/font/", AppConstants.fontDownloadFolder);
        // The filter count and the number of stored frames must match the number of entries in the
        // stub server's filter and Frame content folders.
        assertEquals(new File("stubs/server/content/filter").list().length, RemoteConfig.filterCount);
        assertEquals(new File("stubs/server/content/Frame").list().length,
                new JSONArray(PrefsHelper.getString(RemoteConfig.framesPref, "")).length());
        // The stored API key ends with this app's package name after the stub prefix.
        assertEquals("stub-key-" + activity.getPackageName(), PrefsHelper.getString(RemoteConfig.apiKeyPref, ""));
        // adsData reached AdUnitConfig, which then opened the home screen.
        assertEquals("stub-google-Interstitial_Home_Screen", AdUnitConfig.googleHomeScreenInterAdId);
    }
}
