/*
 * Defines a script object with named properties. invokeMember resolves a member by name: an
 * existing property must be a ScriptObject2 function and is invoked with the arguments. A missing
 * name falls back to a built-in hasOwnProperty.
 */
package unnamed;

import java.util.ArrayList;

public interface ScriptObject {
    public static ScriptValue invokeMember(ScriptObject scriptObject, ScriptString scriptString, DataSeries dataSeries, ArrayList arrayList) {
        ScriptValue property;
        String str = scriptString.value;
        // An object's own hasOwnProperty property takes precedence over the built-in one.
        if (scriptObject.hasProperty(str)) {
            property = scriptObject.getProperty(str);
            if (!(property instanceof ScriptObject2)) {
                throw new IllegalArgumentException(str + " is not a function");
            }
        } else {
            if (!"hasOwnProperty".equals(str)) {
                Checks.fail(StringFormatter.concat("Object has no function ", str));
                return null;
            }
            // The single argument is evaluated, converted to a string and looked up, which gives
            // TRUE or FALSE.
            ComparatorUtils.requireArgCount("hasOwnProperty", 1, arrayList);
            return scriptObject.hasProperty(((AppContextHelper) dataSeries.primary).evaluate(dataSeries, (ScriptValue) arrayList.get(0)).stringValue()) ? ScriptValue.TRUE : ScriptValue.FALSE;
        }
        return ((ScriptObject2) property).invoke(dataSeries, arrayList);
    }

    ScriptValue getProperty(String str);

    void setProperty(String str, ScriptValue scriptValue);

    boolean hasProperty(String str);
}
