/*
 * Declares one method through which implementers report a Class.
 */
package unnamed;

public interface TypeToken2 {
    Class getType();

    default Class getJavaClass() {
        return getType();
    }
}
