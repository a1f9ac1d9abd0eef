package unnamed;

import android.media.MediaPlayer;

import com.qualera.db.ScoreTable;

/**
 * One fame game: the question selector of the chosen subject, the sound player (muted while the
 * screen is paused), how many questions there are and how many have been answered, and the
 * subject's stored score.
 */
public final class QuizGame {
    public QuestionSelector selector;
    public MediaPlayer player;
    public boolean muted;
    public int totalAmount;
    public int currentAmount;
    public ScoreTable scoreTable;
    public int elapsedTicks;
    public boolean submitted;

    /** Records the questions answered right in score_table when it beats the subject's stored score. */
    public final void submitResult(int subjectId) {
        submitted = true;
        ScoreTable table = new ScoreTable();
        table.tag = "Fame Game";
        table.subject = new FameGameConfig().subjects.get(subjectId);
        table.score = currentAmount;
        table.percent = totalAmount == 0 ? 0.0 : 1.0 * currentAmount / totalAmount;
        table.time = elapsedTicks;
        table.updateDate = System.currentTimeMillis() / 1000L;
        ScoreTable.saveIfBetter(table);
    }
}
