/*
 * Declares the host of a quiz screen: it receives the submitted attempt, AI tutor, bookmark and
 * report requests, says which of those buttons show, gives the attempt, value provider and activity, and releases.
 */
package unnamed;

public interface QuizHost {
    void onAttemptSubmitted(AttemptState listener);

    void sendAiPrompt(AttemptResult selection);

    void bookmarkQuestion(Question renderer);

    boolean isBookmarkEnabled();

    boolean isAiTutorEnabled();

    boolean isReportErrorEnabled();

    FixedValueProvider getValueProvider();

    AttemptResult getAttempt();

    void setSink(Question sink);

    void release();

    ActivityContext getClock();
}
