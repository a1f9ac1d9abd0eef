/*
 * Turns drawable resources into bitmaps and recolours bitmaps. Both methods return a new ARGB_8888
 * bitmap and only draw from their input.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class BitmapUtils {
    private BitmapUtils() {}

    /** The drawable resource drawn into a bitmap of its own size (24 x 24 when it has none). */
    public static Bitmap load(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // A missing drawable, or one without an intrinsic size (reported as -1), falls back to 24
        // pixels. A missing drawable yields a fully transparent 24 x 24 bitmap.
        int width = drawable == null || drawable.getIntrinsicWidth() <= 0 ? 24 : drawable.getIntrinsicWidth();
        int height = drawable == null || drawable.getIntrinsicHeight() <= 0 ? 24 : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /** A copy of the bitmap with every visible pixel painted in color. */
    public static Bitmap tint(Bitmap source, int color) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each source pixel's alpha and replaces its colour: a pixel at half opacity
        // becomes the tint at half opacity, and a transparent one stays transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
