/*
 * Supplies one int through getValue.
 */
package unnamed;

public interface ValueSource
{
    int getValue();
}
