/*
 * Checked exception that carries only a text message and no cause.
 */
package unnamed;

public final class TextException extends Exception {
    public TextException(String str) {
        super(str);
    }
}
