package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.io.OutputStream;
import java.util.function.Supplier;

/**
 * Background work on a document the user picked, by kind: 1 writes the zip of the class materials
 * held by the entry to the picked uri and answers whether it succeeded.
 */
public final class ImagePickTask implements Supplier {
    public final byte kind;
    public final Object target;
    public final Uri uri;
    public final Object entry;

    public ImagePickTask(Object target, Uri uri, Object entry, byte kind) {
        this.kind = kind;
        this.target = target;
        this.uri = uri;
        this.entry = entry;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
            default: {
                Activity activity = (Activity) ((BaseTextHelper) target).activity;
                ItemCollection collection = (ItemCollection) ((DefaultEntry) entry).primary;
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    collection.writeZip(out);
                    return Boolean.TRUE;
                } catch (Exception e) {
                    return Boolean.FALSE;
                }
            }
        }
    }
}
