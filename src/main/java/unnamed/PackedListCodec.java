/*
 * Encodes repeated scalar values for a protobuf-style output stream taken from holder.value, and
 * computes the byte sizes such lists need. Each write*List method skips null or empty lists. It
 * then either packs the list (one tag with wire type 2, a varint byte count, then the values back
 * to back) or writes every element under its own tag. Packed writing takes two passes over the
 * list: the byte count must come before the data, so the first pass sums the per-element sizes
 * with the same encoding the second pass emits. IntArrayList inputs are read through getInt to
 * avoid unboxing. mergeUnknownFields appends one message's unknown-field records to another's.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class PackedListCodec {
    /**
     * Built once in the static initializer below and shared by every caller.
     */
    public static final TypedHolder DISPATCHER;

    static {
        // Reading the field makes sure RuntimeFlags is initialized first.
        int runtimeFlags = RuntimeFlags.value;
        DISPATCHER = new TypedHolder((byte) 26);
    }

    /**
     * Writes each int zigzag-encoded as (value >> 31) ^ (value + value), so small negatives stay
     * short: -1 becomes 1, 1 becomes 2 and -2 becomes 3. Throws ClassCastException if holder.value
     * is not an AudienceVoteState or an element is not an Integer.
     */
    public static void writeSInt32List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        // A null or empty list writes nothing at all, not even the tag.
        if (list != null) {
            if (!list.isEmpty()) {
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                int size;
                int rawValue = 0;
                int value;
                if (list instanceof IntArrayList) {
                    IntArrayList intArrayList = (IntArrayList) list;
                    if (packed) {
                        // Wire type 2 marks the field as length-delimited; the byte count written
                        // next tells a reader where the packed values end.
                        codedOutputStreamMicro.writeTag(fieldNumber, 2);
                        size = 0;
                        // The first pass only sums sizes, with rawValue serving as the element
                        // index.
                        for (rawValue = 0; rawValue < intArrayList.size; rawValue += 1) {
                            value = intArrayList.getInt(rawValue);
                            // value + value equals value << 1. Losing the top bit to overflow does
                            // no harm, because the XOR with value >> 31 carries the sign.
                            size += AudienceVoteState.computeIntSize((value >> 31) ^ (value + value));
                        }
                        // The length prefix must equal the bytes the second loop emits, so both
                        // loops apply the identical zigzag transform.
                        codedOutputStreamMicro.writeUInt32NoTag(size);
                        for (rawValue = 0; rawValue < intArrayList.size; rawValue += 1) {
                            value = intArrayList.getInt(rawValue);
                            codedOutputStreamMicro.writeUInt32NoTag((value >> 31) ^ (value + value));
                        }
                        return;
                    }
                    // Unpacked form: each element gets its own field tag. rawValue is still 0 from
                    // its declaration because the packed branch returned early.
                    while (rawValue < intArrayList.size) {
                        value = intArrayList.getInt(rawValue);
                        codedOutputStreamMicro.writeUInt32Field(fieldNumber, (value >> 31) ^ (value + value));
                        rawValue += 1;
                    }
                    return;
                } else if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    size = 0;
                    for (rawValue = 0; rawValue < list.size(); rawValue += 1) {
                        value = ((Integer) list.get(rawValue)).intValue();
                        size += AudienceVoteState.computeIntSize((value >> 31) ^ (value + value));
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(size);
                    for (rawValue = 0; rawValue < list.size(); rawValue += 1) {
                        value = ((Integer) list.get(rawValue)).intValue();
                        codedOutputStreamMicro.writeUInt32NoTag((value >> 31) ^ (value + value));
                    }
                    return;
                } else {
                    // Here size holds the element value, not a byte count.
                    for (rawValue = 0; rawValue < list.size(); rawValue += 1) {
                        size = ((Integer) list.get(rawValue)).intValue();
                        codedOutputStreamMicro.writeUInt32Field(fieldNumber, (size >> 31) ^ (size + size));
                    }
                }
            }
        }
    }

    /**
     * 64-bit zigzag is (j + j) ^ (j >> 63), so -1 encodes as 1 and 1 as 2. There is no
     * IntArrayList fast path; every element must be a Long.
     */
    public static void writeSInt64List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        long j = ((Long) list.get(i)).longValue();
                        dataSize += AudienceVoteState.computeLongSize((j + j) ^ (j >> 63));
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        long j = ((Long) list.get(i)).longValue();
                        // writeVarint64 emits the same zigzagged value that computeLongSize
                        // measured above, which keeps the length prefix accurate.
                        codedOutputStreamMicro.writeVarint64((j + j) ^ (j >> 63));
                    }
                    return;
                }
                // Unpacked form: one writeUInt64Field call per element, each writing its own tag.
                for (i = 0; i < list.size(); i++) {
                    long j = ((Long) list.get(i)).longValue();
                    codedOutputStreamMicro.writeUInt64Field(fieldNumber, (j + j) ^ (j >> 63));
                }
            }
        }
    }

    /**
     * Values go out unchanged through writeUInt32NoTag and are sized with computeIntSize, so a
     * negative int's bit pattern is passed through as is.
     */
    public static void writeInt32List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                int i = 0;
                int dataSize;
                if (list instanceof IntArrayList) {
                    IntArrayList intArrayList = (IntArrayList) list;
                    if (packed) {
                        codedOutputStreamMicro.writeTag(fieldNumber, 2);
                        dataSize = 0;
                        for (i = 0; i < intArrayList.size; i++) {
                            // Size pass for the packed IntArrayList case; it must agree byte for
                            // byte with the writeUInt32NoTag loop below.
                            dataSize += AudienceVoteState.computeIntSize(intArrayList.getInt(i));
                        }
                        codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                        for (i = 0; i < intArrayList.size; i++) {
                            codedOutputStreamMicro.writeUInt32NoTag(intArrayList.getInt(i));
                        }
                        return;
                    }
                    // i is still 0 here because the packed branch was not taken.
                    while (i < intArrayList.size) {
                        codedOutputStreamMicro.writeUInt32Field(fieldNumber, intArrayList.getInt(i));
                        i++;
                    }
                    return;
                } else if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        dataSize += AudienceVoteState.computeIntSize(((Integer) list.get(i)).intValue());
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeUInt32NoTag(((Integer) list.get(i)).intValue());
                    }
                    return;
                } else {
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeUInt32Field(fieldNumber, ((Integer) list.get(i)).intValue());
                    }
                }
            }
        }
    }

    /**
     * Values are sized by computeLongSize and written by writeVarint64 with no transform applied.
     */
    public static void writeInt64List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        dataSize += AudienceVoteState.computeLongSize(((Long) list.get(i)).longValue());
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeVarint64(((Long) list.get(i)).longValue());
                    }
                    return;
                }
                for (i = 0; i < list.size(); i++) {
                    codedOutputStreamMicro.writeUInt64Field(fieldNumber, ((Long) list.get(i)).longValue());
                }
            }
        }
    }

    /**
     * Returns true when both refer to the same object, including both null, and false when only
     * first is null. Otherwise it delegates to first.equals(second), so a null second still
     * reaches equals.
     */
    public static boolean equalObjects(Object first, Object second) {
        if (first != second) {
            if (first == null || !first.equals(second)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns only the summed value sizes, with no tag or length prefix. Each int is widened to
     * long with sign extension before sizing, so -1 is measured as the long -1. A null list throws
     * NullPointerException from list.size().
     */
    public static int computeInt32ListSize(List list) {
        int size = list.size();
        int dataSize = 0;
        if (size == 0) {
            return 0;
        }
        int i2;
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (i2 = 0; i2 < size; i2++) {
                dataSize += AudienceVoteState.computeLongSize((long) intArrayList.getInt(i2));
            }
            return dataSize;
        }
        for (i2 = 0; i2 < size; i2++) {
            dataSize += AudienceVoteState.computeLongSize((long) ((Integer) list.get(i2)).intValue());
        }
        return dataSize;
    }

    /**
     * Unlike the varint sizers, this counts a tag for every element: each entry costs the key's
     * size plus 4 bytes.
     */
    public static int computeFixed32ListSize(List list, int tag) {
        int size = list.size();
        if (size == 0) {
            return 0;
        }
        // tag << 3 shifts the field number into key position. If that key takes 1 byte, 3 elements
        // give (1 + 4) * 3 = 15.
        return (AudienceVoteState.computeIntSize(tag << 3) + 4) * size;
    }

    public static int computeFixed64ListSize(List list, int tag) {
        int size = list.size();
        if (size == 0) {
            return 0;
        }
        // Same shape with 8-byte values: 3 elements with a 1-byte key give (1 + 8) * 3 = 27.
        return (AudienceVoteState.computeIntSize(tag << 3) + 8) * size;
    }

    /**
     * Sizes enum numbers the same way as computeInt32ListSize: each is sign-extended to long and
     * the results are summed, with tags excluded. This matches the packed sizing in writeEnumList.
     */
    public static int computeEnumListSize(List list) {
        int size = list.size();
        int dataSize = 0;
        int i;
        if (size == 0) {
            return 0;
        }
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (int i2 = 0; i2 < size; i2++) {
                dataSize += AudienceVoteState.computeLongSize((long) intArrayList.getInt(i2));
            }
            return dataSize;
        }
        for (i = 0; i < size; i++) {
            dataSize += AudienceVoteState.computeLongSize((long) ((Integer) list.get(i)).intValue());
        }
        return dataSize;
    }

    /**
     * Sums computeLongSize of each Long unchanged; every element must be a Long.
     */
    public static int computeInt64ListSize(List list) {
        int size = list.size();
        int dataSize = 0;
        if (size == 0) {
            return 0;
        }
        for (int i = 0; i < size; i++) {
            dataSize += AudienceVoteState.computeLongSize(((Long) list.get(i)).longValue());
        }
        return dataSize;
    }

    /**
     * Applies the same zigzag transform as writeSInt32List before sizing, so the result matches
     * that method's packed length prefix.
     */
    public static int computeSInt32ListSize(List list) {
        int size = list.size();
        int dataSize = 0;
        if (size == 0) {
            return 0;
        }
        int value;
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (value = 0; value < size; value++) {
                int iValueToCheck = intArrayList.getInt(value);
                dataSize += AudienceVoteState.computeIntSize((iValueToCheck >> 31) ^ (iValueToCheck + iValueToCheck));
            }
            return dataSize;
        }
        for (value = 0; value < size; value++) {
            int iValueToCheck2 = ((Integer) list.get(value)).intValue();
            dataSize += AudienceVoteState.computeIntSize((iValueToCheck2 >> 31) ^ (iValueToCheck2 + iValueToCheck2));
        }
        return dataSize;
    }

    /**
     * Sizes 64-bit zigzagged values exactly as the packed pass of writeSInt64List does.
     */
    public static int computeSInt64ListSize(List list) {
        int size = list.size();
        int dataSize = 0;
        if (size == 0) {
            return 0;
        }
        for (int i = 0; i < size; i++) {
            long j = ((Long) list.get(i)).longValue();
            dataSize += AudienceVoteState.computeLongSize((j + j) ^ (j >> 63));
        }
        return dataSize;
    }

    /**
     * Sizes each int directly with computeIntSize, without widening to long. This is the same
     * sizing the packed pass of writeInt32List uses.
     */
    public static int computeUInt32ListSize(List list) {
        int size = list.size();
        int dataSize = 0;
        if (size == 0) {
            return 0;
        }
        int i2;
        if (list instanceof IntArrayList) {
            IntArrayList intArrayList = (IntArrayList) list;
            for (i2 = 0; i2 < size; i2++) {
                dataSize += AudienceVoteState.computeIntSize(intArrayList.getInt(i2));
            }
            return dataSize;
        }
        for (i2 = 0; i2 < size; i2++) {
            dataSize += AudienceVoteState.computeIntSize(((Integer) list.get(i2)).intValue());
        }
        return dataSize;
    }

    /**
     * Same computation as computeInt64ListSize: raw Long values sized with computeLongSize.
     */
    public static int computeUInt64ListSize(List list) {
        int size = list.size();
        int dataSize = 0;
        if (size == 0) {
            return 0;
        }
        for (int i = 0; i < size; i++) {
            dataSize += AudienceVoteState.computeLongSize(((Long) list.get(i)).longValue());
        }
        return dataSize;
    }

    /**
     * Appends source's unknown-field records after target's own and stores the result back on
     * target; source is only read. Both arguments must be GeneratedMessageBase instances.
     */
    public static void mergeUnknownFields(Object target, Object source) {
        GeneratedMessageBase generatedMessageBase2 = (GeneratedMessageBase) target;
        UnknownFieldSet unknownFields = generatedMessageBase2.unknownFields;
        UnknownFieldSet unknownFields2 = ((GeneratedMessageBase) source).unknownFields;
        UnknownFieldSet unknownFieldSet = UnknownFieldSet.EMPTY;
        // An empty source leaves target's set as it was, and the final assignment just stores the
        // same reference again.
        if (!unknownFieldSet.equals(unknownFields2)) {
            // When target holds the static EMPTY set, a new set is built rather than writing into
            // EMPTY, which other messages may also reference.
            if (unknownFieldSet.equals(unknownFields)) {
                int i = unknownFields.count + unknownFields2.count;
                // Arrays.copyOf pads target's arrays to the combined length i, and arraycopy
                // places source entries starting at target's count. For example, counts 0 and 3
                // give i = 3 with source entries at 0..2.
                int[] tags = Arrays.copyOf(unknownFields.tags, i);
                System.arraycopy(unknownFields2.tags, 0, tags, unknownFields.count, unknownFields2.count);
                Object[] objects = Arrays.copyOf(unknownFields.objects, i);
                System.arraycopy(unknownFields2.objects, 0, objects, unknownFields.count, unknownFields2.count);
                unknownFields = new UnknownFieldSet(i, tags, objects, true);
            } else {
                // getClass() throws NullPointerException here if target's set is null, before any
                // copying.
                unknownFields.getClass();
                if (!unknownFields2.equals(unknownFieldSet)) {
                    // A set that is not mutable goes to AudioDescriptors.failImmutable, and the
                    // method returns without reassigning target's field.
                    if (!unknownFields.mutable) {
                        AudioDescriptors.failImmutable();
                        return;
                    } else {
                        int i2 = unknownFields.count + unknownFields2.count;
                        // Capacity is grown before copying so both arrays can hold the combined
                        // number of entries.
                        unknownFields.ensureCapacity(i2);
                        System.arraycopy(unknownFields2.tags, 0, unknownFields.tags, unknownFields.count, unknownFields2.count);
                        System.arraycopy(unknownFields2.objects, 0, unknownFields.objects, unknownFields.count, unknownFields2.count);
                        // count is raised only after both copies, since the copies use the old
                        // count as their insert offset. For example, counts 2 and 3 put source
                        // entries at 2..4 and leave count at 5.
                        unknownFields.count = i2;
                    }
                }
            }
        }
        // Needed for the EMPTY branch, where unknownFields now points at the newly built set.
        generatedMessageBase2.unknownFields = unknownFields;
    }

    /**
     * A boolean takes 1 byte on the wire, so the packed length equals the element count.
     */
    public static void writeBoolList(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    // getClass() makes a null element throw NullPointerException during sizing,
                    // after the tag has already been written.
                    for (i = 0; i < list.size(); i++) {
                        ((Boolean) list.get(i)).getClass();
                        dataSize++;
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeByte(((Boolean) list.get(i)).booleanValue() ? (byte) 1 : (byte) 0);
                    }
                    return;
                }
                for (i = 0; i < list.size(); i++) {
                    int booleanValueToCheck = ((Boolean) list.get(i)).booleanValue() ? 1 : 0;
                    // Writes the key for wire type 0 by hand as fieldNumber << 3, then the value
                    // as a single byte 0 or 1. For example, field 5 gives key 40.
                    codedOutputStreamMicro.writeUInt32NoTag(fieldNumber << 3);
                    codedOutputStreamMicro.writeByte((byte) booleanValueToCheck);
                }
            }
        }
    }

    /**
     * A double is a fixed 8 bytes, so the packed length is 8 * size; for example, 3 elements give
     * 24.
     */
    public static void writeDoubleList(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        ((Double) list.get(i)).getClass();
                        dataSize += 8;
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        // doubleToRawLongBits keeps the exact bit pattern, including distinct NaN
                        // payloads, rather than collapsing every NaN to one value.
                        codedOutputStreamMicro.writeFixed64(Double.doubleToRawLongBits(((Double) list.get(i)).doubleValue()));
                    }
                    return;
                }
                for (i = 0; i < list.size(); i++) {
                    codedOutputStreamMicro.writeFixed64Field(fieldNumber, Double.doubleToRawLongBits(((Double) list.get(i)).doubleValue()));
                }
            }
        }
    }

    /**
     * Enum numbers are written with writeInt32NoTag and sized as sign-extended longs, the same
     * sizing computeEnumListSize uses.
     */
    public static void writeEnumList(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                int i = 0;
                int dataSize;
                if (list instanceof IntArrayList) {
                    IntArrayList intArrayList = (IntArrayList) list;
                    if (packed) {
                        codedOutputStreamMicro.writeTag(fieldNumber, 2);
                        dataSize = 0;
                        for (i = 0; i < intArrayList.size; i++) {
                            dataSize += AudienceVoteState.computeLongSize((long) intArrayList.getInt(i));
                        }
                        codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                        for (i = 0; i < intArrayList.size; i++) {
                            codedOutputStreamMicro.writeInt32NoTag(intArrayList.getInt(i));
                        }
                        return;
                    }
                    while (i < intArrayList.size) {
                        // Unpacked form: writeInt32Field per element, each carrying its own tag.
                        codedOutputStreamMicro.writeInt32Field(fieldNumber, intArrayList.getInt(i));
                        i++;
                    }
                    return;
                } else if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        dataSize += AudienceVoteState.computeLongSize((long) ((Integer) list.get(i)).intValue());
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeInt32NoTag(((Integer) list.get(i)).intValue());
                    }
                    return;
                } else {
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeInt32Field(fieldNumber, ((Integer) list.get(i)).intValue());
                    }
                }
            }
        }
    }

    /**
     * Each value takes exactly 4 bytes, so the packed length is 4 * size; for example, 5 elements
     * give 20.
     */
    public static void writeFixed32List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i = 0;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                int dataSize;
                if (list instanceof IntArrayList) {
                    IntArrayList intArrayList = (IntArrayList) list;
                    if (packed) {
                        codedOutputStreamMicro.writeTag(fieldNumber, 2);
                        dataSize = 0;
                        for (i = 0; i < intArrayList.size; i++) {
                            // The getInt result is discarded; only the fixed 4 bytes per element
                            // count toward the prefix.
                            intArrayList.getInt(i);
                            dataSize += 4;
                        }
                        codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                        for (i = 0; i < intArrayList.size; i++) {
                            // Each call must produce exactly the 4 bytes counted above, or the
                            // length prefix goes out of step with the data.
                            codedOutputStreamMicro.writeFixed32(intArrayList.getInt(i));
                        }
                        return;
                    }
                    while (i < intArrayList.size) {
                        codedOutputStreamMicro.writeFixed32Field(fieldNumber, intArrayList.getInt(i));
                        i++;
                    }
                    return;
                } else if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        ((Integer) list.get(i)).getClass();
                        dataSize += 4;
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeFixed32(((Integer) list.get(i)).intValue());
                    }
                    return;
                } else {
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeFixed32Field(fieldNumber, ((Integer) list.get(i)).intValue());
                    }
                }
            }
        }
    }

    /**
     * A Long takes 8 bytes; for example, 2 elements give a length prefix of 16.
     */
    public static void writeFixed64List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        ((Long) list.get(i)).getClass();
                        dataSize += 8;
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeFixed64(((Long) list.get(i)).longValue());
                    }
                    return;
                }
                for (i = 0; i < list.size(); i++) {
                    codedOutputStreamMicro.writeFixed64Field(fieldNumber, ((Long) list.get(i)).longValue());
                }
            }
        }
    }

    /**
     * A Float takes 4 bytes and is written as floatToRawIntBits, so every NaN bit pattern is kept.
     */
    public static void writeFloatList(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        ((Float) list.get(i)).getClass();
                        dataSize += 4;
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeFixed32(Float.floatToRawIntBits(((Float) list.get(i)).floatValue()));
                    }
                    return;
                }
                for (i = 0; i < list.size(); i++) {
                    codedOutputStreamMicro.writeFixed32Field(fieldNumber, Float.floatToRawIntBits(((Float) list.get(i)).floatValue()));
                }
            }
        }
    }

    /**
     * Widens each int to long with sign extension for sizing and writes it with writeInt32NoTag,
     * the same shape as writeEnumList.
     */
    public static void writeUInt32List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i = 0;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                int dataSize;
                if (list instanceof IntArrayList) {
                    IntArrayList intArrayList = (IntArrayList) list;
                    if (packed) {
                        codedOutputStreamMicro.writeTag(fieldNumber, 2);
                        dataSize = 0;
                        for (i = 0; i < intArrayList.size; i++) {
                            dataSize += AudienceVoteState.computeLongSize((long) intArrayList.getInt(i));
                        }
                        codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                        for (i = 0; i < intArrayList.size; i++) {
                            codedOutputStreamMicro.writeInt32NoTag(intArrayList.getInt(i));
                        }
                        return;
                    }
                    while (i < intArrayList.size) {
                        codedOutputStreamMicro.writeInt32Field(fieldNumber, intArrayList.getInt(i));
                        i++;
                    }
                    return;
                } else if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        dataSize += AudienceVoteState.computeLongSize((long) ((Integer) list.get(i)).intValue());
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeInt32NoTag(((Integer) list.get(i)).intValue());
                    }
                    return;
                } else {
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeInt32Field(fieldNumber, ((Integer) list.get(i)).intValue());
                    }
                }
            }
        }
    }

    /**
     * Long values go out unchanged through writeVarint64 or writeUInt64Field, exactly as in
     * writeInt64List.
     */
    public static void writeUInt64List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        dataSize += AudienceVoteState.computeLongSize(((Long) list.get(i)).longValue());
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeVarint64(((Long) list.get(i)).longValue());
                    }
                    return;
                }
                for (i = 0; i < list.size(); i++) {
                    codedOutputStreamMicro.writeUInt64Field(fieldNumber, ((Long) list.get(i)).longValue());
                }
            }
        }
    }

    /**
     * Same encoding as writeFixed32List: 4 bytes of each int's bits per element.
     */
    public static void writeSFixed32List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i = 0;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                int dataSize;
                if (list instanceof IntArrayList) {
                    IntArrayList intArrayList = (IntArrayList) list;
                    if (packed) {
                        codedOutputStreamMicro.writeTag(fieldNumber, 2);
                        dataSize = 0;
                        for (i = 0; i < intArrayList.size; i++) {
                            intArrayList.getInt(i);
                            dataSize += 4;
                        }
                        codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                        for (i = 0; i < intArrayList.size; i++) {
                            codedOutputStreamMicro.writeFixed32(intArrayList.getInt(i));
                        }
                        return;
                    }
                    while (i < intArrayList.size) {
                        codedOutputStreamMicro.writeFixed32Field(fieldNumber, intArrayList.getInt(i));
                        i++;
                    }
                    return;
                } else if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        ((Integer) list.get(i)).getClass();
                        dataSize += 4;
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeFixed32(((Integer) list.get(i)).intValue());
                    }
                    return;
                } else {
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeFixed32Field(fieldNumber, ((Integer) list.get(i)).intValue());
                    }
                }
            }
        }
    }

    /**
     * Same encoding as writeFixed64List: 8 bytes per Long.
     */
    public static void writeSFixed64List(int fieldNumber, List list, TypedHolder holder, boolean packed) throws ProtoException {
        if (list != null) {
            if (!list.isEmpty()) {
                int i;
                AudienceVoteState codedOutputStreamMicro = (AudienceVoteState) holder.value;
                if (packed) {
                    codedOutputStreamMicro.writeTag(fieldNumber, 2);
                    int dataSize = 0;
                    for (i = 0; i < list.size(); i++) {
                        ((Long) list.get(i)).getClass();
                        dataSize += 8;
                    }
                    codedOutputStreamMicro.writeUInt32NoTag(dataSize);
                    for (i = 0; i < list.size(); i++) {
                        codedOutputStreamMicro.writeFixed64(((Long) list.get(i)).longValue());
                    }
                    return;
                }
                for (i = 0; i < list.size(); i++) {
                    codedOutputStreamMicro.writeFixed64Field(fieldNumber, ((Long) list.get(i)).longValue());
                }
            }
        }
    }
}
