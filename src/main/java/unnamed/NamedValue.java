/*
 * Wraps a fixed text that also serves as its string form.
 */
package unnamed;

public abstract class NamedValue implements DataSource {
    public final String text;

    public NamedValue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
