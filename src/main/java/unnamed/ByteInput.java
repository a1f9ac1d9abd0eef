package unnamed;

/** Input read in whole blocks. */
public interface ByteInput {
    void readFully(byte[] target, int offset, int length);
}
