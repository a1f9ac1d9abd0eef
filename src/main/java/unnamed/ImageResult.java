package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** An image decoded from a stream, with whether the stream was read as a fragmented one. */
public final class ImageResult {
    public final Bitmap bitmap;
    public final boolean fragmented;

    public ImageResult(Bitmap bitmap, boolean fragmented) {
        this.bitmap = bitmap;
        this.fragmented = fragmented;
    }

    public static ImageResult create(InputStream input, boolean fragmented) {
        return new ImageResult(BitmapFactory.decodeStream(input), fragmented);
    }
}
