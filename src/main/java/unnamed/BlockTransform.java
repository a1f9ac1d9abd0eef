/*
 * Maps a slice of a byte array, given by offset and length, to a byte array result.
 */
package unnamed;

public interface BlockTransform {
    byte[] transform(byte[] data, int offset, int length);
}
