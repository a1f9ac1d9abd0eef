package unnamed;

/** Holds one string value; equal when the values are equal. */
public class StringWrapper {
    public final String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringWrapper && String.valueOf(value).equals(String.valueOf(((StringWrapper) other).value));
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
