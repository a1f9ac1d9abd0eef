package unnamed;

/**
 * How the renderers are set up for playback; tunneling routes decoded media straight to the
 * hardware.
 */
public final class RendererConfig {
    public final boolean tunneling;

    public RendererConfig(boolean tunneling) {
        this.tunneling = tunneling;
    }
}
