/*
 * Interns enum values by number: fromNumber returns one instance per number, and putIfAbsent makes
 * racing threads agree on whichever was stored first.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** An enum value of a message field, known by its number; numbers below zero are unknown. */
public final class EnumValue {
    public static final EnumValue UNKNOWN = new EnumValue(-1);
    private static final ConcurrentHashMap<Integer, EnumValue> BY_NUMBER = new ConcurrentHashMap<>();

    public final int number;

    private EnumValue(int number) {
        this.number = number;
    }

    public static EnumValue fromNumber(int number) {
        // Negative numbers give null, not UNKNOWN; UNKNOWN holds -1 but is never stored in the
        // map.
        if (number < 0) {
            return null;
        }
        EnumValue value = BY_NUMBER.get(number);
        if (value == null) {
            EnumValue created = new EnumValue(number);
            value = BY_NUMBER.putIfAbsent(number, created);
            if (value == null) {
                value = created;
            }
        }
        return value;
    }

    public int getNumber() {
        return number;
    }
}
