/*
 * Orders script values with undefined values last, using either string order or a script
 * comparison function.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final DataSeries callback;
    public final ScriptObject2 processor;

    public ItemComparator(ScriptObject2 processor, DataSeries callback) {
        this.processor = processor;
        this.callback = callback;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        ScriptValue o1 = (ScriptValue) obj1;
        ScriptValue o2 = (ScriptValue) obj2;
        // Undefined sorts after everything: (undefined, x) gives 1, (x, undefined) gives -1, and
        // two undefined values give 0.
        if (o1 instanceof UndefinedValue) {
            return o2 instanceof UndefinedValue ? 0 : 1;
        }
        if (o2 instanceof UndefinedValue) {
            return -1;
        }
        ScriptObject2 fn = this.processor;
        if (fn == null) {
            return o1.asString().compareTo(o2.asString());
        }
        // The function is invoked with callback and the pair as a list, and its numeric result
        // becomes the int comparison result.
        ScriptValue callResult = fn.invoke(this.callback, Arrays.asList(o1, o2));
        return (int) ComparatorUtils.toInteger(callResult.toNumber());
    }
}
