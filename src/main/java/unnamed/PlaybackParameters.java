package unnamed;

import com.google.common.base.Preconditions;

import java.util.Locale;

/**
 * Playback speed and pitch.
 */
public final class PlaybackParameters {

  /** Playback parameters with normal speed and pitch. */
  public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0F, 1.0F);

  /** The factor by which playback will be sped up. */
  public final float speed;
  /** The factor by which the audio pitch will be scaled. */
  public final float pitch;

  /** The speed multiplied by 1000 and rounded. */
  public final int c;

  static {
    BundleKeys.keyFor(0);
    BundleKeys.keyFor(1);
  }

  /** Creates new playback parameters with the given speed and pitch factors. */
  public PlaybackParameters(float speed, float pitch) {
    Preconditions.checkArgument(speed > 0.0F);
    Preconditions.checkArgument(pitch > 0.0F);
    this.speed = speed;
    this.pitch = pitch;
    c = Math.round(this.speed * 1000.0F);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || PlaybackParameters.class != obj.getClass()) {
      return false;
    }
    PlaybackParameters other = (PlaybackParameters) obj;
    return this.speed == other.speed && this.pitch == other.pitch;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Float.floatToRawIntBits(speed);
    return 31 * result + Float.floatToRawIntBits(pitch);
  }

  @Override
  public String toString() {
    return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
  }
}
