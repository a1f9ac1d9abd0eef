/*
 * Wraps the settings for requesting audio focus so the rest of the code can use one object on any
 * Android version. Before Android O it keeps no platform request and wraps the caller's listener
 * in an AudioFocusListenerAdapter together with the handler. From Android O on it builds a
 * platform AudioFocusRequest from the same values and keeps the listener unchanged. Two instances
 * are equal, and hash alike, when their focus gain, listener, handler and attributes are equal, so
 * one can stand in for another when focus is given back.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestCompat {

    /**
     * Focus gain constant, passed straight to the platform builder on Android O and later.
     */
    public final int focusGain;
    /**
     * Before Android O this holds the adapter built from the caller's listener and handler, not
     * the caller's own listener, so equality on older versions compares adapters.
     */
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;
    public final AudioAttributesHolder attributes;

    /**
     * Holds the built AudioFocusRequest on Android O and later and null before it; it is typed as
     * Object so the class loads on versions without that platform type.
     */
    public final Object request;

    public AudioFocusRequestCompat(
            int focusGain,
            AudioManager.OnAudioFocusChangeListener listener,
            Handler handler,
            AudioAttributesHolder attributes,
            boolean acceptsDelayedFocusGain) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.attributes = attributes;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this.listener = new AudioFocusListenerAdapter(listener, handler);
        } else {
            this.listener = listener;
        }
        // The platform request reports ducking through the listener instead of pausing on its own,
        // because willPauseWhenDucked is false, and it delivers focus changes on the given
        // handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest.Builder builder =
                    new AudioFocusRequest.Builder(focusGain)
                            .setAudioAttributes(attributes.toPlatform())
                            .setWillPauseWhenDucked(false)
                            .setOnAudioFocusChangeListener(listener, handler);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setAcceptsDelayedFocusGain(acceptsDelayedFocusGain);
            }
            this.request = builder.build();
        } else {
            this.request = null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioFocusRequestCompat)) {
            return false;
        }
        AudioFocusRequestCompat that = (AudioFocusRequestCompat) other;
        // The request object and the delayed-gain flag play no part in equality, so two requests
        // that differ only in acceptsDelayedFocusGain compare equal.
        return focusGain == that.focusGain
                && Objects.equals(listener, that.listener)
                && Objects.equals(handler, that.handler)
                && Objects.equals(attributes, that.attributes)
                && /* willPauseWhenDucked= */ false == /* willPauseWhenDucked= */ false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                focusGain,
                listener,
                handler,
                attributes,
                /* willPauseWhenDucked= */ false);
    }

}
