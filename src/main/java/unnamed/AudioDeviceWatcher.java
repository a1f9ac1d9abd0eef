/*
 * Forwards audio device changes to its StepEmitter owner, which re-reads its devices on every add
 * or remove.
 */
package unnamed;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceWatcher extends AudioDeviceCallback {
    public final StepEmitter owner;

    public AudioDeviceWatcher(StepEmitter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        owner.refreshDevices();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // If the device the owner is routed to was removed, that reference is cleared before
        // refreshDevices, so the refresh does not see a stale device. Objects.equals means a null
        // routedDevice never matches a non-null removed device.
        AudioDeviceInfo currentOutputDevice = (AudioDeviceInfo) owner.routedDevice;
        boolean isCurrentOutputDeviceRemoved = false;
        for (AudioDeviceInfo removedDevice : removedDevices) {
            if (Objects.equals(removedDevice, currentOutputDevice)) {
                isCurrentOutputDeviceRemoved = true;
                break;
            }
        }

        if (isCurrentOutputDeviceRemoved) {
            owner.routedDevice = null;
        }
        owner.refreshDevices();
    }
}
