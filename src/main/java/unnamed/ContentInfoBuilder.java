package unnamed;

import android.app.Notification;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

/**
 * Big-picture notification style: the picture shown when expanded and, when largeIconSet, the
 * large icon to show instead (null hides it).
 */
public class ContentInfoBuilder {
    public IconCompat picture;
    public IconCompat largeIcon;
    public boolean largeIconSet;

    public void apply(Notification.Builder builder) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder);
        if (picture != null) {
            style.bigPicture(picture.getBitmap());
        }
        if (largeIconSet) {
            style.bigLargeIcon(largeIcon == null ? null : largeIcon.getBitmap());
        }
    }
}
