/*
 * Base Timeline that forwards every call to a wrapped delegate. isReady is final,
 * while seekTo and getPosition may be overridden by subclasses.
 */
package unnamed;

public abstract class ForwardingSource implements Timeline {
    public final Timeline delegate;

    public ForwardingSource(final Timeline delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public ValuePair seekTo(final long leadValue) {
        return this.delegate.seekTo(leadValue);
    }

    @Override
    public long getPosition() {
        return this.delegate.getPosition();
    }
}
