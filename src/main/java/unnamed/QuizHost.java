/*
 * Declares a host that takes a listener, selection, renderer and sink, reports playing, ready and
 * error state, exposes status, format and clock, and releases.
 */
package unnamed;

public interface QuizHost {
    void setListener(AttemptState listener);

    void setSelection(AttemptResult selection);

    void setRenderer(Question renderer);

    boolean isPlaying();

    boolean isReady();

    boolean hasError();

    FixedValueProvider getStatus();

    AttemptResult getFormat();

    void setSink(Question sink);

    void release();

    ActivityContext getClock();
}
