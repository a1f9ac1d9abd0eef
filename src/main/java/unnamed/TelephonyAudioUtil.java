/*
 * Groups unrelated static helpers: probing the telephony callback API, reading audio channel
 * counts from EDID descriptors, applying the configuration's font weight offset, and setting DRM,
 * notification and log-session options.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;

import android.app.Notification;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioDescriptor;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public abstract class TelephonyAudioUtil {

  /** Probes registering and unregistering a {@link android.telephony.TelephonyCallback}. */
  public static void probeTelephonyCallback(
      Context context, final TelephonyCallbackHost telephonyCallback) {
    // Registers and then at once unregisters the callback. Any RuntimeException, including
    // checkNotNull failing on a missing service, is reported as code 5.
    try {
      TelephonyManager telephonyManager =
          Preconditions.checkNotNull((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
      TelephonyCallbackWrapper callback = new TelephonyCallbackWrapper(telephonyCallback);
      telephonyManager.registerTelephonyCallback(telephonyCallback.executor, callback);
      telephonyManager.unregisterTelephonyCallback(callback);
    } catch (RuntimeException e) {
      telephonyCallback.onError(5);
    }
  }

  /** Returns the values for the channel counts of EDID short audio descriptors with format code 1, in descending order. */
  public static ImmutableList getSupportedAudioChannels(List sets) {
    // Below API 31, or for a null list, the result is empty.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || sets == null) {
      return ImmutableList.of();
    }
    TreeSet supportedAudioDescriptors =
        new TreeSet<>(Comparator.comparing(new SortKeyFunction((byte) 0)).reversed());
    for (Object set : sets) {
      AudioDescriptor ad = AudioDescriptors.toDescriptor(set);
      if (ad.getStandard() == AudioDescriptor.STANDARD_EDID) {
        byte[] sad = ad.getDescriptor();
        // Only three-byte descriptors are parsed; any other length is logged and skipped.
        if (sad.length != 3) {
          ListShuffler.warn("AudioDescriptorUtil", "Invalid SAD length: " + sad.length);
          continue;
        }
        // The low three bits hold the channel count minus one and bits 3 to 6 the format code. For
        // example, 0x0F gives 8 channels and format 1.
        int byte1 = sad[0];
        int channelCount = (byte1 & 7) + 1;
        int formatCode = (byte1 >> 3) & 15;
        if (formatCode == 1) {
          supportedAudioDescriptors.add(BundleKeys.channelCount(channelCount));
        }
      }
    }
    return ImmutableList.copyOf(supportedAudioDescriptors);
  }

  /**
   * Returns an {@link android.graphics.Typeface} with the configuration's weight offset applied.
   *
   * <p>Returns {@code null} if the typeface should remain unchanged.
   */
  public static Typeface createWeightedTypeface(Context context, Typeface baseTypeface) {
    Configuration config = context.getResources().getConfiguration();
    // The configuration is read before the version check, so it is fetched even when null is
    // returned.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      return null;
    }
    int weightOffset = AudioDescriptors.getFontWeightOffset(config);
    // An offset of Integer.MAX_VALUE or 0, or a null base typeface, leaves the typeface unchanged.
    if (weightOffset == Integer.MAX_VALUE || weightOffset == 0 || baseTypeface == null) {
      return null;
    }
    // The new weight is clamped to 1 to 1000, e.g. 400 + 300 = 700, and italic style is kept.
    return Typeface.create(
        baseTypeface,
        Equality.clamp(baseTypeface.getWeight() + AudioDescriptors.getFontWeightOffset(config), 1, 1000),
        baseTypeface.isItalic());
  }

  public static boolean requiresSecureDecoder(MediaDrm drm, String mimeType, int securityLevel) {
    return drm.requiresSecureDecoder(mimeType, securityLevel);
  }

  public static void disableAuthenticationRequired(Notification.Action.Builder builder) {
    builder.setAuthenticationRequired(false);
  }

  public static void setDrmLogSessionId(
      MediaDrm mediaDrm, byte[] sessionId, PlayerId sessionProvider) {
    LogSessionId logSessionId = sessionProvider.getLogSessionId();
    // Nothing is set when the player's log session equals Checks.noSession().
    if (!logSessionId.equals(Checks.noSession())) {
      MediaDrm.PlaybackComponent mediaDrmLogSessionId =
          Preconditions.checkNotNull(mediaDrm.getPlaybackComponent(sessionId));
      mediaDrmLogSessionId.setLogSessionId(logSessionId);
    }
  }

  public static void setMediaFormatLogSessionId(
          GraphContext mediaFormat, PlayerId sessionProvider) {
    LogSessionId logSessionId = sessionProvider.getLogSessionId();
    // The wrapper's items field is cast to MediaFormat, so it must hold one.
    if (!logSessionId.equals(Checks.noSession())) {
      ((MediaFormat) mediaFormat.items).setString(
              "log-session-id", logSessionId.getStringId());
    }
  }
}
