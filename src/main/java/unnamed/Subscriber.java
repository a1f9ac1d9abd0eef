package unnamed;

/** Receives a source's items: first the handle to cancel with, then items, then an end signal. */
public interface Subscriber {
    void onSubscribe(Disposable d);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
