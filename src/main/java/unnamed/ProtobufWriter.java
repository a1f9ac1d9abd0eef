/*
 * Encodes values into the protobuf wire format, where each field is a varint key (tag shifted left
 * three bits, ORed with a wire type) followed by its payload. The add overloads route into
 * writeValue, which picks an encoding from the value's runtime type. Strings, numbers, booleans
 * and byte arrays are written directly. Collections and maps recurse, and registered encoders,
 * contextual encoders, ValueSource, enums and a generic object encoder handle the rest. Nested
 * messages go through writeDelimited, which temporarily swaps the shared out field for a counting
 * stream, so every write must go through out rather than a saved stream reference.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import com.google.firebase.encoders.EncodingException;

/**
 * Encodes objects into the Protobuf binary format given {@link FieldDescriptor}s.
 *
 * <p>This implementation relies on {@link ProtobufConfig} annotated to the provided {@link FieldDescriptor} to
 * guide the encoding process.
 */
public final class ProtobufWriter implements DataEncoder {

    /**
     * Charset for string payloads, whose length prefix is the UTF-8 byte count.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Carries tag 1 under the name key and pairs with valueDescriptor (tag 2), matching the
     * protobuf map-entry layout.
     */
    public static final FieldDescriptor keyDescriptor = new FieldDescriptor("key",
            MapUtil.unmodifiable(MapUtil.hashMapOf(ProtoField.class, new ProtobufConfigValue(1))));

    public static final FieldDescriptor valueDescriptor = new FieldDescriptor("value",
            MapUtil.unmodifiable(MapUtil.hashMapOf(ProtoField.class, new ProtobufConfigValue(2))));

    /**
     * Passed to writeDelimited for every map entry, so each entry becomes its own length-delimited
     * message under the map field's tag.
     */
    public static final MapEntryEncoder defaultEncoding = new MapEntryEncoder((byte) 1);

    /**
     * Retrieves the field tag given the {@link FieldDescriptor}.
     *
     * @param fieldDescriptor The {@link FieldDescriptor}.
     * @return The field tag number.
     */
    public static int tagOf(FieldDescriptor fieldDescriptor) {
        // The config is looked up by the annotation class, and a descriptor without one cannot be
        // encoded at all.
        ProtoField config = (ProtoField) fieldDescriptor.properties.get(ProtoField.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return config.tag();
    }

    /**
     * One writer is shared by every contextual encoder call, and writeValue reassigns its inline,
     * descriptor and skipDefault fields before each use.
     */
    public final ContextWriter contextWriter = new ContextWriter(this);

    /**
     * Not final because writeDelimited replaces it with a counting stream during its measuring
     * pass.
     */
    public OutputStream out;

    /**
     * Keyed by exact value class and consulted only for types writeValue does not handle itself.
     */
    public final HashMap valueEncoders;

    /**
     * Keyed by exact value class and consulted only when valueEncoders has no entry.
     */
    public final HashMap contextEncoders;

    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream,
            HashMap valueEncoders, HashMap contextEncoders) {
        this.out = byteArrayOutputStream;
        this.valueEncoders = valueEncoders;
        this.contextEncoders = contextEncoders;
    }

