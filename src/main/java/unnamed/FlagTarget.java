package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/** Receiver of player events and of two on/off switches; each method does nothing by default. */
public interface FlagTarget {
    default void onError(PlaybackException error) {
    }

    default void onError(Exception error) {
    }

    default void onTracksChanged(TrackGroupList tracks) {
    }

    default void onCueBundle(CueGroup cues) {
    }

    default void onMediaInfoChanged(MediaMetadata info) {
    }

    default void onCues(List cues) {
    }

    default void setPrimary(boolean value) {
    }

    default void setSecondary(boolean value) {
    }
}
