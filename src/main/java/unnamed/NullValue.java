/*
 * A script value for null. It converts to false, 0.0 and the string "null", refuses any function
 * call with an IllegalStateException naming the function, and unwraps to the shared
 * ScriptValue.NULL_VALUE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue
    implements ScriptValue
{

    public NullValue()
    {
    }

    @Override
    public final ScriptValue call(String s, DataSeries dataseries, ArrayList arraylist)
    {
        throw new IllegalStateException("null has no function ".concat(s));
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        } else
        {
            // Every NullValue equals every other, which the constant hashCode of 1 keeps
            // consistent.
            return obj instanceof NullValue;
        }
    }

    @Override
    public final Iterator iterator()
    {
        // Gives null rather than an empty iterator, so callers must check before looping.
        return null;
    }

    @Override
    public final int hashCode()
    {
        return 1;
    }

    @Override
    public final Boolean toBoolean()
    {
        return Boolean.valueOf(false);
    }

    @Override
    public final Double toNumber()
    {
        return Double.valueOf(0.0D);
    }

    @Override
    public final String toStringValue()
    {
        return "null";
    }

    @Override
    public final ScriptValue unwrap()
    {
        return ScriptValue.NULL_VALUE;
    }
}
