/*
 * Holds a names array as given; subclasses define apply over a Set.
 */
package unnamed;

import java.util.Set;

public abstract class FieldNamesHandler {
  public final String[] names;

  public FieldNamesHandler(String[] names) {
    this.names = names;
  }

  public abstract void apply(Set params);
}
