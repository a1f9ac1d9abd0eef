package unnamed;

import java.util.HashSet;
import java.util.Set;

/** A set filled from providers: providers wait in providers until values is built, then are resolved into it. */
public final class LazyProviderSet {
    public final Set providers = new HashSet();
    public Set values;
}
