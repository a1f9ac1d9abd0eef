package unnamed;

import android.media.AudioManager;
import android.os.Handler;

/**
 * Delivers audio focus changes to the wrapped listener on the given handler's thread (used below
 * API 26, where the platform request cannot take a handler).
 */
public final class AudioFocusListenerAdapter implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public AudioFocusListenerAdapter(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        this.handler.post(new DispatchTask2(this, focusChange, (byte) 0));
    }
}
