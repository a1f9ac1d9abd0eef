/*
 * Holds a constant whose class initialisation also runs Initializer.instance.initialize() once.
 */
package unnamed;

public abstract class Defaults {

  public static final int DEFAULT;

  static {
    DEFAULT = 0;
    Initializer.instance.initialize();
  }
}
