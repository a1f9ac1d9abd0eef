/*
 * Accepts or rejects an audio Format for a renderer setup. Every format passes when tunneling is
 * off or offload is enabled, and so does any format whose channel count is -1 or at most two. The
 * four listed mime types pass outright unless the API level is 32 or higher and capabilities are
 * enabled. Every remaining case needs API 32 or higher plus capabilities that are enabled,
 * available and direct, and that support the format under the stored audio attributes.
 */
package unnamed;

import android.os.Build;

import com.google.common.base.Predicate;

public final class PassthroughPredicate implements Predicate {
    public final WorkerFactory capabilities;
    public final RendererConfig rendererConfig;

    public PassthroughPredicate(WorkerFactory workerFactory, RendererConfig rendererConfig) {
        this.capabilities = workerFactory;
        this.rendererConfig = rendererConfig;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        Format format = (Format) obj;
        WorkerFactory workerFactory = this.capabilities;
        RendererConfig rendererConfig = this.rendererConfig;
        if (!rendererConfig.tunneling || (workerFactory.offloadEnabled != null && workerFactory.offloadEnabled.booleanValue())) {
            return true;
        }
        int channelCount = format.channelCount;
        if (channelCount == -1 || channelCount <= 2) {
            return true;
        }
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "audio/eac3-joc":
                case "audio/ac3":
                case "audio/ac4":
                case "audio/eac3":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                        AudioCapabilities audioCapabilities = workerFactory.audioCapabilities;
                        if (audioCapabilities != null && audioCapabilities.enabled) {
                            break;
                        }
                    }
                    return true;
            }
        }
        // For example, six-channel audio/ac3 on API 30 has already passed above, while six-channel
        // audio/aac on API 30 is rejected here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            return false;
        }
        AudioCapabilities audioCapabilities = workerFactory.audioCapabilities;
        return audioCapabilities != null && audioCapabilities.enabled && workerFactory.audioCapabilities.isAvailable() && workerFactory.audioCapabilities.isDirect() && workerFactory.audioCapabilities.supportsFormat(workerFactory.audioAttributes, format);
    }
}
