/*
 * Immutable byte and boolean pair compared by value, with DEFAULT holding zero and false.
 */
package unnamed;

public final class ByteFlag {
    public static final ByteFlag DEFAULT = new ByteFlag(0, false);

    public final byte value;
    public final boolean enabled;

    public ByteFlag(int value, boolean enabled) {
        // Only the low eight bits survive: 300 becomes 44.
        this.value = (byte) value;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ByteFlag byteFlag = (ByteFlag) other;
        return value == byteFlag.value && enabled == byteFlag.enabled;
    }

    @Override
    public int hashCode() {
        // The value is shifted left and the flag bit added: value 3 with enabled set gives 7.
        return (value << 1) + (enabled ? 1 : 0);
    }
}
