package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** The audio encodings the current output supports and its largest channel count. */
public final class AudioCapabilitySet {
    /** Plain 16-bit PCM, which every output plays. */
    public static final ImmutableList DEFAULTS = ImmutableList.of(AudioFormat.ENCODING_PCM_16BIT);

    public final List<Integer> encodings;
    public final int maxChannelCount;

    public AudioCapabilitySet(List<Integer> encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Reads the capabilities an HDMI plug broadcast reports; without one (or when unplugged) the
     * output is taken to play stereo PCM only.
     */
    public static AudioCapabilitySet fromIntent(Context context, Intent intent, AudioAttributesHolder attributes,
            AudioDeviceInfo routedDevice, List profiles) {
        if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1) {
            int[] reported = intent.getIntArrayExtra("android.media.extra.ENCODINGS");
            if (reported != null) {
                ImmutableList.Builder<Integer> encodings = ImmutableList.builder();
                for (int encoding : reported) {
                    encodings.add(encoding);
                }
                return new AudioCapabilitySet(encodings.build(), intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
            }
        }
        return new AudioCapabilitySet(DEFAULTS, 2);
    }
}
