/*
 * A broadcast receiver that posts a reminder notification when the last app-open time saved in
 * preferences is at least three days before the broadcast. onReceive stores the context, counts
 * whole inactive days, and past the threshold picks a random title and message from string arrays,
 * then posts a notification that opens MenuActivity. Title, message, context and pending intent
 * are held in fields so the builder methods can read them. They must be set before building:
 * context first, then title and message, then the pending intent.
 */
package anniversary.photo.frame.editor.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import anniversary.photo.frame.editor.R;
import anniversary.photo.frame.editor.ui.activity.MenuActivity;

import core.util.AppSettings;
import core.util.Logger;
import core.util.PrefsHelper;

import java.util.Date;
import java.util.Random;

public class UseReminderReceiver extends BroadcastReceiver {

	/**
	 * Used by the builder and, on Android 8.0 and later, as the id of the channel created before
	 * posting.
	 */
	private static final String CHANNEL_ID = "use_reminder";
	private String title;
	private String message;
	private Context context;
	private PendingIntent pendingIntent;

	private void notifyIfInactive(Date lastOpenDate, Date dateNow) {
		// If inactive for 3 days or more, then send notification
		long dayDiffMillis = dateNow.getTime() - lastOpenDate.getTime();
		// Integer division drops partial days: 71 hours gives 2 and no notification, 72 hours
		// gives 3.
		int inactiveDays = (int) (dayDiffMillis / getOneDayMillis());
		Logger.log("CheckUseAppReceiver", "NOTIFICATION DAYS: " + inactiveDays);
		if (inactiveDays >= 3) {
			String title = randomTitle();
			String message = randomMessage();
			this.title = "\u2665\u2665 " + title + " \u2665\u2665";
			this.message = message;
			sendNotification();
		}
	}

	/**
	 * Returns a random request code between 1000 and 9998.
	 */
	private int randomRequestCode() {
		Random rand = new Random();
		// max is 8999, so nextInt yields 0 to 8998, which the offset shifts up by 1000.
		int max = 9999 - 1000;
		int definedRandNum = rand.nextInt(max) + 1000;
		return definedRandNum;
	}

	/**
	 * NOTIFY fills pf_layout_push_notify and any other type fills
	 * pf_layout_lock_screen_notification, each with the launcher icon, the title and message
	 * fields and its own color resources.
	 */
	private RemoteViews buildRemoteViews(LayoutType type) {
		RemoteViews mRemoteViews;
		if (type == LayoutType.NOTIFY) {
			mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.pf_layout_push_notify);
			mRemoteViews.setImageViewResource(R.id.image_icon_notification, R.mipmap.ic_launcher);
			mRemoteViews.setTextViewText(R.id.text_title, title);
			mRemoteViews.setTextColor(R.id.text_title, context.getResources().getColor(R.color.color_text_title));
			mRemoteViews.setTextViewText(R.id.text_message, message);
			mRemoteViews.setTextColor(R.id.text_message, context.getResources().getColor(R.color.color_text_message));
		} else {
			mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.pf_layout_lock_screen_notification);
			mRemoteViews.setImageViewResource(R.id.image_icon, R.mipmap.ic_launcher);
			mRemoteViews.setTextViewText(R.id.text_L_title, title);
			mRemoteViews.setTextColor(R.id.text_L_title, context.getResources().getColor(R.color.color_text_L_title));
			mRemoteViews.setTextViewText(R.id.text_L_message, message);
			mRemoteViews.setTextColor(R.id.text_L_message, context.getResources().getColor(R.color.color_text_L_message));
		}
		return mRemoteViews;
	}

	private long getOneDayMillis() {
		// 86,400,000 ms, which still fits in an int before it is widened to long.
		return 1000 * 60 * 60 * 24;
	}

	private String randomMessage() {
		String[] messages = context.getResources().getStringArray(R.array.array_message);
		Random rand = new Random();
		// nextInt throws on an empty array, so the message and title arrays each need at least one
		// entry.
		int pos = rand.nextInt(messages.length);
		return messages[pos];
	}

	private String randomTitle() {
		String[] titles = context.getResources().getStringArray(R.array.array_title);
		Random rand = new Random();
		int pos = rand.nextInt(titles.length);
		return titles[pos];
	}

	private void sendNotification() {
		Intent notifyIntent = new Intent(context, MenuActivity.class);
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int requestCode = randomRequestCode();
		pendingIntent = PendingIntent.getActivities(context, requestCode, new Intent[]{notifyIntent},
				PendingIntent.FLAG_UPDATE_CURRENT);
		// pendingIntent has to be assigned before this call, because buildNotification sets it as
		// the content intent.
		Notification notification = buildNotification().build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// Assigned after build, so the posted notification's contentView holds the LOCK_SCREEN
		// layout.
		notification.contentView = buildRemoteViews(LayoutType.LOCK_SCREEN);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// From Android 8.0 a notification without a channel is dropped.
		if (AppSettings.getSdkVersion() >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		// A fixed id of 0 makes each new reminder replace the previous one if it is still shown.
		manager.notify(0, notification);
	}

	private void clearPending() {
	}

	/**
	 * Protected, so a subclass can change the builder; reads title, message and pendingIntent,
	 * which must already be set.
	 */
	protected NotificationCompat.Builder buildNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
		builder.setSmallIcon(R.mipmap.ic_launcher);
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setTicker(message);
		builder.setColor(Color.parseColor("#EB6B56"));
		builder.setAutoCancel(true);
		builder.setShowWhen(true);
		builder.setContentIntent(pendingIntent);

		// Public visibility lets the full content appear on the lock screen.
		if (AppSettings.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		}

		// From Jelly Bean on, the NOTIFY layout is the custom content view; older versions get a
		// big-text style with the same title and message.
		if (AppSettings.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			Logger.log("CheckUseAppReceiver", "JELLY_BEAN");
			builder.setCustomContentView(buildRemoteViews(LayoutType.NOTIFY));
		} else {
			Logger.log("CheckUseAppReceiver", "VERSION: " + Build.VERSION.SDK_INT);
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.setBigContentTitle(title);
			bigTextStyle.bigText(message);
			builder.setStyle(bigTextStyle);
		}

		return builder;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored first because every helper reads this field.
		this.context = context;
		clearPending();
		// Check for user inactive days before send notification
		long currentTimestamp = System.currentTimeMillis();
		// With no saved LAST_OPEN_APP, the current time is used, giving 0 days and no
		// notification.
		long lastOpenTimestamp = PrefsHelper.getLong("LAST_OPEN_APP", currentTimestamp);
		Date now = new Date(currentTimestamp);
		Date lastOpen = new Date(lastOpenTimestamp);
		// Notify if user is inactive for at least 3 days
		notifyIfInactive(lastOpen, now);
	}

	/**
	 * Picks which custom layout buildRemoteViews fills.
	 */
	private enum LayoutType {
		NOTIFY,
		LOCK_SCREEN
	}
}
