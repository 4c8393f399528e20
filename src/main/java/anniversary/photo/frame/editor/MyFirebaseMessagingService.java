/*
 * Turns each incoming Firebase message into a system notification built from the message's data
 * map. Title, body and an optional picture URL come from that map. When a picture URL is present,
 * the image is downloaded before posting and shown in big-picture style. Tapping the notification
 * opens LoadingActivity. On Android 8 and later the channel is created on every message, and each
 * notification gets an ID from the clock so it sits beside earlier ones.
 */
package anniversary.photo.frame.editor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import anniversary.photo.frame.editor.ui.activity.LoadingActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final static String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private void showNotification(final RemoteMessage.Notification remoteNotification, Map<String, String> data) {
        // With no data map nothing is posted. An empty map still posts a notification whose title
        // and body are null.
        if (data == null) return;

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.ic_launcher);
        String title = data.get("title");
        String body = data.get("body");
        String bannerImage = data.get("picture_url");
        Log.e(TAG, "sendNotification: " + data.toString());
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire only once; a request code from the clock gives
        // each notification its own, so opening one leaves the others working.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

        // The builder and the channel created below must use this same ID, or on Android 8+ the
        // notification has no channel to appear in.
        String channelId = "channel_id";
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId);
        notification.setContentTitle(title);
        notification.setContentText(body);
        notification.setAutoCancel(true);
        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notification.setContentIntent(pendingIntent);
        notification.setContentInfo(title);
        notification.setLargeIcon(icon);
        notification.setColor(getResources().getColor(R.color.notification_icon_color));
        notification.setLights(Color.RED, 1000, 300);
        notification.setPriority(NotificationCompat.PRIORITY_MAX);
        notification.setSmallIcon(R.mipmap.ic_notification);
        // A null or empty URL skips the download. A malformed URL or a network failure is caught
        // as IOException and logged, and the notification is still posted without the picture.
        if (bannerImage != null) {
            try {
                if (!"".equals(bannerImage)) {
                    URL url = new URL(bannerImage);
                    Bitmap image;
                    // try-with-resources closes the stream. The Firebase Performance wrapper makes
                    // the request count in network monitoring. The download blocks the calling
                    // thread until it finishes.
                    try (InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream()) {
                        image = BitmapFactory.decodeStream(in);
                    }
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(image);
                    bigPictureStyle.setSummaryText(body);
                    notification.setStyle(bigPictureStyle);
                }
            } catch (IOException e) {
                Log.e(TAG, "sendNotification: " + e);
                e.printStackTrace();
            }
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists does not reset the importance or other
            // settings the user chose, so doing this for every message leaves those settings in
            // place.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("channel description");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A time-based ID gives each message its own notification instead of replacing the
        // previous one.
        notificationManager.notify((int) System.currentTimeMillis(), notification.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        showNotification(remoteMessage.getNotification(), remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The refreshed registration token is only logged.
        Log.e(TAG, "onNewToken: " + token);
    }
}
