package unnamed;

/**
 * A name with a time and an optional value, as a DbRecord of kind 13 keeps them (a blank one is
 * ("", 0, null)); clone gives a separate copy with the same three values.
 */
public final class NamedStamp implements Cloneable {
    public String name;
    public long time;
    public Object value;

    public NamedStamp(String name, long time, Object value) {
        this.name = name;
        this.time = time;
        this.value = value;
    }

    @Override
    public NamedStamp clone() {
        return new NamedStamp(name, time, value);
    }
}
