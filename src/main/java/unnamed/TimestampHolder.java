/*
 * BufferHolder that adds one mutable long value.
 */
package unnamed;

public final class TimestampHolder extends BufferHolder {
    public long value;
}
