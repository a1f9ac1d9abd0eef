/*
 * Forwards an Icon to a big-picture notification style as its large icon.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleCompat {

    public static void setBigLargeIcon(Notification.BigPictureStyle bigPictureStyle, Icon iconCompat) {
        bigPictureStyle.bigLargeIcon(iconCompat);
    }
}
