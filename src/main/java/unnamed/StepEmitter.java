package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

/**
 * Follows what the audio output can play: on every device change it re-reads the output's
 * capabilities and tells the listener when they changed.
 */
public final class StepEmitter {
    public final Object context;
    public final Consumer listener;
    public Object attributes;
    public Object routedDevice;
    public AudioCapabilitySet capabilities;

    public StepEmitter(Context context, Consumer listener, AudioAttributesHolder attributes, AudioDeviceInfo routedDevice) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.attributes = attributes;
        this.routedDevice = routedDevice;
    }

    /** The audio profiles of the device the output is routed to (none before API 31). */
    public List currentProfiles() {
        if (routedDevice == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return new ArrayList();
        }
        return ((AudioDeviceInfo) routedDevice).getAudioProfiles();
    }

    public void update(AudioCapabilitySet newCapabilities) {
        AudioCapabilitySet old = capabilities;
        capabilities = newCapabilities;
        if (old == null || !Objects.equals(old.encodings, newCapabilities.encodings)
                || old.maxChannelCount != newCapabilities.maxChannelCount) {
            listener.accept(newCapabilities);
        }
    }

    /** Re-reads the capabilities from the sticky HDMI plug broadcast and the routed device. */
    public void refreshDevices() {
        Context ctx = (Context) context;
        update(AudioCapabilitySet.fromIntent(ctx,
                ctx.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                (AudioAttributesHolder) attributes, (AudioDeviceInfo) routedDevice, currentProfiles()));
    }
}
