package unnamed;

/** Builder of FailureLog: edits go to instance, copied first once it has been built. */
public final class FailureLogBuilder {
    public Object instance = new FailureLog();
    private boolean built;

    public final void copyOnWrite() {
        if (built) {
            instance = ((FailureLog) instance).copy();
            built = false;
        }
    }

    public final void setDetails(ResultDetailsBuilder details) {
        copyOnWrite();
        FailureLog.setDetails((FailureLog) instance, (ResultDetails) details.build());
    }

    public final Object build() {
        built = true;
        return instance;
    }
}
