/*
 * Wraps a platform AudioAttributes so that it can be compared and hashed by value: two holders are
 * equal when their attributes are equal or both null. getAttributes and toPlatform return the same
 * object.
 */
package unnamed;

import android.media.AudioAttributes;

import java.util.Objects;

/** Holds the platform AudioAttributes used for playback and audio focus. */
public final class AudioAttributesHolder {
    public final AudioAttributes attributes;

    public AudioAttributesHolder(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    public AudioAttributes getAttributes() {
        return attributes;
    }

    public AudioAttributes toPlatform() {
        return attributes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AudioAttributesHolder && Objects.equals(attributes, ((AudioAttributesHolder) other).attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(attributes);
    }
}
