package unnamed;

import com.qualera.db.ResultTable;

import java.util.function.ToIntFunction;

/** Kind 0 unboxes an Integer; kind 1 takes a result's total time spent. */
public final class IntMapper implements ToIntFunction {
    public final byte kind;

    public IntMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object value) {
        switch (this.kind) {
            case 0:
                return ((Integer) value).intValue();
            default:
                return ((ResultTable) value).totalTimeSpent;
        }
    }
}
