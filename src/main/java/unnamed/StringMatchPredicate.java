/*
 * Reports whether any element of the set passes a PrefixPredicate built from the tested string, so
 * an empty set gives false.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.function.Predicate;

public final class StringMatchPredicate implements Predicate {
    public final byte ignoreCase;
    public final HashSet set;

    public StringMatchPredicate(HashSet hashSet, byte b) {
        this.ignoreCase = b;
        this.set = hashSet;
    }

    @Override
    public final boolean test(Object obj) {
        byte b = this.ignoreCase;
        Collection collection = this.set;
        String str = (String) obj;
        // The flag is inverted on the way to PrefixPredicate: 0 passes 1 and any other value
        // passes 0; a non-String argument throws ClassCastException at the cast above.
        switch (b) {
            case 0:
                return collection.stream().anyMatch(new PrefixPredicate(str, (byte) 1));
            default:
                return collection.stream().anyMatch(new PrefixPredicate(str, (byte) 0));
        }
    }
}
