package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Content received by a view (pasted, dropped or committed by a keyboard) as seen through the
 * compat layer: its clip, where it came from, its flags and, from API 31, the platform object.
 */
public interface SystemWrapper {
    ClipData getClip2();

    int getSource2();

    int getFlags2();

    ContentInfo unwrap();
}
