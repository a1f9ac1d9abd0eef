/*
 * Declares what every script value supports: conversion to boolean, number and string, named calls
 * with a scope and parameters, unwrapping, and iteration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {

    /**
     * Interface fields are static and final, so each of these constants is a single shared object.
     */
    ScriptReturn BREAK = new ScriptReturn("break");
    ScriptReturn CONTINUE = new ScriptReturn("continue");
    NullValue NULL_VALUE = new NullValue();
    ScriptReturn RETURN = new ScriptReturn("return");

    BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    BooleanValue FALSE = new BooleanValue(Boolean.FALSE);

    ScriptString EMPTY_STRING = new ScriptString("");
    UndefinedValue UNDEFINED = new UndefinedValue();

    default Boolean toBoolean() { return getValue(); }

    Double toNumber();

    default String toStringValue() { return asString(); }

    default ScriptValue call(String function, DataSeries scope, ArrayList parameters) { return callMethod(function, scope, parameters); }

    default ScriptValue unwrap() { return copy(); }

    default Iterator iterator2() { return keyIterator(); }

    // The members below are the same operations under the names some values implement; each value
    // implements one name of every pair and the other reaches it.
    default Boolean getValue() { return toBoolean(); }

    default String asString() { return getName(); }

    default String getName() { return toStringValue(); }

    default String stringValue() { return toStringValue(); }

    default ScriptValue callMethod(String function, DataSeries scope, ArrayList parameters) { return call(function, scope, parameters); }

    default ScriptValue copy() { return toPrimitive(); }

    default ScriptValue toPrimitive() { return unwrap(); }

    default Iterator keyIterator() { return iterator(); }

    default Iterator iterator() { return iterator2(); }
}
