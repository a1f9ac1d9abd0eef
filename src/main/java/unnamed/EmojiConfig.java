package unnamed;

/**
 * The providers that EmojiCompatSetup wires together: clock, context, preferences, the throttled
 * source, the effective configuration and the record store.
 */
public final class EmojiConfig {
    public ValueProvider clockProvider;
    public AppContextHolder holder;
    public ValueProvider preferenceProvider;
    public ThrottledSource throttled;
    public ValueProvider dataProvider;
    public ValueProvider recordProvider;
}
