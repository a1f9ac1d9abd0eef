/*
 * Single-method contract that maps one object to another, inheriting whatever TimelineBase2
 * declares.
 */
package unnamed;

public interface Transformer extends TimelineBase2 {
   Object transform(Object input);
}
