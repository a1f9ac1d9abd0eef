package unnamed;

/** Builder of ResponseLog: edits go to instance, copied first once it has been built. */
public final class ResponseLogBuilder {
    public Object instance = new ResponseLog();
    private boolean built;

    public final void copyOnWrite() {
        if (built) {
            instance = ((ResponseLog) instance).copy();
            built = false;
        }
    }

    public final Object build() {
        built = true;
        return instance;
    }
}
