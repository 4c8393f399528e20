/*
 * Robolectric tests that check when UseReminderReceiver posts a reminder. Each test uses
 * broadcastAfter, which stores a last-open time in PrefsHelper under LAST_OPEN_APP, sends the
 * receiver an explicit broadcast and runs the main looper. The test then reads what the
 * NotificationManager shadow recorded. Three days since the last open gives one notification, on a
 * registered channel, with a title and text from the string arrays and a tap intent for
 * MenuActivity. Three days less one hour gives none.
 */
package anniversary.photo.frame.editor.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.activity.MenuActivity;

import core.util.PrefsHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class UseReminderReceiverTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private ShadowNotificationManager broadcastAfter(long sinceLastOpen) {
        PrefsHelper.putLong("LAST_OPEN_APP", System.currentTimeMillis() - sinceLastOpen);
        app.sendBroadcast(new Intent(app, UseReminderReceiver.class));
        // The broadcast is only queued on the main looper, so without idling it the receiver has
        // not run and the shadow still holds no notifications.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager);
    }

    @Test
    public void threeDaysAfterLastOpenPostsReminderOpeningMenu() {
        ShadowNotificationManager posted = broadcastAfter(3 * DAY);
        assertEquals(1, posted.size());
        Notification notification = posted.getNotification(0);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        List<String> titles = Arrays.asList(app.getResources().getStringArray(R.array.array_title));
        List<String> messages = Arrays.asList(app.getResources().getStringArray(R.array.array_message));
        String title = notification.extras.getString(Notification.EXTRA_TITLE);
        // The title may carry the same decoration before or after the array entry; removing both
        // forms must leave a plain entry.
        assertTrue(titles.contains(title.replace("\u2665\u2665 ", "").replace(" \u2665\u2665", "")));
        assertTrue(messages.contains(notification.extras.getString(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MenuActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void underThreeDaysPostsNothing() {
        // 259,200,000 − 3,600,000 = 255,600,000 ms, which is 71 hours.
        assertEquals(0, broadcastAfter(3 * DAY - 60 * 60 * 1000L).size());
    }
}
