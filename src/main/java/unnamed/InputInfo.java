package unnamed;

import android.media.MediaCodec;

/**
 * Encryption details of one input buffer, in the platform's form for a secure queue call.
 */
public final class InputInfo {
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
