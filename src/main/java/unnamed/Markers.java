package unnamed;

import java.util.Collections;
import java.util.Set;

/** Shared marker values. ANY stands for "every name" where a set of required names is expected. */
public final class Markers {
    public static final Set ANY = Collections.unmodifiableSet(new java.util.HashSet());

    private Markers() {
    }
}
