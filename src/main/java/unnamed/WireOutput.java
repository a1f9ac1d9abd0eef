/*
 * Encodes protocol-buffer wire data straight onto the given OutputStream, writing at once with no
 * buffering of its own. Length-delimited values go through writeByteArray, which writes a varint
 * length before the bytes. writeMessage first encodes the nested message into a temporary buffer,
 * because its length must be known before its bytes are written.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Writes protocol-buffer wire encoding (tags, varints, fixed-width values, length-delimited data) to a stream. */
public final class WireOutput {
    private final OutputStream out;

    public WireOutput(OutputStream out) {
        this.out = out;
    }

    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        // The tag packs the field number above a three-bit wire type: field 1 with type 2 gives
        // 0x0A.
        writeUInt32((fieldNumber << 3) | wireType);
    }

    public final void writeByte(byte value) throws IOException {
        out.write(value);
    }

    public final void writeUInt32(int value) throws IOException {
        // Seven bits per byte, low bits first, with the high bit set while more bytes follow: 300
        // is written as 0xAC 0x02. The unsigned shift lets a negative int finish after five bytes.
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    public final void writeUInt64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Negative ints are sign-extended to ten bytes, as the wire format wants. */
    public final void writeInt32(int value) throws IOException {
        if (value >= 0) {
            writeUInt32(value);
        } else {
            writeUInt64(value);
        }
    }

    /**
     * Little-endian: 0x01020304 is written as 04 03 02 01.
     */
    public final void writeFixed32(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 24) & 0xFF);
    }

    public final void writeFixed64(long value) throws IOException {
        // The low word goes first, so the whole 64-bit value is little-endian.
        writeFixed32((int) value);
        writeFixed32((int) (value >> 32));
    }

    public final void writeByteArray(byte[] value, int length) throws IOException {
        // length may be less than value.length; only the first length bytes are written after it.
        writeUInt32(length);
        out.write(value, 0, length);
    }

    public final void writeBytes(ByteString value) throws IOException {
        byte[] bytes = value.toByteArray();
        writeByteArray(bytes, bytes.length);
    }

    public final void writeString(String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeByteArray(bytes, bytes.length);
    }

    /** Writes the message length-delimited: its size first, then its fields. */
    public final void writeMessage(FieldInfo message) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        message.writeTo(new WireOutput(body));
        byte[] bytes = body.toByteArray();
        writeByteArray(bytes, bytes.length);
    }
}
