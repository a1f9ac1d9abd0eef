package unnamed;

import android.os.Build;

import java.util.UUID;

/**
 * Holds a UUID together with its associated bytes.
 */
public final class DrmInitData {

  /** True when the device is an Amazon "AFTM" or "AFTB" model. */
  public static final boolean isAmazonFireTv =
      "Amazon".equals(Build.MANUFACTURER)
          && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
  /**
   * The same array is kept, not copied, so changes made by the caller show through here.
   */
  public final UUID uuid;
  public final byte[] data;

  public DrmInitData(UUID uuid, byte[] data) {
    this.uuid = uuid;
    this.data = data;
  }
}
