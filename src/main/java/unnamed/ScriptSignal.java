/*
 * A named marker value: converted, it gives false, NaN and its own name. It cannot be called, and
 * it gives no iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/** Result telling the function running a statement to evaluate that statement once more. */
public final class ScriptSignal implements ScriptValue {
    public final String name;

    public ScriptSignal(String name) {
        this.name = name;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final String toStringValue() {
        return name;
    }

    @Override
    public final ScriptValue call(String function, DataSeries scope, ArrayList parameters) {
        // Calling any function on the signal fails with an IllegalStateException that names both
        // the signal and the function.
        throw new IllegalStateException(name + " has no function " + function);
    }

    @Override
    public final ScriptValue unwrap() {
        return this;
    }

    @Override
    public final Iterator iterator2() {
        return null;
    }
}
