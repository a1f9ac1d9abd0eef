/*
 * Tests five int arguments together and returns one boolean.
 */
package unnamed;

public interface IntPredicate5 {
    boolean check(int first, int second, int third, int fourth, int fifth);
}
