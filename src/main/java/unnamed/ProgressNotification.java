/*
 * Prepares the ongoing notification for one download. The constructor makes sure the
 * low-importance "downloads" channel exists and sets up a builder with the app logo, a shortened
 * title and flags suited to repeated progress updates. Nothing is posted here; the id tells this
 * download's notification apart from others.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.gallatec.examsprep.bece.R;

/** The notification that shows one download in progress, under its own id. */
public final class ProgressNotification {
    public static final String CHANNEL_ID = "downloads";

    public final int id;
    public final NotificationManager manager;
    public final NotificationBuilder builder;

    public ProgressNotification(int id, Context context, String title) {
        this.id = id;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists with the same values does nothing, so each new
        // download can call this safely.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        this.builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.notification.icon = R.drawable.logo;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        // Ongoing keeps the notification from being swiped away while the download runs, and
        // only-alert-once keeps repeated updates from alerting again.
        builder.setFlag(android.app.Notification.FLAG_ONGOING_EVENT, true);
        builder.setFlag(android.app.Notification.FLAG_ONLY_ALERT_ONCE, true);
    }
}
