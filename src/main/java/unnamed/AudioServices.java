package unnamed;

import android.media.AudioManager;

/** The system audio manager, set once on first use. */
public final class AudioServices {
    public static AudioManager audioManager;

    private AudioServices() {
    }
}
