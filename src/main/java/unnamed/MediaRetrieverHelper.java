/*
 * Static helper that forwards a MediaDataSource to MediaMetadataRetriever.setDataSource.
 */
package unnamed;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;

public abstract class MediaRetrieverHelper {

    public static void setDataSource(MediaMetadataRetriever mmr, MediaDataSource dataSource) {
        mmr.setDataSource(dataSource);
    }
}
