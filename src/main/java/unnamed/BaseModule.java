package unnamed;

/** Base of a module set up once at class load; token counts the modules set up so far. */
public abstract class BaseModule {
    public static volatile int token;
    public final ModuleConfig config;

    public BaseModule(ModuleConfig config) {
        this.config = config;
        synchronized (BaseModule.class) {
            token++;
        }
    }
}
