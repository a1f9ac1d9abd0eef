/*
 * Supplies a LifecycleRegistry on demand through its single method.
 */
package unnamed;

public interface ResultProvider {
  LifecycleRegistry provide();
}
