package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Turns a picked image (the result's Uri, or the Uri a camera capture was written to) into a
 * bitmap for its callback; an image that cannot be read gives the callback null.
 */
public final class ImagePicker {
    public final Context context;
    public final ResultCallback2 callback;
    public Object pendingUri;

    public ImagePicker(Context context, ResultCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void onImageSelected(Uri uri) {
        Bitmap bitmap = null;
        if (uri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        callback.onResult(bitmap);
    }
}
