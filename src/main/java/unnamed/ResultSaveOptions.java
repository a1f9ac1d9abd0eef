package unnamed;

import com.qualera.db.ScoreTable;

/**
 * A test the tutor's take-test tool prepared: the attempt to run, the values the test screen
 * reads, whether the result is saved, the score record it goes to and who hears of the result.
 */
public final class ResultSaveOptions implements UiAction {
    public ResultCallback2 resultListener;
    public AttemptResult attemptResult;
    public FixedValueProvider valueProvider;
    public boolean saveEnabled;
    public ScoreTable scoreTable;
}