    @Override
    public  DataEncoder add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        // Passing true means top-level nulls, empty strings and zero numbers are left out of the
        // output.
        writeValue(fieldDescriptor, value, true);
        return this;
    }

    public void writeIntField(FieldDescriptor fieldDescriptor, int value,
            boolean skipDefault) throws IOException {
        // Zero is the proto3 default, so it is omitted unless the caller asks otherwise, as
        // collections do.
        if (skipDefault && value == 0) {
            return;
        }
        ProtoField config = (ProtoField) fieldDescriptor.properties.get(ProtoField.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        // Branches on the enum ordinal (0 plain varint, 1 zigzag, 2 fixed), so reordering that
        // enum's constants changes the bytes written; any other ordinal writes nothing.
        switch (config.intEncoding().ordinal()) {
            // Zigzag maps small negatives to small unsigned numbers: for -1, (-1 << 1) is -2, (-1
            // >> 31) is -1, and -2 ^ -1 gives 1, which fits in one byte.
            case 1: // zigzag varint
                // Wire type 0 (varint) adds nothing to the shifted tag, so tag 3 gives key 24.
                writeVarint32(config.tag() << 3);
                // The Zigzag encoding is defined as (n << 1) ^ (n >> 31).
                // Note: the right-shift must be arithmetic (it is for Java ints)
                writeVarint32(( value << 1 ) ^ ( value >> 31 ));
                break;
            case 0: // plain varint
                writeVarint32(config.tag() << 3);
                // A negative int has its top bit set, so writeVarint32 emits five bytes for it.
                writeVarint32(value);
                break;
            case 2: // fixed width
                // Wire type 5 marks a 32-bit fixed field, followed by the four little-endian
                // bytes.
                writeVarint32((config.tag() << 3) | 5);
                out.write(ByteBuffer.allocate(Integer.BYTES)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(value)
                        .array());
                break;
        }
    }

    public void writeLongField(FieldDescriptor fieldDescriptor, long value,
            boolean skipDefault) throws IOException {
        if (skipDefault && value == 0L) {
            return;
        }
        ProtoField config = (ProtoField) fieldDescriptor.properties.get(ProtoField.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        // Uses the same ordinal mapping as writeIntField, but with 64-bit payloads.
        switch (config.intEncoding().ordinal()) {
            case 1: // zigzag varint
                writeVarint32(config.tag() << 3);
                // The Zigzag encoding is defined as (n << 1) ^ (n >> 63).
                // Note: the right-shift must be arithmetic (it is for Java longs)
                writeVarint64(( value << 1 ) ^ ( value >> 63) );
                break;
            case 0: // plain varint
                writeVarint32(config.tag() << 3);
                // A negative long has its top bit set, so writeVarint64 emits ten bytes for it.
                writeVarint64(value);
                break;
            case 2: // fixed width
                // Wire type 1 marks a 64-bit fixed field, followed by eight little-endian bytes.
                writeVarint32((config.tag() << 3) | 1);
                out.write(ByteBuffer.allocate(Long.BYTES)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putLong(value)
                        .array());
                break;
        }
    }

    @Override
    public  DataEncoder add(FieldDescriptor fieldDescriptor,
            int value) throws IOException {
        writeIntField(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public  DataEncoder add(FieldDescriptor fieldDescriptor,
            long value) throws IOException {
        writeLongField(fieldDescriptor, value, true);
        return this;
    }

    public void writeValue(FieldDescriptor fieldDescriptor, Object value,
            boolean skipDefault) throws IOException {
        // Null is never written, whatever skipDefault says.
        if (value == null) {
            return;
        }

        if (value instanceof CharSequence) {
            CharSequence str = (CharSequence) value;
            // Emptiness is tested in chars, but the prefix counts UTF-8 bytes: "é" is one char and
            // two bytes.
            if (skipDefault && str.length() == 0) {
                return;
            }
            // Wire type 2 means length-delimited: the byte count follows as a varint.
            writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
            byte[] data = str.toString().getBytes(UTF8_CHARSET);
            writeVarint32(data.length);
            out.write(data);

        } else if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;
            for (Object item : collection) {
                // Each element repeats the field's tag. skipDefault is false so zero elements are
                // still emitted, while null elements are dropped and nested collections flatten
                // into the same field.
                writeValue(fieldDescriptor, item, false);
            }

        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Entries are written even when their encoded body is empty, because skipDefault
                // is false here.
                writeDelimited(defaultEncoding, fieldDescriptor, entry, false);
            }

        } else if (value instanceof Double) {
            double doubleValue = ( Double ) value;
            // Since -0.0 == 0 is true, negative zero is also skipped.
            if (skipDefault && doubleValue == 0) {
                return;
            }
            // Doubles always use wire type 1 with eight little-endian bytes, whatever intEncoding
            // says.
            writeVarint32((tagOf(fieldDescriptor) << 3) | 1);
            out.write(ByteBuffer.allocate(Double.BYTES)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putDouble(doubleValue)
                    .array());
        } else if (value instanceof Float) {
            float floatValue = ( Float ) value;
            if (skipDefault && floatValue == 0) {
                return;
            }
            // Floats always use wire type 5 with four little-endian bytes.
            writeVarint32((tagOf(fieldDescriptor) << 3) | 5);
            out.write(ByteBuffer.allocate(Float.BYTES)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putFloat(floatValue)
                    .array());
        } else if (value instanceof Number) {
            // Any other Number, Integer and Long included, widens to long, so an Integer field
            // with fixed encoding is written as eight bytes and fractional values are truncated by
            // longValue.
            writeLongField(fieldDescriptor, ( ( Number ) value ).longValue(), skipDefault);
        } else if (value instanceof Boolean) {
            // A boolean becomes 1 or 0, and false is skipped when skipDefault is set.
            writeIntField(fieldDescriptor, (Boolean) value ? 1 : 0, skipDefault);
        } else if (value instanceof byte[]) {
            byte[] data = (byte[]) value;
            if (skipDefault && data.length == 0) {
                return;
            }
            writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
            writeVarint32(data.length);
            out.write(data);
        } else {
            // The lookup uses the exact runtime class, so a subclass of a registered type does not
            // match.
            Encoder encoder = (Encoder) valueEncoders.get(value.getClass());
            if (encoder != null) {
                writeDelimited(encoder, fieldDescriptor, value, skipDefault);
                return;
            }
            ContextualEncoder ctxEncoder = (ContextualEncoderImpl) contextEncoders.get(value.getClass());
            if (ctxEncoder != null) {
                // The shared writer is pointed at this field before the encoder runs, so the
                // encoder's output is tagged with this descriptor.
                contextWriter.inline = false;
                contextWriter.descriptor = fieldDescriptor;
                contextWriter.skipDefault = skipDefault;
                ctxEncoder.accept(value, contextWriter);
                return;
            }
            if (value instanceof ValueSource) {
                // ValueSource and enum values always pass true, so a zero value is omitted even
                // when it comes from a collection.
                writeIntField(fieldDescriptor, ( ( ValueSource ) value).getValue(), true);
                return;
            }
            if (value instanceof Enum<?>) {
                // Enums are written by ordinal, so reordering constants changes their wire values.
                writeIntField(fieldDescriptor, ( ( Enum<?> ) value).ordinal(), true);
                return;
            }
            // Anything not matched above falls through to the generic object encoder as a nested
            // message.
            writeDelimited(Encoders.objectEncoder, fieldDescriptor, value, skipDefault);
        }
    }

    public void writeDelimited(Encoder encoder,
            FieldDescriptor fieldDescriptor,
            Object value,
            boolean skipDefault) throws IOException {
        long length;
        // First pass: the encoder writes into a stream that only counts bytes, giving the length
        // prefix before any real bytes are written.
        try (CountingOutputStream counter = new CountingOutputStream()) {
            counter.count = 0L;
            OutputStream original = out;
            // Every nested write goes through out, so bytes written by inner fields and messages
            // are counted too.
            out = counter;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored in finally so that an exception from the encoder does not leave the
                // writer pointed at the counter.
                out = original;
            }
            length = counter.count;
        }
        // An empty nested message is dropped entirely, with no tag and no length.
        if (skipDefault && length == 0L) {
            return;
        }
        writeVarint32((tagOf(fieldDescriptor) << 3) | 2);
        // Written as varint64 because the count is a long.
        writeVarint64(length);
        // Second pass writes the real bytes, so the encoder must produce the same output both
        // times. Each nesting level repeats this, so a message three levels deep has its innermost
        // encoder run eight times.
        encoder.encode(value, this);
    }

    /**
     * Standard varint32 encoding.
     *
     * @param v The value to encode.
     * @throws IOException Thrown if an error occurs while writing to the {@link OutputStream}.
     */
    public void writeVarint32(int v) throws IOException {
        // Each byte carries the low seven bits, with 0x80 set while more remain. For 300 the
        // output is 0xAC then 0x02.
        while (( v & ~0x7F ) != 0L) {
            out.write(( v & 0x7F ) | 0x80);
            // The unsigned shift brings negative values to zero, so the loop stops after five
            // bytes.
            v >>>= 7;
        }
        out.write(v & 0x7F);
    }

    /**
     * Standard varint64 encoding.
     *
     * @param v The value to encode.
     * @throws IOException Thrown if an error occurs while writing to the {@link OutputStream}.
     */
    public void writeVarint64(long v) throws IOException {
        while (( v & ~0x7FL ) != 0L) {
            // Casting to int before masking keeps only the low seven bits of the long.
            out.write(( ( int ) v & 0x7F ) | 0x80);
            // The unsigned shift makes negative values end after ten bytes.
            v >>>= 7;
        }
        out.write(( ( int ) v ) & 0x7F);
    }

}
