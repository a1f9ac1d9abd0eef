/*
 * Implements a plain script object as a name-to-value map. Its conversions follow the usual
 * scripting rules: the number is NaN, the boolean is true, and the string is "[object Object]".
 * Equality and hash codes depend only on the property map. Calls other than toString are delegated
 * to ScriptObject.invokeMember.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScriptObject3 implements ScriptValue, ScriptObject {
    /**
     * Maps name strings to ScriptValue entries. setProperty treats null as removal.
     */
    public final HashMap properties = new HashMap();

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public final String toStringValue() {
        return "[object Object]";
    }

    @Override
    public final ScriptValue getProperty(String name) {
        if (properties.containsKey(name)) {
            return (ScriptValue) properties.get(name);
        }
        // A missing name gives UNDEFINED rather than null.
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final ScriptValue unwrap() {
        // Builds a new object with the same keys. Nested ScriptObject values are shared by
        // reference, and every other value is replaced by its own unwrap() result.
        ScriptObject3 res = new ScriptObject3();
        for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
            if (entry.getValue() instanceof ScriptObject) {
                res.properties.put((String) entry.getKey(), (ScriptValue) entry.getValue());
            } else {
                res.properties.put((String) entry.getKey(), ((ScriptValue) entry.getValue()).unwrap());
            }
        }
        return res;
    }

    @Override
    public final boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    @Override
    public final void setProperty(String name, ScriptValue value) {
        if (value == null)
            properties.remove(name);
        else
            properties.put(name, value);
    }

    @Override
    public final Iterator iterator2() {
        return new KeyIteratorWrapper(properties.keySet().iterator());
    }

    @Override
    public ScriptValue call(String method, DataSeries thisObj, ArrayList arguments) {
        // Only "toString" is answered directly, using the brace listing built below.
        if ("toString".equals(method)) {
            return new ScriptString(toString());
        }
        return ScriptObject.invokeMember(this, new ScriptString(method), thisObj, arguments);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScriptObject3)) return false;
        ScriptObject3 res = (ScriptObject3) obj;
        return properties.equals(res.properties);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        if (!properties.isEmpty()) {
            for (Object key : properties.keySet()) {
                builder.append(String.format("%s: %s,", (String) key, properties.get(key)));
            }
            // Removes the trailing comma, so "{a: 1," becomes "{a: 1}". The empty case is skipped
            // because lastIndexOf would return -1 there. Key order follows HashMap iteration.
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        builder.append("}");
        return builder.toString();
    }
}
