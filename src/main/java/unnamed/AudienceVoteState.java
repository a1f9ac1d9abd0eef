/*
 * Packs several unrelated roles onto four shared fields, and the constructor used decides which
 * role works: every method casts first and buffer to its own type, so calling another role's
 * method throws ClassCastException. As a timed queue, first holds long timestamps and buffer the
 * values in a circular array that starts at head and holds position entries. As a varint and
 * fixed-width byte writer, buffer is a byte array, position is the write offset, and head is
 * passed into each ProtoException. createRequest scans a transport-stream buffer for a seek point,
 * load and save round-trip an encrypted JSON record, and buildSvgChart draws a bar chart.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class AudienceVoteState implements RequestFactory {
    public static Random random;
    /**
     * Depending on role: the queue's head index, the record's creation stamp, the chart's scale
     * index, or the extra argument given to readTimestamp and ProtoException.
     */
    public int head;
    public Object first;
    public Object buffer;
    public int position;
    /** As a coded writer: the adapter nested message writes go through. */
    public Object adapter;

    public AudienceVoteState(int capacity) {
    }

    /**
     * Record constructor: id becomes the key that deriveKey hashes, data the stored value,
     * expiration starts at 0, and creation is Clock.now() narrowed to int.
     */
    public AudienceVoteState(String id, LinkedHashMap<String, Object> data) {
        this.first = id;
        this.buffer = data;
        this.position = 0;
        this.head = (int) Clock.now();
    }

    /**
     * Queue constructor with room for 10 entries; grow doubles both parallel arrays when they are
     * full.
     */
    public AudienceVoteState() {
        this.first = new long[10];
        this.buffer = new Object[10];
    }

    public AudienceVoteState(int capacity, ArrayList votes, int totalVotes, ResponseBodyStream peopleCount) {
        this.head = capacity;
        this.first = votes;
        this.position = totalVotes;
        this.buffer = peopleCount;
    }

    public AudienceVoteState(int capacity1, float[] points, float[] differences, int capacity2) {
        this.head = capacity1;
        // The long products avoid int overflow, and the check requires differences to have two
        // thirds as many entries as points: 6 points with 4 differences pass, while 6 with 6 throw
        // IllegalArgumentException.
        Preconditions.checkArgument(points.length * 2L == differences.length * 3L);
        this.first = points;
        this.buffer = differences;
        this.position = capacity2;
    }

    /**
     * Returns how many bytes writeUInt32NoTag emits for i, from its count of significant bits: 0
     * gives (352-288)>>>6 = 1, 127 gives (352-225)>>>6 = 1, 128 gives (352-216)>>>6 = 2, and any
     * negative i gives 352>>>6 = 5.
     */
    public static int computeIntSize(int i) {
        return 352 - Integer.numberOfLeadingZeros(i) * 9 >>> 6;
    }

    /**
     * Same count for writeVarint64: 0 gives (640-576)>>>6 = 1, and a negative value gives 640>>>6
     * = 10.
     */
    public static int computeLongSize(long j) {
        return 640 - Long.numberOfLeadingZeros(j) * 9 >>> 6;
    }

    /**
     * Reads up to position bytes and walks 188-byte packets, adjusting each packet's timestamp
     * through the TimestampAdjuster in first. It returns the first packet whose time is within
     * 100000 below timeUsGoal. If a later time overshoots, it returns the previous timestamped
     * packet instead, or the overshooting time itself when no earlier packet had one.
     */
    @Override
    public SeekResult createRequest(ExtractorInput extractorInput, long timeUsGoal) {
        long initialInputPosition = extractorInput.getPosition();
        int bytesToSearch = (int) Math.min(this.position, extractorInput.getLength() - initialInputPosition);
        ByteBuffer2 sampleBuffer = (ByteBuffer2)this.buffer;
        sampleBuffer.reset(bytesToSearch);
        extractorInput.read(sampleBuffer.data, 0, bytesToSearch);
        int dataLimit = sampleBuffer.limit;
        long tsLocation = -1;
        long tsOutputLocation = -1;
        // This value means that no timestamp has been seen yet; pts is compared with it to skip
        // packets that carry none.
        long tsPts = -9223372036854775807L;
        while (sampleBuffer.bytesLeft() >= 188) {
            byte[] data = sampleBuffer.data;

            // Find the next sync byte.
            int startOfPacket;
            // A byte of 71 is taken as a packet start; if none remains, startOfPacket ends at
            // dataLimit and the next check breaks out of the loop.
            for (startOfPacket = sampleBuffer.position; startOfPacket < dataLimit && data[startOfPacket] != 71; startOfPacket++) {
            }
            // endOfPacket points the next search start position.
            int endOfPacket = startOfPacket + 188;
            if (endOfPacket > dataLimit) {
                // No complete packet left in the buffer.
                break;
            }
            long pts = ListShuffler.readTimestamp(sampleBuffer, startOfPacket, head);

            if (pts != -9223372036854775807L) {
                long tsDurationUs = ((TimestampAdjuster) first).adjustTimestamp(pts);
                if (tsDurationUs > timeUsGoal) {
                    // No earlier timestamped packet exists in this window, so the overshooting
                    // time is reported with the window's start offset and code -1.
                    if (tsPts == -9223372036854775807L) {
                        return new SeekResult(tsDurationUs, initialInputPosition, -1);
                    } else {
                        return new SeekResult(-9223372036854775807L,
                                initialInputPosition + tsOutputLocation, 0);
                    }
                }
                tsPts = tsDurationUs;

                // Being within 100000 of the goal counts as close enough. With goal 5000000 and
                // packets at 4000000 and 4950000, the first gives 4100000 and is only remembered,
                // while the second gives 5050000 > goal and its offset is returned.
                if (tsDurationUs + 100 * 1000L > timeUsGoal) {
                    return new SeekResult(-9223372036854775807L,
                        initialInputPosition + startOfPacket, 0);
                }
                tsOutputLocation = startOfPacket;
            }

            // Advance past this packet.
            sampleBuffer.setPosition(endOfPacket);
            tsLocation = endOfPacket;
        }
        // Every timestamp fell short of the goal: return the latest one with the offset just past
        // the last scanned packet, under code -2.
        if (tsPts != -9223372036854775807L) {
            return new SeekResult(tsPts, initialInputPosition + tsLocation, -2);
        }
        return SeekResult.NO_RESULT;
    }

    /**
     * Reverses save, so first must already hold the record key, because deriveKey hashes it. The
     * decoded map then overwrites all four fields. Gson returns untyped numbers as Double, hence
     * toInt. Any failure, such as a missing key entry, is swallowed and keeps whatever fields were
     * already set.
     */
    public void load(String key) {
        try {
            String value = AndroidUtils.decryptAes(key, deriveKey());
            Gson g = new Gson();
            Map<String, Object> data = g.fromJson(value, new HashMap().getClass());
            first = data.get("key").toString();
            buffer = data.get("value");
            position = CollectionUtils.toInt(data.get("expiration"));
            head = CollectionUtils.toInt(data.get("creation"));
        } catch (Exception ignore) {}
    }

    @Override
    public void onReady() {
        ((ByteBuffer2)this.buffer).reset(BundleKeys.DEFAULT_BYTES, BundleKeys.DEFAULT_BYTES.length);
    }

    /**
     * The AES key depends only on first: the hash of first + hash(first + first) + first, cut to
     * 32 characters. The same first always gives the same key, which lets load read what save
     * wrote. substring throws if the hash string is shorter than 32.
     */
    public String deriveKey() {
        return AndroidUtils.sha1Hex((String) first + AndroidUtils.sha1Hex((String) first + (String) first) + (String) first).substring(0, 32);
    }

    /**
     * Draws the int values in buffer as bars in a 200 by 200 SVG, labelled from first. With 3
     * values, barWidth is 180/3 - 20 = 40, and the bars start at x = 20, 80 and 140.
     */
    public String buildSvgChart() {
        float offsetX = 0;
        float offsetY = 0;
        float graphWidth = 180;
        float graphHeight = 160;
        float barhGap = 20;

        float width = 200;
        float height = 200;
        int[] savedValues = (int[])buffer;
        float barWidth = graphWidth / savedValues.length - barhGap;
        StringBuilder sb = new StringBuilder();

        // Bars are scaled against the value at the head index.
        int maximum = savedValues[head];

        // A bar equal to savedValues[head] is 160/1.2 ≈ 133.3 tall. If that value is 0, the float
        // division gives Infinity or NaN rather than throwing.
        for(int i = 0; i < savedValues.length; i++) {
            float diff = ((float)savedValues[i] * graphHeight) / (maximum * 1.2f);
            // Labels are offset from 64, so entry 1 becomes 'A' and entry 2 becomes 'B'; first
            // needs at least as many entries as buffer.
            char text = (char)(64 + ((ArrayList<Integer>)first).get(i));

            float x = (barWidth + barhGap) * i + barhGap;
            float y = graphHeight - diff;

            sb.append(String.format(Locale.US, "<rect fill=\"%s\" x=\"%f\" y=\"%f\" width=\"%f\" height=\"%f\" />", "#FFC107", x, y, barWidth, diff));
            // y + diff is always graphHeight, so every label sits on the same baseline at 176.
            sb.append(String.format(Locale.US, "<text fill=\"%s\" x=\"%f\" y=\"%f\" font-size=\"12px\">%s</text>", "#FFFFFF", x + barWidth / 3, y + diff + 16, text));
        }

        // graph rect
        String rectCommon = String.format(Locale.US, "<rect fill=\"%s\" x=\"%f\" y=\"%f\" width=\"%f\" height=\"%f\" stroke=\"#FFFFFF\" stroke-width=\"4\" rx=\"10\" ry=\"10\" />", "#0D1435", offsetX, offsetY, width, height);
        // The background rect comes first in the output, so the bars drawn after it paint over it.
        return String.format(Locale.US, "<svg width=\"%f\" height=\"%f\">%s %s</svg>", width, height, rectCommon, sb.toString());
    }

    /**
     * Counterpart of load: the same four keys, encoded as JSON and then encrypted with deriveKey;
     * any failure returns the empty string.
     */
    public String save() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("key", (String) first);
        data.put("value", buffer);
        data.put("expiration", position);
        data.put("creation", head);
        String value = "";
        try {
            Gson g = new Gson();
            value = AndroidUtils.encryptAes(g.toJson(data), deriveKey());
        } catch (Exception ignore) {}
        return value;
    }

    /**
     * Appends at the tail of the ring. A timestamp that is not later than the newest one clears
     * the queue first, so timestamps always rise from head to tail.
     */
    public synchronized void add(long timestamp, Object value) {
        // Clear the queue if the timestamp is not after the newest one.
        if (position > 0) {
            // For example, head 8, position 3 and length 10 put the newest entry at (8+3-1)%10 =
            // 0.
            int newestElementIndex = (head + position - 1) % ((Object[])buffer).length;
            if (timestamp <= ((long[])first)[newestElementIndex]) {
                clear();
            }
        }
        // Must run before the tail index is computed, because growing moves entries and resets
        // head to 0.
        grow();
        int tailIndex = (head + position) % ((Object[])buffer).length;
        ((long[])first)[tailIndex] = timestamp;
        ((Object[])buffer)[tailIndex] = value;
        position++;
    }

    /**
     * Only the values are nulled, to release references; the old timestamps lie outside the count.
     */
    public synchronized void clear() {
        head = 0;
        position = 0;
        Arrays.fill((Object[])buffer, null);
    }

    /**
     * When full, doubles the capacity by unrolling the ring: with capacity 4 and head 3, slot 3
     * moves to 0 and slots 0-2 move to 1-3. Not synchronized itself; add calls it under the lock.
     */
    public void grow() {
        int capacity = ((Object[])buffer).length;
        if (position < capacity) {
            return;
        }
        int newCapacity = 2 * capacity;
        long[] newTimestamps = new long[newCapacity];
        Object[] newValues = new Object[newCapacity];
        int length = capacity - head;
        System.arraycopy(((long[])first), head, newTimestamps, 0, length);
        System.arraycopy(((Object[])buffer), head, newValues, 0, length);
        if (head > 0) {
            System.arraycopy(((long[])first), 0, newTimestamps, length, head);
            System.arraycopy(((Object[])buffer), 0, newValues, length, head);
        }
        first = newTimestamps;
        buffer = newValues;
        head = 0;
    }


    /**
     * Removes all values whose timestamp is at or before {@code timestamp} and returns the last one
     * removed.
     * @param timestamp The timestamp for which the value should be retrieved.
     * @return The value associated with the closest timestamp that is at or before {@code timestamp}.
     *     This may be {@code null} if no such value exists.
     */
    public synchronized Object pollAtOrBefore(long timestamp) {
        return pollUntil(timestamp, true);
    }

    /**
     * Pops from the head and returns the last value popped, or null. With notGreaterThan it stops
     * at the first later timestamp. Otherwise it also takes a later entry if that entry is
     * strictly closer than the last one popped. For 10, 20, 30 with target 22 it stops at 30 (8 ≥
     * 2); for 10, 20, 27 with target 24 it takes 27 (3 < 4). Because poppedDiff starts at
     * Long.MAX_VALUE, the first entry is always taken in this mode.
     */
    public Object pollUntil(long timestamp, boolean notGreaterThan) {
        Object value = null;
        long poppedDiff = Long.MAX_VALUE;
        while (position > 0) {
            long diff = timestamp - ((long[])first)[head];
            if (diff < 0 && (notGreaterThan || -diff >= poppedDiff)) {
                break;
            }
            poppedDiff = diff;
            value = removeFirst();
        }
        return value;
    }

    /**
     * Returns the oldest value in the queue, or {@code null} if there are no values.
     * @return The oldest value, or {@code null} if there are no values.
     */
    public synchronized Object poll() {
        return position == 0 ? null : removeFirst();
    }

    /**
     * Throws IllegalStateException when empty, nulls the slot and advances head with wrap-around.
     * Not synchronized; poll and pollAtOrBefore reach it under the lock.
     */
    public Object removeFirst() {
        Preconditions.checkState(position > 0);
        Object value = ((Object[])buffer)[head];
        ((Object[])buffer)[head] = null;
        head = (head + 1) % ((Object[])buffer).length;
        position--;
        return value;
    }

    public synchronized int size() {
        return position;
    }

    /**
     * Advances position only after the store succeeds; an out-of-range write becomes a
     * ProtoException that reports the offset after the byte.
     */
    public void writeByte(byte value) throws ProtoException {
        final int bufferPos = this.position;
        try {
            ((byte[])this.buffer)[bufferPos] = value;
        } catch (IndexOutOfBoundsException e) {
            throw new ProtoException(bufferPos + 1, head, 1, e, (byte) 4);
        }
        this.position = bufferPos + 1;
    }

    /**
     * System.arraycopy checks bounds before copying, so an overflowing copy writes nothing and
     * leaves position unchanged.
     */
    public void writeBytes(byte[] value, int offset, int length) throws ProtoException {
        try {
            System.arraycopy(value, offset, ((byte[])buffer), position, length);
        } catch (IndexOutOfBoundsException e) {
            throw new ProtoException(position, head, length, e, (byte) 4);
        }
        position += length;
    }

    public void writeFixed32Field(int fieldNumber, int value) throws ProtoException {
        // The tag is the field number shifted left by 3 with wire type 5 in the low bits, so field
        // 1 gives 13.
        this.writeUInt32NoTag(fieldNumber << 3 | 5);
        writeFixed32(value);
    }

    /**
     * Little-endian, so 0x01020304 is written as 04 03 02 01. If the array ends midway, the
     * leading bytes stay written but position does not move.
     */
    public void writeFixed32(int value) throws ProtoException {
        final int bufferPos = this.position;
        try {
            ((byte[])buffer)[bufferPos] = (byte) (value);
            ((byte[])buffer)[bufferPos+1] = (byte) (value >> 8);
            ((byte[])buffer)[bufferPos+2] = (byte) (value >> 16);
            ((byte[])buffer)[bufferPos+3] = (byte) (value >> 24);
        } catch (IndexOutOfBoundsException e) {
            throw new ProtoException(bufferPos, head, 4, e, (byte) 4);
        }
        this.position = bufferPos + 4;
    }

    public void writeFixed64Field(int fieldNumber, long value) throws ProtoException {
        this.writeUInt32NoTag(fieldNumber << 3 | 1);
        writeFixed64(value);
    }

    public void writeFixed64(long value) throws ProtoException {
        final int bufferPos = this.position;
        try {
            ((byte[])buffer)[bufferPos]   = (byte) (value);
            ((byte[])buffer)[bufferPos+1] = (byte) (value >> 8);
            ((byte[])buffer)[bufferPos+2] = (byte) (value >> 16);
            ((byte[])buffer)[bufferPos+3] = (byte) (value >> 24);
            ((byte[])buffer)[bufferPos+4] = (byte) (value >> 32);
            ((byte[])buffer)[bufferPos+5] = (byte) (value >> 40);
            ((byte[])buffer)[bufferPos+6] = (byte) (value >> 48);
            ((byte[])buffer)[bufferPos+7] = (byte) (value >> 56);
        } catch (IndexOutOfBoundsException e) {
            throw new ProtoException(bufferPos, head, 8, e, (byte) 4);
        }
        this.position = bufferPos + 8;
    }

    public void writeInt32Field(int fieldNumber, int value) throws ProtoException {
        // Wire type 0, so the tag is simply fieldNumber << 3.
        this.writeUInt32NoTag(fieldNumber << 3);
        writeInt32NoTag(value);
    }

    public void writeInt32NoTag(int value) throws ProtoException {
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            // Negative values are sign-extended to a ten byte varint; on failure the reported
            // position is one past the byte that could not be written.
            long extended = value;
            // For -1 every group is all ones, giving nine 0xFF bytes and a final 01. The four
            // fixed 0xFF bytes are the sign bits 35 to 62, and the trailing 1 is bit 63.
            int bufferPos = this.position;
            try {
                ((byte[])this.buffer)[bufferPos++] = (byte) (extended | 0x80);
                ((byte[])this.buffer)[bufferPos++] = (byte) ((extended >>> 7) | 0x80);
                ((byte[])this.buffer)[bufferPos++] = (byte) ((extended >>> 14) | 0x80);
                ((byte[])this.buffer)[bufferPos++] = (byte) ((extended >>> 21) | 0x80);
                ((byte[])this.buffer)[bufferPos++] = (byte) ((extended >>> 28) | 0x80);
                ((byte[])this.buffer)[bufferPos++] = -1;
                ((byte[])this.buffer)[bufferPos++] = -1;
                ((byte[])this.buffer)[bufferPos++] = -1;
                ((byte[])this.buffer)[bufferPos++] = -1;
                ((byte[])this.buffer)[bufferPos++] = 1;
            } catch (IndexOutOfBoundsException e) {
                throw new ProtoException(bufferPos, head, 10, e, (byte) 4);
            }
            this.position = bufferPos;
        }
    }

    public void writeTag(int fieldNumber, int wireType) throws ProtoException {
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public void writeUInt32Field(int fieldNumber, int value) throws ProtoException {
        this.writeUInt32NoTag(fieldNumber << 3);
        writeUInt32NoTag(value);
    }

    /**
     * Base-128 encoding, low 7 bits first, with 0x80 set on every byte but the last: 300 becomes
     * AC 02. The value is treated as unsigned, so a negative int takes all 5 bytes.
     */
    public void writeUInt32NoTag(int value) throws ProtoException {
        int bufferPos = this.position;
        // On failure the reported position is one past the byte that could not be written.
        try {
            // -128 masks every bit above the low seven, so this tests for 0 to 127.
            if (((-128) & value) == 0) {
                ((byte[])this.buffer)[bufferPos++] = (byte) value;
            } else {
                ((byte[])this.buffer)[bufferPos++] = (byte) (value | 0x80);
                value >>>= 7;
                if ((value & (~0x7F)) == 0) {
                    ((byte[])this.buffer)[bufferPos++] = (byte) value;
                } else {
                    ((byte[])this.buffer)[bufferPos++] = (byte) (value | 0x80);
                    value >>>= 7;
                    if ((value & (~0x7F)) == 0) {
                        ((byte[])this.buffer)[bufferPos++] = (byte) (value);
                    } else {
                        ((byte[])this.buffer)[bufferPos++] = (byte) (value | 0x80);
                        value >>>= 7;
                        if ((value & (~0x7F)) == 0) {
                            ((byte[])this.buffer)[bufferPos++] = (byte) (value);
                        } else {
                            ((byte[])this.buffer)[bufferPos++] = (byte) (value | 0x80);
                            ((byte[])this.buffer)[bufferPos++] = (byte) (value >>> 7);
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            throw new ProtoException(bufferPos, head, 1, e, (byte) 4);
        }
        this.position = bufferPos;
    }

    /**
     * The value is written as a full 64-bit varint, so a negative value takes 10 bytes, which
     * matches computeLongSize.
     */
    public void writeUInt64Field(int fieldNumber, long value) throws ProtoException {
        this.writeUInt32NoTag(fieldNumber << 3);
        writeVarint64(value);
    }

    /**
     * The same encoding for longs, up to 10 bytes, with position set in the branch that writes the
     * last byte. Unlike writeUInt32NoTag, a failure reports the start offset.
     */
    public void writeVarint64(long value) throws ProtoException {
        int bufferPos = this.position;
        if (((-128) & value) == 0) {
            try {
                ((byte[])this.buffer)[bufferPos] = (byte) value;
                this.position = bufferPos + 1;
            } catch (IndexOutOfBoundsException e) {
                throw new ProtoException(bufferPos, head, 1, e, (byte) 4);
            }
        } else {
            try {
                ((byte[])this.buffer)[bufferPos] = (byte) (value | 0x80);
                value >>>= 7;
                if ((value & (~0x7F)) == 0) {
                    ((byte[])this.buffer)[bufferPos+1] = (byte) value;
                    this.position = bufferPos + 2;
                } else {
                    ((byte[])this.buffer)[bufferPos+1] = (byte) (value | 0x80);
                    value >>>= 7;
                    if ((value & (~0x7F)) == 0) {
                        ((byte[])this.buffer)[bufferPos+2] = (byte) value;
                        this.position = bufferPos + 3;
                    } else {
                        ((byte[])this.buffer)[bufferPos+2] = (byte) (value | 0x80);
                        value >>>= 7;
                        if ((value & (~0x7F)) == 0) {
                            ((byte[])this.buffer)[bufferPos+3] = (byte) value;
                            this.position = bufferPos + 4;
                        } else {
                            ((byte[])this.buffer)[bufferPos+3] = (byte) (value | 0x80);
                            value >>>= 7;
                            if ((value & (~0x7F)) == 0) {
                                ((byte[])this.buffer)[bufferPos+4] = (byte) value;
                                this.position = bufferPos + 5;
                            } else {
                                ((byte[])this.buffer)[bufferPos+4] = (byte) (value | 0x80);
                                value >>>= 7;
                                if ((value & (~0x7F)) == 0) {
                                    ((byte[])this.buffer)[bufferPos+5] = (byte) value;
                                    this.position = bufferPos + 6;
                                } else {
                                    ((byte[])this.buffer)[bufferPos+5] = (byte) (value | 0x80);
                                    value >>>= 7;
                                    if ((value & (~0x7F)) == 0) {
                                        ((byte[])this.buffer)[bufferPos+6] = (byte) value;
                                        this.position = bufferPos + 7;
                                    } else {
                                        ((byte[])this.buffer)[bufferPos+6] = (byte) (value | 0x80);
                                        value >>>= 7;
                                        if ((value & (~0x7F)) == 0) {
                                            ((byte[])this.buffer)[bufferPos+7] = (byte) value;
                                            this.position = bufferPos + 8;
                                        } else {
                                            ((byte[])this.buffer)[bufferPos+7] = (byte) (value | 0x80);
                                            value >>>= 7;
                                            if ((value & (~0x7F)) == 0) {
                                                ((byte[])this.buffer)[bufferPos+8] = (byte) value;
                                                this.position = bufferPos + 9;
                                            } else {
                                                ((byte[])this.buffer)[bufferPos+8] = (byte) (value | 0x80);
                                                ((byte[])this.buffer)[bufferPos+9] = (byte) (value >>> 7);
                                                this.position = bufferPos + 10;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e2) {
                throw new ProtoException(bufferPos, head, 1, e2, (byte) 4);
            }
        }
    }

}
