/*
 * Picks one FlagsService when the class loads and publishes it in a static final field.
 */
package unnamed;

import android.os.StrictMode;

import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class FlagsServiceHolder {

    public static final FlagsService flagsService;

    static {
        Iterator<FlagsService> flags_iterator;
        boolean found = false;
        FlagsService flagsService2 = null;
        // Disk reads are allowed for the lookup, and the previous thread policy is restored in
        // finally even if the lookup throws.
        StrictMode.ThreadPolicy thread_policy = StrictMode.allowThreadDiskReads();
        try {
            try {
                // The candidates come from an empty array, so nothing is found and the default
                // instance built below is the one stored.
                flags_iterator = Arrays.asList(new FlagsService[0]).iterator();
            }
            catch (Throwable error) {
                throw new ServiceConfigurationError(error.getMessage(), error);
            }
            if (flags_iterator.hasNext()) {
                found = true;
                flagsService2 = flags_iterator.next();
                // More than one candidate would fail with IllegalStateException.
                Preconditions.checkState(!flags_iterator.hasNext(), "Expected at most one FlagsService");
            }
        }
        finally {
            StrictMode.setThreadPolicy(thread_policy);
        }
        if (!found) {
            flagsService2 = new FlagsService();
        }
        flagsService = flagsService2;
    }
}
