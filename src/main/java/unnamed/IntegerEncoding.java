/*
 * Names three integer encodings, with ordinals 0 to 2 in declared order.
 */
package unnamed;

public enum IntegerEncoding {
  DEFAULT,

  SIGNED,

  FIXED
}
