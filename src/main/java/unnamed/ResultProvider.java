/*
 * Supplies a ResultHolder on demand through its single method.
 */
package unnamed;

public interface ResultProvider {
  ResultHolder provide();
}
