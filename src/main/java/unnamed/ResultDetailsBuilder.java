package unnamed;

/** Builder of ResultDetails: edits go to instance, copied first once it has been built. */
public final class ResultDetailsBuilder {
    public Object instance = new ResultDetails();
    private boolean built;

    public final void copyOnWrite() {
        if (built) {
            instance = ((ResultDetails) instance).copy();
            built = false;
        }
    }

    public final Object build() {
        built = true;
        return instance;
    }
}
