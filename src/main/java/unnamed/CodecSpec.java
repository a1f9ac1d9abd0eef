package unnamed;

import android.media.MediaCodec;

import java.util.LinkedHashSet;
import java.util.Set;

/** Loudness control shared by the audio codecs registered with it while they are open. */
public final class CodecSpec {
    public final Set<MediaCodec> codecs = new LinkedHashSet<>();

    public void register(MediaCodec codec) {
        codecs.add(codec);
    }

    public void unregister(MediaCodec codec) {
        codecs.remove(codec);
    }
}
