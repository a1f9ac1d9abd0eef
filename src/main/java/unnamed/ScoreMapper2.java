package unnamed;

import com.qualera.db.ResultTable;

import java.util.function.Function;

/** Maps a saved result to its score, or (isScore false) to its speed in score per minute. */
public final class ScoreMapper2 implements Function {
    public final boolean isScore;

    public ScoreMapper2(boolean isScore) {
        this.isScore = isScore;
    }

    @Override
    public final Object apply(Object value) {
        ResultTable result = (ResultTable) value;
        if (isScore) {
            return result.totalScore;
        }
        return result.totalTimeSpent == 0 ? 0.0 : Math.round(result.totalScore * 600.0 / result.totalTimeSpent) / 10.0;
    }
}
