package unnamed;

/** A configuration flag; an explicit value passed to get wins over the flag's own value. */
public abstract class Flag {
    public abstract Object get();

    public Object get(Object override) {
        return override != null ? override : get();
    }
}
