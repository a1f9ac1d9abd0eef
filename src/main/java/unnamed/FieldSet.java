/*
 * Keeps a set of field values in a SmallSortedMap2, can freeze that set on demand, and has a
 * static helper that writes one typed field value to a WireOutput. writeField picks the encoding
 * from the FieldType's position in its enum and writes the tag before the payload. Group messages
 * are written between a start tag and an end tag instead. makeImmutable walks both the map's
 * indexed entries and its overflow map, freezes every nested GeneratedMessageBase through
 * SchemaRegistry, and then locks the map itself. Equality and hashing depend only on the map's
 * contents.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldSet {
    public static final int DEFAULT_TAG;
    /**
     * Set only at the end of makeImmutable; once it is true, later calls return at once.
     */
    public boolean immutable;
    /**
     * Entries live in two places: an indexed part read with getEntryAt up to entryCount, and an
     * overflow map. Every walk over the set must visit both.
     */
    public final SmallSortedMap2 fields;

    static {
        DEFAULT_TAG = 0;
        new FieldSet(0);
    }

    /**
     * Starts frozen: makeImmutable runs on the empty map, and the second call returns at once
     * because the flag is already set.
     */
    public FieldSet(int i) {
        this.fields = new SmallSortedMap2();
        makeImmutable();
        makeImmutable();
    }

    public static void writeField(WireOutput output, FieldType type, int number, Object value) throws IOException {
        if (type != FieldType.GROUP) {
            output.writeTag(number, type.wireType);
            JavaType javaType = JavaType.INT;
            // Cases follow the ordinal of the FieldType constant, so reordering that enum silently
            // changes which encoding each type gets.
            switch (type.ordinal()) {
                case 0:
                    // Raw bits keep any NaN payload unchanged in the eight bytes written.
                    output.writeFixed64(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                    return;
                case 1:
                    output.writeFixed32(Float.floatToRawIntBits(((Float) value).floatValue()));
                    return;
                case 2:
                    // Ordinals 2 and 3 share one encoding, and both write the long through
                    // writeUInt64.
                    output.writeUInt64(((Long) value).longValue());
                    return;
                case 3:
                    output.writeUInt64(((Long) value).longValue());
                    return;
                case 4:
                    output.writeInt32(((Integer) value).intValue());
                    return;
                case 5:
                    output.writeFixed64(((Long) value).longValue());
                    return;
                case 6:
                    output.writeFixed32(((Integer) value).intValue());
                    return;
                case 7:
                    // A boolean goes out as a single byte, 1 for true and 0 for false.
                    output.writeByte(((Boolean) value).booleanValue() ? (byte) 1 : (byte) 0);
                    return;
                case 8:
                    // Either a ByteString or a String is accepted, so callers may pass bytes that
                    // are already encoded.
                    if (value instanceof ByteString) {
                        output.writeBytes((ByteString) value);
                        return;
                    } else {
                        output.writeString((String) value);
                        return;
                    }
                // Ordinal 9 writes the message body right after the tag with nothing around it,
                // while ordinal 10 hands the value to writeMessage.
                case 9:
                    ((GeneratedMessageBase) (FieldInfo) value).writeTo(output);
                    return;
                case 10:
                    output.writeMessage((FieldInfo) value);
                    return;
                case 11:
                    if (value instanceof ByteString) {
                        output.writeBytes((ByteString) value);
                    } else {
                        // A plain byte array is written whole, using its own length.
                        byte[] bArr = (byte[]) value;
                        output.writeByteArray(bArr, bArr.length);
                    }
                    return;
                case 12:
                    output.writeUInt32(((Integer) value).intValue());
                    return;
                case 13:
                    // Enum fields take either an EnumValue, written as its number, or a bare
                    // Integer.
                    if (value instanceof EnumValue) {
                        output.writeInt32(((EnumValue) value).getNumber());
                        return;
                    } else {
                        output.writeInt32(((Integer) value).intValue());
                        return;
                    }
                case 14:
                    output.writeFixed32(((Integer) value).intValue());
                    return;
                case 15:
                    output.writeFixed64(((Long) value).longValue());
                    return;
                case 16:
                    int intValue = ((Integer) value).intValue();
                    // Zigzag step that maps small negative and positive ints to small unsigned
                    // values: -1 gives -2 ^ -1 = 1, and 1 gives 2 ^ 0 = 2.
                    output.writeUInt32((intValue << 1) ^ (intValue >> 31));
                    return;
                case 17:
                    long longValue = ((Long) value).longValue();
                    // Same mapping on 64 bits: -2 gives -1 ^ -4 = 3, and 2 gives 0 ^ 4 = 4.
                    output.writeUInt64((longValue >> 63) ^ (longValue << 1));
                    return;
                // Any other ordinal leaves only the tag already written, with no payload.
                default:
                    return;
            }
        } else {
            // groups are framed by a start-group (3) and an end-group (4) tag
            FieldInfo message = (FieldInfo) value;
            // Both group tags carry the same field number and no length is written, so the end tag
            // alone marks where the body stops.
            output.writeTag(number, 3);
            ((GeneratedMessageBase) message).writeTo(output);
            output.writeTag(number, 4);
        }
    }

    /**
     * Safe to call more than once because of the flag. Nested messages are frozen before the map,
     * so the whole tree ends up read-only.
     */
    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        SmallSortedMap2 fields = this.fields;
        int count = fields.entryCount;
        for (int i = 0; i < count; i++) {
            Object value = fields.getEntryAt(i).value;
            if (value instanceof GeneratedMessageBase) {
                GeneratedMessageBase message = (GeneratedMessageBase) value;
                // The schema freezes the message's contents first and then the message is flagged,
                // the same order GeneratedBuilder.buildPartial uses.
                SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
                message.markImmutable();
            }
        }
        // Overflow entries get the same treatment as the indexed ones.
        Iterator iterator = fields.getOverflowEntrySet().iterator();
        while (iterator.hasNext()) {
            Object value2 = ((Map.Entry) iterator.next()).getValue();
            if (value2 instanceof GeneratedMessageBase) {
                GeneratedMessageBase message = (GeneratedMessageBase) value2;
                SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
                message.markImmutable();
            }
        }
        // a map that is still mutable at this point must not hold any entry
        if (!fields.isImmutable) {
            if (fields.entryCount > 0) {
                fields.getEntryAt(0).key.getClass();
                Checks.fail();
                return;
            }
            Iterator overflow = fields.getOverflowEntrySet().iterator();
            if (overflow.hasNext()) {
                ((Map.Entry) overflow.next()).getKey().getClass();
                Checks.fail();
                return;
            }
        }
        // Overflow maps are swapped for unmodifiable views, or for the shared empty map when they
        // are empty, so any later put through them throws UnsupportedOperationException.
        if (!fields.isImmutable) {
            fields.overflow = fields.overflow.isEmpty()
                    ? Collections.EMPTY_MAP
                    : Collections.unmodifiableMap(fields.overflow);
            fields.overflowDescending = fields.overflowDescending.isEmpty()
                    ? Collections.EMPTY_MAP
                    : Collections.unmodifiableMap(fields.overflowDescending);
            fields.isImmutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        FieldSet fieldSet = new FieldSet();
        SmallSortedMap2 fields = this.fields;
        // An empty set produces a new FieldSet from the no-argument constructor, which is still
        // mutable.
        if (fields.entryCount <= 0) {
            Iterator iterator = fields.getOverflowEntrySet().iterator();
            if (!iterator.hasNext()) {
                return fieldSet;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            Checks.fail();
            return null;
        }
        fields.getEntryAt(0).key.getClass();
        Checks.fail();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first. The immutable flag takes no part in equality; only the map
        // contents do.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        FieldSet other = (FieldSet) obj;
        return this.fields.equals(other.fields);
    }

    @Override
    public final int hashCode() {
        // Hashes the same map that equals compares, which keeps the two consistent.
        return this.fields.hashCode();
    }

    /**
     * Unlike the int constructor, this leaves the set mutable until makeImmutable is called.
     */
    public FieldSet() {
        this.fields = new SmallSortedMap2();
    }
}
