/*
 * Tests whether a string starts with a fixed prefix; both kind values run the same check, and a
 * non-String argument fails the cast with ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

public final class PrefixPredicate implements Predicate {
    public final byte kind;
    public final String prefix;

    public PrefixPredicate(String str, byte i) {
        this.kind = i;
        this.prefix = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        byte b = kind;
        String str = prefix;
        String str2 = (String) obj;
        switch (b) {
            case 0:
                return str2.startsWith(str);
            default:
                return str2.startsWith(str);
        }
    }
}
