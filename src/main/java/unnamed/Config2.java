package unnamed;

/** The upload configuration: whether extended mode (full request) is on and whether the app secret is attached. */
public final class Config2 {
    public final boolean extendedMode;
    public final boolean useSecret;

    public Config2(boolean extendedMode, boolean useSecret) {
        this.extendedMode = extendedMode;
        this.useSecret = useSecret;
    }
}
