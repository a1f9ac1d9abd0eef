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
    PriorityItem UNDEFINED = new PriorityItem();

    Boolean toBoolean();

    Double toNumber();

    String toStringValue();

    ScriptValue call(String function, DataSeries scope, ArrayList parameters);

    ScriptValue unwrap();

    Iterator iterator2();
}
