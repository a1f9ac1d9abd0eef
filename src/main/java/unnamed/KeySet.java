package unnamed;

import java.util.HashSet;

/** A set of keys; equal to any set with the same keys. */
public final class KeySet extends HashSet<Object> {
}
