package unnamed;

/** Adapts one row of a source, picked by its index value. */
public class RowAdapterBase {
    public final RowSource source;
    public final int value;

    public RowAdapterBase(RowSource source, int value) {
        this.source = source;
        this.value = value;
    }

    /** The adapted row, or null when the source no longer has it. */
    public Object getRow() {
        return value >= 0 && value < source.getRowCount() ? source.getRow(value) : null;
    }
}
