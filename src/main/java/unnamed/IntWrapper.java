/*
 * A mutable int holder whose text form is the number; the no-argument constructor leaves the value
 * at zero.
 */
package unnamed;

public final class IntWrapper {
  public int value;

  public IntWrapper(int value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    return Integer.toString(value);
  }

  public IntWrapper() {}
}
