package unnamed;

/** One numbered setting read through a config store. */
public final class ThemeConfig {
    public final TypedHolder store;
    public final int id;

    public ThemeConfig(TypedHolder store, int id) {
        this.store = store;
        this.id = id;
    }
}
