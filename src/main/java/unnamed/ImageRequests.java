package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The pictures of the tutor chat: addresses custom://<type>/<key> (group 1 the type - plot,
 * chart, map, image -, group 2 the key), the registry of what each key draws, chart titles by
 * chart kind, and a user message that is only an image reference, image[<key>].
 */
public final class ImageRequests {
    private ImageRequests() {}

    public static final Pattern pattern = Pattern.compile("^custom://(\\w+)/([^?#]+)");
    public static final Pattern IMAGE_PATTERN = Pattern.compile("^\\s*image\\[([^\\[\\]]+)\\]\\s*$");
    public static final HashMap<String, String[]> registry = new HashMap<>();
    public static final HashMap<String, String> CHART_TITLES = new HashMap<>();

    public static ByteArrayInputStream toPngStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
