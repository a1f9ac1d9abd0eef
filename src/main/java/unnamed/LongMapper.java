package unnamed;

import com.qualera.db.ResultTable;

import java.util.function.ToLongFunction;

/** The entry date of a result, the key results are put in date order by. */
public final class LongMapper implements ToLongFunction {
    public final byte kind;

    public LongMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final long applyAsLong(Object value) {
        switch (this.kind) {
            default:
                return ((ResultTable) value).entryDate;
        }
    }
}
