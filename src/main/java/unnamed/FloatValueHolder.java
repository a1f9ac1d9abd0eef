/*
 * Property holder that adds one mutable float value.
 */
package unnamed;

public final class FloatValueHolder extends PropertyHolder {
  public float value;

  public FloatValueHolder(Object o) {
    super(o);
  }
}
