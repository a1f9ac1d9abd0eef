package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Makes the platform builder of received content (API 31 and later).
 */
public final class ContentBuilderFactory {

    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
