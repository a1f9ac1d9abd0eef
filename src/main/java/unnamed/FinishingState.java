package unnamed;

/** The state of a job that is completing: its node list, and whether completion has begun. */
public final class FinishingState implements IncompleteState {
    public final ActiveState list;
    public volatile boolean isCompleting;
    public volatile Throwable rootCause;

    public FinishingState(ActiveState list, boolean isCompleting, Throwable rootCause) {
        this.list = list;
        this.isCompleting = isCompleting;
        this.rootCause = rootCause;
    }

    @Override
    public boolean isActive() {
        return rootCause == null;
    }

    @Override
    public ActiveState getList() {
        return list;
    }
}
