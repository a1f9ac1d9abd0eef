/*
 * Serializes, validates and merges generated messages from a flat field table read three ints at a
 * time, reaching every field through the static Unsafe at table offsets, which must match the
 * message class's layout. writeTo emits fields in table order, then unknown fields; isInitialized
 * visits only the positions in intArray; makeImmutable and mergeFrom recurse into nested messages
 * through their own schemas from SchemaRegistry. isPresent and setPresent hold the shared rule for
 * when a field counts as set.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.List;

import sun.misc.Unsafe;

/**
 * Schema of a message class built from its message info: each field is three ints in buffer
 * (number; type << 20 | flags | field offset; presence bit << 20 | presence-word offset), and the
 * field values are read and written through Unsafe at those offsets. Field types follow the
 * message-info numbering: 0-17 singular, 18-34 repeated, 35-48 packed, 49 group list, 50 map,
 * 51 and up one-of members. Map fields are neither written nor merged.
 */
public final class UnsafeSchema implements Schema {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Unsafe unsafe = loadUnsafe();

    /**
     * Field and presence-word offsets use the low 20 bits, so an offset can be at most 0xFFFFF.
     */
    private static final int OFFSET_MASK = 0xFFFFF;
    /**
     * A presence offset with all 20 low bits set means the field has no presence word, and
     * isPresent falls back to comparing with the default.
     */
    private static final int NO_PRESENCE = 0xFFFFF;
    /**
     * Bit 28 of a field's second int marks it required; it sits just above the type byte in bits
     * 20 to 27, so type() never sees it.
     */
    private static final int REQUIRED = 0x10000000;
    /**
     * Indexed by type for singular fields, by type - 18 for repeated ones and by type - 51 for
     * one-of members: type 27 and type 60 both give MESSAGE.
     */
    private static final FieldType[] SINGULAR = {
            FieldType.DOUBLE, FieldType.FLOAT, FieldType.INT64, FieldType.UINT64, FieldType.INT32,
            FieldType.FIXED64, FieldType.FIXED32, FieldType.BOOL, FieldType.STRING, FieldType.MESSAGE,
            FieldType.BYTES, FieldType.UINT32, FieldType.ENUM, FieldType.SFIXED32, FieldType.SFIXED64,
            FieldType.SINT32, FieldType.SINT64, FieldType.GROUP};
    /**
     * Indexed by type - 35; it holds only scalar types, so type 43 gives UINT32, and string,
     * bytes, message and group have no packed form.
     */
    private static final FieldType[] PACKED = {
            FieldType.DOUBLE, FieldType.FLOAT, FieldType.INT64, FieldType.UINT64, FieldType.INT32,
            FieldType.FIXED64, FieldType.FIXED32, FieldType.BOOL, FieldType.UINT32, FieldType.ENUM,
            FieldType.SFIXED32, FieldType.SFIXED64, FieldType.SINT32, FieldType.SINT64};

    public final int[] buffer;
    public final Object[] objects;
    public final int minFieldNumber;
    public final int maxFieldNumber;
    public final FieldInfo defaultInstance;
    /**
     * Table positions, each a multiple of 3, of the fields isInitialized looks at; only the first
     * checkInitializedCount entries are used.
     */
    public final int[] intArray;
    public final int checkInitializedCount;
    public final int repeatedFieldOffsetStart;
    public final ConfigReader unknownFieldSchema;
    public final FieldSet2 extensionSchema;

