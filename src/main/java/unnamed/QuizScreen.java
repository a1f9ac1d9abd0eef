/*
 * Emits the single value returned by the stored callable to each subscriber, followed by
 * completion; a thrown failure goes to onError instead. A ValueDisposable created per subscription
 * holds the state that decides whether, and in what form, the value is delivered.
 */
package unnamed;

public final class QuizScreen extends Clock {
    public final DispatchCallable callable;

    public QuizScreen(DispatchCallable callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeImpl(Subscriber subscriber) {
        ValueDisposable t = new ValueDisposable(subscriber);
        subscriber.onSubscribe(t);

        if (t.get() == 4) {
            return;
        }

        Object v;
        try {
            v = this.callable.call();
            int marker = Exceptions.sentinel;
        } catch (Throwable e) {
            AppUtils.rethrowIfFatal(e);
            if (t.get() == 4) {
                ListShuffler.onError(e);
                return;
            }
            subscriber.onError(e);
            return;
        }

        int state = t.get();
        // If any bit of mask 54 is set, nothing is emitted. A state of 8 stores the value in
        // t.value and signals onNext(null) instead of passing the value.
        if ((state & 54) != 0) {
            return;
        }
        Subscriber downstream = t.downstream;

        if (state == 8) {
            t.value = v;
            t.lazySet(16);
            downstream.onNext(null);
        } else {
            t.lazySet(2);
            downstream.onNext(v);
        }

        if (!(t.get() == 4)) {
            downstream.onComplete();
        }
    }
}
