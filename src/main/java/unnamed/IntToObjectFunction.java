package unnamed;

import java.util.function.IntFunction;

/** Kind 0 boxes the value as an Integer; kind 1 gives its text for display. */
public final class IntToObjectFunction implements IntFunction<Object> {
    public final byte kind;

    public IntToObjectFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(int value) {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(value);
            default:
                return String.valueOf(value);
        }
    }
}
