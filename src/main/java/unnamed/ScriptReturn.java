package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Result of a break, continue or return statement, named by kind; value is what a return hands back
 * (undefined when it gives none).
 */
public final class ScriptReturn implements ScriptValue {
    public final String kind;
    public final ScriptValue value;

    // The shared constants are made while ScriptValue is still initialising, so their value stays
    // null and reads fall back to undefined.
    public ScriptReturn(String kind) {
        this(kind, null);
    }

    public ScriptReturn(String kind, ScriptValue value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Boolean toBoolean() {
        return result().toBoolean();
    }

    @Override
    public final Double toNumber() {
        return result().toNumber();
    }

    @Override
    public final String toStringValue() {
        return result().toStringValue();
    }

    @Override
    public final ScriptValue call(String function, DataSeries scope, ArrayList parameters) {
        throw new IllegalStateException(kind + " has no function " + function);
    }

    @Override
    public final ScriptValue unwrap() {
        return this;
    }

    @Override
    public final Iterator iterator2() {
        return null;
    }

    private ScriptValue result() {
        return value != null ? value : ScriptValue.UNDEFINED;
    }

    @Override
    public final String toString() {
        return kind;
    }
}
