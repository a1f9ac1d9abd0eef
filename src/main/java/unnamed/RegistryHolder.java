/*
 * Resolves one process-wide RegistryHolder lazily, using double-checked locking on the volatile
 * globalInstance. The first resolution tries a static getEmptyRegistry method on
 * RegistryFactory.registryClass by reflection. It falls back to emptyInstance when that class is
 * absent, the call fails or the call returns null. The result is cached, so resolution runs once.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class RegistryHolder {
    public static volatile RegistryHolder globalInstance;
    public static final RegistryHolder emptyInstance = new RegistryHolder();
    public final Map emptyMap = Collections.EMPTY_MAP;

    public static RegistryHolder getInstance() {
        SchemaRegistry schemaRegistry = SchemaRegistry.instance;
        RegistryHolder registryHolder = globalInstance;
        if (registryHolder == null) {
            synchronized (RegistryHolder.class) {
                // Read again under the lock so a thread that waited does not resolve a second
                // time.
                registryHolder = globalInstance;
                if (registryHolder == null) {
                    Class registryClass = RegistryFactory.registryClass;
                    registryHolder = null;
                    // Prefer the registry returned by the optional class, if present
                    if (registryClass != null) {
                        try {
                            registryHolder = (RegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry", (Class[]) null)
                                    .invoke(null, (Object[]) null);
                        } catch (Exception e) {}
                    }
                    if (registryHolder == null) {
                        registryHolder = emptyInstance;
                    }
                    globalInstance = registryHolder;
                }
            }
        }
        return registryHolder;
    }
}
