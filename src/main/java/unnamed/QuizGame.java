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
}
