/*
 * Pairs encoding a value with decoding a value back from a zs.
 */
package unnamed;

public interface ValueCodec {
    void encode(Object value);

    Object decode(zs input);
}
