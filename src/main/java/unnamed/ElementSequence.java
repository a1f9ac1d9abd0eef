/*
 * Wraps a copied list of script values as a script array, with script-style conversions: true as a
 * boolean, a number decided by its length, and a string of the elements' strings joined by commas.
 * Only toString can be called on it; unwrap builds a new array of unwrapped elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A script array: an ordered list of script values. */
public final class ElementSequence implements ScriptValue {
    public final ArrayList elements;

    public ElementSequence(List elements) {
        // Copies the list, so later changes to the caller's list do not change this array.
        this.elements = new ArrayList(elements);
    }

    public int size() {
        return elements.size();
    }

    public ScriptValue get(int index) {
        // Every element must be a ScriptValue; an index outside 0 to size minus 1 throws.
        return (ScriptValue) elements.get(index);
    }

    @Override
    public Boolean toBoolean() {
        // Even an empty array is true.
        return Boolean.TRUE;
    }

    /** As in scripts: an empty array is 0, a one-element array is that element's number, else NaN. */
    @Override
    public Double toNumber() {
        if (elements.isEmpty()) {
            return 0.0;
        }
        return elements.size() == 1 ? get(0).toNumber() : Double.NaN;
    }

    @Override
    public String toStringValue() {
        // Elements whose strings are "1" and "a" give "1,a"; an empty array gives an empty string.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(get(i).toStringValue());
        }
        return text.toString();
    }

    @Override
    public ScriptValue call(String function, DataSeries scope, ArrayList parameters) {
        if ("toString".equals(function)) {
            return new ScriptString(toStringValue());
        }
        // Any function name other than toString fails here.
        throw new IllegalArgumentException("Array has no function " + function);
    }

    /** A copy whose elements are unwrapped in turn. */
    @Override
    public ScriptValue unwrap() {
        ArrayList copy = new ArrayList(elements.size());
        for (Object element : elements) {
            copy.add(((ScriptValue) element).unwrap());
        }
        return new ElementSequence(copy);
    }

    /** Iterates the elements in order. */
    @Override
    public Iterator iterator2() {
        return new IndexedIterator(this, (byte) 2);
    }

    @Override
    public boolean equals(Object other) {
        // Equality is list equality, so the same elements in another order are not equal.
        return other == this || (other instanceof ElementSequence && elements.equals(((ElementSequence) other).elements));
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }
}