    public UnsafeSchema(int[] buffer, Object[] objects, int minFieldNumber, int maxFieldNumber,
            FieldInfo defaultInstance, int[] intArray, int checkInitializedCount,
            int repeatedFieldOffsetStart, ConfigReader unknownFieldSchema, FieldSet2 extensionSchema) {
        this.buffer = buffer;
        this.objects = objects;
        this.minFieldNumber = minFieldNumber;
        this.maxFieldNumber = maxFieldNumber;
        this.defaultInstance = defaultInstance;
        this.intArray = intArray;
        this.checkInitializedCount = checkInitializedCount;
        this.repeatedFieldOffsetStart = repeatedFieldOffsetStart;
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unsafe is not available", e);
        }
    }

    /** The declared field of that name in messageClass or one of its superclasses. */
    public static Field findField(Class messageClass, String name) {
        // Walks from messageClass up through each superclass until getSuperclass returns null, so
        // a field declared in a base message class is found.
        for (Class c = messageClass; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new RuntimeException("Field " + name + " for " + messageClass.getName() + " not found.");
    }

    private int type(int pos) {
        // The type is the byte in bits 20 to 27: for a second int of (27 << 20) | 16 this gives
        // 27, and offset() gives 16.
        return (buffer[pos + 1] >>> 20) & 0xFF;
    }

    private long offset(int pos) {
        return buffer[pos + 1] & OFFSET_MASK;
    }

    private boolean isPresent(Object message, int pos) {
        int type = type(pos);
        long offset = offset(pos);
        int presence = buffer[pos + 2];
        if (type >= 51) {
            // A one-of's case word holds the number of the member that is set, so this member is
            // present only when that word equals its own number.
            return unsafe.getInt(message, (long) (presence & OFFSET_MASK)) == buffer[pos];
        }
        if ((presence & OFFSET_MASK) != NO_PRESENCE) {
            // The bit index sits above bit 20 of the presence int: (3 << 20) | 12 tests mask 8 in
            // the int at offset 12.
            return (unsafe.getInt(message, (long) (presence & OFFSET_MASK)) & (1 << (presence >>> 20))) != 0;
        }
        // Without a presence bit a field counts as present when it differs from its default.
        switch (type) {
            case 0:
                // Raw bits make -0.0 count as present while 0.0 does not; the float case does the
                // same.
                return Double.doubleToRawLongBits(unsafe.getDouble(message, offset)) != 0L;
            case 1:
                return Float.floatToRawIntBits(unsafe.getFloat(message, offset)) != 0;
            case 2: case 3: case 5: case 14: case 16:
                return unsafe.getLong(message, offset) != 0L;
            case 4: case 6: case 11: case 12: case 13: case 15:
                return unsafe.getInt(message, offset) != 0;
            case 7:
                return unsafe.getBoolean(message, offset);
            case 8: {
                Object value = unsafe.getObject(message, offset);
                // A string field may hold a String or a ByteString, and either counts as present
                // only when non-empty; null counts as absent.
                return value instanceof String ? !((String) value).isEmpty() : value instanceof ByteString && !((ByteString) value).isEmpty();
            }
            case 10:
                return !ByteString.EMPTY.equals(unsafe.getObject(message, offset));
            default:
                return unsafe.getObject(message, offset) != null;
        }
    }

    private void setPresent(Object message, int pos) {
        int presence = buffer[pos + 2];
        long presenceOffset = presence & OFFSET_MASK;
        if (type(pos) >= 51) {
            // Setting a one-of member stores its field number as the case, which replaces
            // whichever member was set before.
            unsafe.putInt(message, presenceOffset, buffer[pos]);
        } else if (presenceOffset != NO_PRESENCE) {
            // ORs in this field's bit without touching the other fields that share the presence
            // word; a field with no presence word gets nothing written.
            unsafe.putInt(message, presenceOffset, unsafe.getInt(message, presenceOffset) | (1 << (presence >>> 20)));
        }
    }

    /** The value of a singular field, boxed. */
    private static Object read(Object message, int type, long offset) {
        // Boxes the value by its type; string, message, bytes and group (8 to 10 and 17) come back
        // as the stored object.
        switch (type) {
            case 0:
                return unsafe.getDouble(message, offset);
            case 1:
                return unsafe.getFloat(message, offset);
            case 2: case 3: case 5: case 14: case 16:
                return unsafe.getLong(message, offset);
            case 4: case 6: case 11: case 12: case 13: case 15:
                return unsafe.getInt(message, offset);
            case 7:
                return unsafe.getBoolean(message, offset);
            default:
                return unsafe.getObject(message, offset);
        }
    }

    private static void copy(Object target, Object source, int type, long offset) {
        // Reads and writes the same offset on both objects, so target and source must share one
        // class layout.
        switch (type) {
            case 0:
                unsafe.putDouble(target, offset, unsafe.getDouble(source, offset));
                return;
            case 1:
                unsafe.putFloat(target, offset, unsafe.getFloat(source, offset));
                return;
            case 2: case 3: case 5: case 14: case 16:
                unsafe.putLong(target, offset, unsafe.getLong(source, offset));
                return;
            case 4: case 6: case 11: case 12: case 13: case 15:
                unsafe.putInt(target, offset, unsafe.getInt(source, offset));
                return;
            case 7:
                unsafe.putBoolean(target, offset, unsafe.getBoolean(source, offset));
                return;
            default:
                unsafe.putObject(target, offset, unsafe.getObject(source, offset));
        }
    }

    @Override
    public final void writeTo(Object message, WireOutput output) {
        try {
            for (int pos = 0; pos < buffer.length; pos += 3) {
                int type = type(pos);
                int number = buffer[pos];
                long offset = offset(pos);
                // Singular fields are written only when present, so a field without a presence
                // word holding 0 or an empty string is left out.
                if (type <= 17) {
                    if (isPresent(message, pos)) {
                        FieldSet.writeField(output, SINGULAR[type], number, read(message, type, offset));
                    }
                } else if (type <= 34 || type == 49) {
                    // Unpacked repeated fields repeat the tag once per element; type 49 is a group
                    // list.
                    FieldType fieldType = type == 49 ? FieldType.GROUP : SINGULAR[type - 18];
                    List list = (List) unsafe.getObject(message, offset);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            FieldSet.writeField(output, fieldType, number, list.get(i));
                        }
                    }
                } else if (type <= 48) {
                    List list = (List) unsafe.getObject(message, offset);
                    // An empty packed list writes nothing at all, not even its tag.
                    if (list != null && !list.isEmpty()) {
                        FieldType fieldType = PACKED[type - 35];
                        // Elements are encoded into a side buffer first because the length prefix
                        // must precede them, then written as one length-delimited field (wire type
                        // 2).
                        ByteArrayOutputStream packed = new ByteArrayOutputStream();
                        WireOutput packedOutput = new WireOutput(packed);
                        for (int i = 0; i < list.size(); i++) {
                            writeNoTag(packedOutput, fieldType, list.get(i));
                        }
                        byte[] bytes = packed.toByteArray();
                        output.writeTag(number, 2);
                        output.writeByteArray(bytes, bytes.length);
                    }
                } else if (type >= 51) {
                    // A one-of member is written only when the case word names it, and its value
                    // is passed as the stored boxed object.
                    if (isPresent(message, pos)) {
                        FieldSet.writeField(output, SINGULAR[type - 51], number, unsafe.getObject(message, offset));
                    }
                }
            }
            // Unknown fields go last, after every known field, in the order they are stored.
            writeUnknownFields(((GeneratedMessageBase) message).unknownFields, output);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes one packed element without a tag; the value must already be the boxed type its case
     * casts to, such as a Long for INT64.
     */
    private static void writeNoTag(WireOutput output, FieldType type, Object value) throws IOException {
        switch (type) {
            case DOUBLE:
                output.writeFixed64(Double.doubleToRawLongBits((Double) value));
                return;
            case FLOAT:
                output.writeFixed32(Float.floatToRawIntBits((Float) value));
                return;
            case INT64:
            case UINT64:
                output.writeUInt64((Long) value);
                return;
            case INT32:
            case ENUM:
                // Enum elements may be stored as EnumValue or as plain Integer numbers; both write
                // the same varint.
                output.writeInt32(value instanceof EnumValue ? ((EnumValue) value).getNumber() : (Integer) value);
                return;
            case FIXED64:
            case SFIXED64:
                output.writeFixed64((Long) value);
                return;
            case FIXED32:
            case SFIXED32:
                output.writeFixed32((Integer) value);
                return;
            case BOOL:
                output.writeByte((Boolean) value ? (byte) 1 : (byte) 0);
                return;
            case UINT32:
                output.writeUInt32((Integer) value);
                return;
            case SINT32: {
                int v = (Integer) value;
                // Zigzag encoding keeps small negatives short: -1 becomes 1, 1 becomes 2 and -2
                // becomes 3.
                output.writeUInt32((v << 1) ^ (v >> 31));
                return;
            }
            case SINT64: {
                long v = (Long) value;
                output.writeUInt64((v << 1) ^ (v >> 63));
                return;
            }
            default:
                throw new IllegalArgumentException("not a packable type: " + type);
        }
    }

    /** Writes unknown fields back under their own tags: varint, fixed64, length-delimited, group, fixed32. */
    public static void writeUnknownFields(UnknownFieldSet fields, WireOutput output) throws IOException {
        for (int i = 0; i < fields.count; i++) {
            // The low three bits of a tag are the wire type and the rest the field number: tag 26
            // is field 3, wire type 2.
            int tag = fields.tags[i];
            int number = tag >>> 3;
            Object value = fields.objects[i];
            switch (tag & 7) {
                case 0:
                    output.writeTag(number, 0);
                    output.writeUInt64((Long) value);
                    break;
                case 1:
                    output.writeTag(number, 1);
                    output.writeFixed64((Long) value);
                    break;
                case 2:
                    output.writeTag(number, 2);
                    output.writeBytes((ByteString) value);
                    break;
                case 3:
                    output.writeTag(number, 3);
                    // A group's fields are written recursively between its start tag (wire type 3)
                    // and end tag (wire type 4).
                    writeUnknownFields((UnknownFieldSet) value, output);
                    output.writeTag(number, 4);
                    break;
                case 5:
                    output.writeTag(number, 5);
                    output.writeFixed32((Integer) value);
                    break;
                default:
                    throw new IllegalStateException("invalid wire type in tag " + tag);
            }
        }
    }

    @Override
    public final boolean isInitialized(Object message) {
        for (int k = 0; k < checkInitializedCount; k++) {
            int pos = intArray[k];
            int type = type(pos);
            boolean present = isPresent(message, pos);
            // A required field that is absent fails at once, before any nested check.
            if ((buffer[pos + 1] & REQUIRED) != 0 && !present) {
                return false;
            }
            long offset = offset(pos);
            // Singular and one-of message or group fields (9, 17, 60, 68) are checked recursively,
            // and only when present.
            if (type == 9 || type == 17 || type == 60 || type == 68) {
                if (present && !GeneratedMessageBase.isInitialized((GeneratedMessageBase) unsafe.getObject(message, offset), false)) {
                    return false;
                }
            } else if (type == 27 || type == 49) {
                List list = (List) unsafe.getObject(message, offset);
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (!GeneratedMessageBase.isInitialized((GeneratedMessageBase) list.get(i), false)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final void makeImmutable(Object message) {
        for (int pos = 0; pos < buffer.length; pos += 3) {
            int type = type(pos);
            long offset = offset(pos);
            // Every repeated list (18 to 49) is frozen when it is a BaseMessageList; other List
            // types are left as they are.
            if (type >= 18 && type <= 49) {
                Object list = unsafe.getObject(message, offset);
                if (list instanceof BaseMessageList) {
                    ((BaseMessageList) list).makeImmutable();
                }
            } else if ((type == 9 || type == 17 || type == 60 || type == 68) && isPresent(message, pos)) {
                Object nested = unsafe.getObject(message, offset);
                if (nested instanceof GeneratedMessageBase && ((GeneratedMessageBase) nested).isMutable()) {
                    // A mutable nested message is frozen through its own schema before being
                    // marked, so the whole tree becomes immutable, depth first.
                    SchemaRegistry.INSTANCE.schemaFor(nested.getClass()).makeImmutable(nested);
                    ((GeneratedMessageBase) nested).markImmutable();
                }
            }
        }
        ((GeneratedMessageBase) message).unknownFields.makeImmutable();
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        if (source == null) {
            throw new NullPointerException();
        }
        for (int pos = 0; pos < buffer.length; pos += 3) {
            int type = type(pos);
            long offset = offset(pos);
            if (type == 9 || type == 17) {
                if (isPresent(source, pos)) {
                    Object sourceValue = unsafe.getObject(source, offset);
                    // Present in both: the two are merged into a new instance; present only in
                    // source: target stores the source's own reference.
                    Object targetValue = isPresent(target, pos) ? unsafe.getObject(target, offset) : null;
                    unsafe.putObject(target, offset, targetValue == null ? sourceValue : mergeMessages(targetValue, sourceValue));
                    setPresent(target, pos);
                }
            } else if (type <= 17) {
                if (isPresent(source, pos)) {
                    // A present scalar in source overwrites the target's value and sets its
                    // presence.
                    copy(target, source, type, offset);
                    setPresent(target, pos);
                }
            } else if (type <= 49) {
                List sourceList = (List) unsafe.getObject(source, offset);
                List targetList = (List) unsafe.getObject(target, offset);
                if (sourceList != null && !sourceList.isEmpty()) {
                    // Lists are appended target first, so a target of 3 and a source of 2 end with
                    // 5; a missing target list gets a new ArrayList, and an unmodifiable
                    // BaseMessageList is swapped for what withCapacity returns.
                    int targetSize = targetList == null ? 0 : targetList.size();
                    if (targetList == null) {
                        targetList = new java.util.ArrayList(sourceList.size());
                    } else if (targetList instanceof BaseMessageList && !((BaseMessageList) targetList).modifiable) {
                        targetList = ((BaseMessageList) targetList).withCapacity(targetSize + sourceList.size());
                    }
                    targetList.addAll(sourceList);
                    unsafe.putObject(target, offset, targetList);
                }
            } else if (type >= 51) {
                if (isPresent(source, pos)) {
                    Object sourceValue = unsafe.getObject(source, offset);
                    // Only message and group members (60, 68) are merged, and only when the
                    // target's case names the same member; any other case has the source value
                    // stored over it.
                    Object targetValue = (type == 60 || type == 68) && isPresent(target, pos) ? unsafe.getObject(target, offset) : null;
                    unsafe.putObject(target, offset, targetValue == null ? sourceValue : mergeMessages(targetValue, sourceValue));
                    setPresent(target, pos);
                }
            }
        }
        PackedListCodec.mergeUnknownFields(target, source);
    }

    /** A new mutable message holding target's fields with source's merged over them. */
    private static Object mergeMessages(Object target, Object source) {
        // Merging target and then source into a fresh mutable instance lets source's scalars win
        // while lists keep target's elements first.
        GeneratedMessageBase merged = ((GeneratedMessageBase) target).newMutableInstance();
        Schema schema = SchemaRegistry.INSTANCE.schemaFor(merged.getClass());
        schema.mergeFrom(merged, target);
        schema.mergeFrom(merged, source);
        return merged;
    }
}
