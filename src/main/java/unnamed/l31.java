/*
 * Lazily creates and caches transport backends keyed by backend class name. The first request for
 * a name gets a factory from the PreferenceStore, builds a backend with a CreationContext from the
 * application context and two ValueProvider suppliers read as Long, and stores it; later requests
 * return the cached instance. getBackend synchronizes on this object, so concurrent callers for
 * one name get the same backend.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.HashMap;

public final class l31 {
    public final HashMap backendCache;
    public final PreferenceStore storage;
    public final DefaultEntry components;

    public l31(Context context, DefaultEntry components) {
        PreferenceStore factoryProvider = new PreferenceStore(context, (byte)16);
        this.backendCache = new HashMap<String, TransportBackend>();
        this.storage = factoryProvider;
        this.components = components;
    }

    public final TransportBackend getBackend(String backendFqcn) {
        synchronized (this) {
            if (!this.backendCache.containsKey(backendFqcn)) {
                CctBackendFactory factory = this.storage.getFactory(backendFqcn);
                // An unknown name returns null and caches nothing, so the factory lookup repeats
                // on every later call.
                if (factory == null) {
                    return null;
                }
                DefaultEntry defaultEntry = this.components;
                Context applicationContext = (Context)defaultEntry.secondary;
                ValueProvider wallClock = (ValueProvider)defaultEntry.primary;
                ValueProvider monotonicClock = (ValueProvider)defaultEntry.tertiary;
                TransportBackend fresh = factory.create(CreationContext.create(applicationContext, () -> (Long) wallClock.get(), () -> (Long) monotonicClock.get(), backendFqcn));
                this.backendCache.put(backendFqcn, fresh);
                return fresh;
            }
            return (TransportBackend)this.backendCache.get(backendFqcn);
        }
    }
}
