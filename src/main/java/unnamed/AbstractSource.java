/*
 * An abstract base that combines Publisher and Disposable and adds no members of its own.
 */
package unnamed;

public abstract class AbstractSource implements Publisher, Disposable {
}
