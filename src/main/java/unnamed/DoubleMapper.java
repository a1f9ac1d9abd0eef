package unnamed;

import com.qualera.db.ResultTable;

import java.util.function.ToDoubleFunction;

/** Kind 0 takes a result's total score; kind 1 unboxes a Double. */
public final class DoubleMapper implements ToDoubleFunction {
    public final byte kind;

    public DoubleMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final double applyAsDouble(Object value) {
        switch (this.kind) {
            case 0:
                return ((ResultTable) value).totalScore;
            // Any kind other than 0 unboxes, so a non-Double value throws ClassCastException.
            default:
                return ((Double) value).doubleValue();
        }
    }
}
