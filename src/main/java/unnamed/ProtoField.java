/*
 * Annotation giving a field's tag and integer encoding, defaulting to IntegerEncoding.DEFAULT.
 */
package unnamed;

public @interface ProtoField {
  int tag();

  IntegerEncoding intEncoding() default IntegerEncoding.DEFAULT;
}
