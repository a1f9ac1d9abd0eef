/*
 * Parses a tagged binary container into a list of mesh chunks and returns null whenever the data
 * fails any check. After the header, one encoding tag selects a raw-deflate path that inflates
 * into a fresh buffer, and another uses the bytes as they are. The payload is then walked as
 * length-prefixed chunks. Only chunks with the mesh tag are decoded: a float value table,
 * bit-packed delta-coded vertex indices into that table, and parts that pick vertices by further
 * delta-coded indices. Each chunk ends with the buffer moved to its declared end, so chunk
 * lengths, not decoding progress, drive the walk.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;

import java.util.ArrayList;
import java.util.zip.Inflater;

public abstract class ChunkParser {

    public static final double LOG2 = Math.log(2D);
    public static final int UNSET = 0;

    public static ArrayList parseChunks(ByteBuffer2 byteBuffer2) {
        ByteBuffer2 input = byteBuffer2;

        if (byteBuffer2.readUnsignedByte() != 0) {
            return null;
        }

        byteBuffer2.skipBytes(7);
        int encoding = byteBuffer2.readInt();
        if (encoding == 0x64666c38) {
            // raw deflate-compressed payload
            input = new ByteBuffer2();
            // Passing true makes the inflater expect deflate data with no zlib header or checksum.
            // The finally block frees its native memory even if inflating throws.
            Inflater inflater = new Inflater(true);
            boolean inflated;
            try {
                inflated = BundleKeys.inflate(byteBuffer2, input, inflater);
            } finally {
                inflater.end();
            }
            if (!inflated) {
                return null;
            }
        } else if (encoding != 0x72617720) {
            return null;
        }

        ArrayList parsedChunks = new ArrayList<>();
        int pos = input.position;
        int limit = input.limit;
        int next;

        for (; pos < limit; pos = next) {
            // Each chunk's length counts from that chunk's start. Requiring next to lie above pos
            // and within limit rejects zero, negative or overrunning lengths, including a length
            // so large that the sum wraps negative.
            next = input.readInt() + pos;
            if (next <= pos || next > limit) {
                return null;
            }
            // Chunks with any other tag are read no further; the setPosition below skips them
            // whole.
            if (input.readInt() == 0x6d657368) {
                MeshChunk meshChunk = null;
                parse:
                {
                    int valueCount = input.readInt();
                    if (valueCount <= 0 || valueCount > 10000) {
                        break parse;
                    }
                    float[] values = new float[valueCount];
                    for (int i = 0; i < valueCount; i++) {
                        values[i] = Float.intBitsToFloat(input.readInt());
                    }
                    int vertexCount = input.readInt();
                    if (vertexCount <= 0 || vertexCount > 32000) {
                        break parse;
                    }
                    // Each index is wide enough to hold a zigzag delta across the whole table. For
                    // 100 values that is ceil(log2 200), which is 8 bits.
                    int valueBits = (int) Math.ceil(Math.log(valueCount * 2D) / LOG2);
                    ParsableBitArray bitReader = new ParsableBitArray(input.data, input.data.length);
                    bitReader.skipBits(input.position * 8);
                    float[] vertices = new float[vertexCount * 5];
                    // Each of the five components keeps its own previous index, so deltas are
                    // taken against the same component of the vertex before.
                    int[] lastIndices = new int[5];
                    int vertexIndex = 0;
                    for (int vertex = 0; vertex < vertexCount; vertex++) {
                        for (int component = 0; component < 5; component++, vertexIndex++) {
                            int previous = lastIndices[component];
                            int bits = bitReader.readBits(valueBits);
                            // zigzag-encoded delta from the previous index
                            int index = (bits >> 1 ^ -(bits & 1)) + previous;
                            // With a previous index of 10 and read bits of 5, the zigzag decode
                            // gives -3, so the index is 7. A result outside the table fails the
                            // chunk.
                            if (index >= valueCount || index < 0) {
                                break parse;
                            }
                            vertices[vertexIndex] = values[index];
                            lastIndices[component] = index;
                        }
                    }

                    // align to the next byte boundary
                    bitReader.setPosition(bitReader.getPosition() + 7 & ~7);
                    int partCount = bitReader.readBits(32);
                    // each part holds at least an 8-bit id, an 8-bit kind and a 32-bit index count
                    long remainingBits = (long) limit * 8 - bitReader.getPosition();
                    // With 4800 bits left before the buffer limit, at most 100 parts are allowed.
                    if (partCount <= 0 || partCount > remainingBits / 48) {
                        break parse;
                    }
                    AudienceVoteState[] parts = new AudienceVoteState[partCount];
                    for (int part = 0; part < partCount; part++) {
                        int id = bitReader.readBits(8);
                        int kind = bitReader.readBits(8);
                        int indexCount = bitReader.readBits(32);
                        if (indexCount <= 0 || indexCount > 128000) {
                            break parse;
                        }
                        int vertexBits = (int) Math.ceil(Math.log(vertexCount * 2D) / LOG2);
                        // The first three components of each chosen vertex go to the triple array
                        // and the last two to the pair array, in index order.
                        float[] tripleValues = new float[indexCount * 3];
                        float[] pairValues = new float[indexCount * 2];
                        int index = 0;
                        for (int i = 0; i < indexCount; i++) {
                            int bits = bitReader.readBits(vertexBits);
                            // The running index carries across every index of the part, so each
                            // value is a delta from the one before, starting at 0.
                            index = (bits >> 1 ^ -(bits & 1)) + index;
                            if (index < 0 || index >= vertexCount) {
                                break parse;
                            }
                            int tripleOffset = i * 3;
                            int vertexOffset = index * 5;
                            tripleValues[tripleOffset] = vertices[vertexOffset];
                            tripleValues[tripleOffset + 1] = vertices[vertexOffset + 1];
                            tripleValues[tripleOffset + 2] = vertices[vertexOffset + 2];
                            int pairOffset = i * 2;
                            pairValues[pairOffset] = vertices[vertexOffset + 3];
                            pairValues[pairOffset + 1] = vertices[vertexOffset + 4];
                        }
                        parts[part] = new AudienceVoteState(id, tripleValues, pairValues, kind);
                    }
                    meshChunk = new MeshChunk(parts);
                }
                // Any check that breaks out of the block leaves meshChunk null, and one bad mesh
                // chunk discards the whole result.
                if (meshChunk == null) {
                    return null;
                }
                parsedChunks.add(meshChunk);
            }
            // The bit reader never advances input's byte position, so this jump to the declared
            // end is what moves the walk on to the next chunk.
            input.setPosition(next);
        }
        return parsedChunks;
    }
}
