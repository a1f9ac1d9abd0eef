package unnamed;

import java.nio.ByteBuffer;

/**
 * A table of a FlatBuffers-style buffer: position is where the table starts, and its vtable
 * (vtableStart, vtableSize bytes) gives each field's offset from that position.
 */
public class TableView {
    /** The ByteBuffer the table is read from. */
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    /** The offset of the field in vtable slot vtableOffset from position, or 0 when it is absent. */
    public final int offset(int vtableOffset) {
        if (vtableOffset < vtableSize) {
            return ((ByteBuffer) buffer).getShort(vtableStart + vtableOffset);
        }
        return 0;
    }
}
