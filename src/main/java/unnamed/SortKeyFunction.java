package unnamed;

import java.util.function.Function;

/** Sort key of a value by kind; kind 0 keys an audio channel mask by its number of channels. */
public final class SortKeyFunction implements Function<Object, Integer> {
    public final byte kind;

    public SortKeyFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Integer apply(Object value) {
        switch (this.kind) {
            case 0:
            default:
                return Integer.bitCount((Integer) value);
        }
    }
}
