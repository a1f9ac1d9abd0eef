/*
 * Downloads an image URL into memory, capped at 1048576 bytes, and decodes it to a Bitmap,
 * throwing IOException when it is too large or cannot be decoded; close cancels the stored
 * download future, if any, allowing its thread to be interrupted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Future;

/**
 * Downloads the image of a notification (at most 1 MiB) and decodes it; future is the running
 * download and task its result.
 */
public final class ImageFetcher {
    public final URL url;
    public volatile Future future;
    public PendingTask task;

    public ImageFetcher(URL url) {
        this.url = url;
    }

    public Bitmap fetch() throws IOException {
        Log.i("FirebaseMessaging", "Starting download of: " + url);
        URLConnection connection = url.openConnection();
        // The declared length rejects a large body before any reading; an unknown length of -1
        // passes and is caught by the running check below.
        if (connection.getContentLength() > 1048576) {
            throw new IOException("Content-Length exceeds max size of 1048576");
        }
        byte[] bytes;
        try (InputStream input = connection.getInputStream()) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                // The size is checked after each write, so the buffer can pass the cap by up to
                // one 8192-byte read before the exception.
                if (output.size() > 1048576) {
                    throw new IOException("Image exceeds max size of 1048576");
                }
            }
            bytes = output.toByteArray();
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray gives null for bytes it cannot decode.
        if (bitmap == null) {
            throw new IOException("Failed to decode image: " + url);
        }
        return bitmap;
    }

    public void close() {
        // The volatile field is read once so that the null check and cancel act on the same
        // future.
        Future running = future;
        if (running != null) {
            running.cancel(true);
        }
    }
}
