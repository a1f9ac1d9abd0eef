package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

/**
 * Builds the notification a display push message asks for: its channel, title, body and icon, a
 * tap that opens the app, and the tag it is posted under.
 */
public final class NotificationFactory {
    public static final String FALLBACK_CHANNEL = "fcm_fallback_notification_channel";

    private NotificationFactory() {}

    /** The builder in first, the tag in second. */
    public static Pair create(Context context, PushParams params) {
        NotificationBuilder builder = new NotificationBuilder(context, channelId(context, params.getString("gcm.n.android_channel_id")));
        String title = params.getString("gcm.n.title");
        if (TextUtils.isEmpty(title)) {
            title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }
        builder.contentTitle = NotificationBuilder.limitText(title);
        String body = params.getString("gcm.n.body");
        if (!TextUtils.isEmpty(body)) {
            builder.contentText = NotificationBuilder.limitText(body);
        }
        builder.notification.icon = context.getApplicationInfo().icon;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launch.putExtras(params.data);
            builder.contentIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), launch,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }
        builder.setFlag(android.app.Notification.FLAG_AUTO_CANCEL, true);
        String tag = params.getString("gcm.n.tag");
        if (TextUtils.isEmpty(tag)) {
            tag = "FCM-Notification:" + SystemClock.uptimeMillis();
        }
        return new Pair(builder, tag);
    }

    /** The channel the message names when it exists, else the app's fallback channel (made on first use). */
    private static String channelId(Context context, String requested) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!TextUtils.isEmpty(requested) && manager.getNotificationChannel(requested) != null) {
            return requested;
        }
        if (manager.getNotificationChannel(FALLBACK_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(FALLBACK_CHANNEL, "Misc", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return FALLBACK_CHANNEL;
    }
}
