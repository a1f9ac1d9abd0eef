/*
 * Collects notification settings in public fields and a shadow Notification, then build copies
 * them onto a platform Notification.Builder for the channel given at construction. The shadow
 * object holds the small icon, timestamp and flags; setFlag edits those flags, and build both maps
 * three of them to builder calls and ORs the whole set into the result.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builds a notification from the fields set on it: the small icon (notification.icon),
 * priority, category, title, summary, text, content intent and the flags of setFlag; a style
 * from setStyle is applied to the platform builder.
 */
public final class NotificationBuilder {
    /** Longest text a notification keeps. */
    public static final int MAX_TEXT_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public int priority;
    public String category;
    public CharSequence contentTitle;
    public CharSequence summaryText;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public ContentInfoBuilder style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
    }

    /**
     * Null passes through, and text longer than MAX_TEXT_LENGTH is cut to its first 5120
     * characters: a 6000-character body keeps 5120, while shorter text comes back as the same
     * object.
     */
    public static CharSequence limitLength(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }

    public static CharSequence limitText(CharSequence text) {
        return limitLength(text);
    }

    /**
     * Sets or clears every bit of mask and leaves the other bits as they were: with flags 0x10,
     * turning mask 0x2 on gives 0x12, and turning it off again gives 0x10.
     */
    public final void setFlag(int mask, boolean on) {
        if (on) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public final NotificationBuilder setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    public final NotificationBuilder setStyle(ContentInfoBuilder style) {
        this.style = style;
        return this;
    }

    public final Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setPriority(priority)
                .setCategory(category)
                .setContentTitle(contentTitle)
                .setSubText(summaryText)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        // The style runs after every other setter, so it works on the fully configured builder.
        if (style != null) {
            style.apply(builder);
        }
        Notification built = builder.build();
        // Copies the flags that the builder setters do not cover, so any bit set through setFlag
        // reaches the result.
        built.flags |= notification.flags;
        return built;
    }
}
