/*
 * Contract for one method mapping two strings to a string.
 */
package unnamed;

public interface StringResolver {

   String resolveString(String first, String second);

}
