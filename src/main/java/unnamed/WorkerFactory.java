package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;

/**
 * What the device offers the player's audio renderers: whether offload is on (unset until chosen),
 * the spatializer's capabilities from API 32 and the audio attributes formats are checked under.
 */
public final class WorkerFactory {
    public final Context context;
    public Boolean offloadEnabled;
    public AudioCapabilities audioCapabilities;
    public AudioAttributesHolder audioAttributes;

    public WorkerFactory(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        this.audioAttributes = new AudioAttributesHolder(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && this.context != null) {
            AudioManager manager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
            if (manager != null && manager.getSpatializer() != null) {
                this.audioCapabilities = new AudioCapabilities(manager.getSpatializer());
            }
        }
    }
}
