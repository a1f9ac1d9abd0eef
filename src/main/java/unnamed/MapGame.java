package unnamed;

import android.media.MediaPlayer;

/**
 * One round of the map game: its question generator, how far it has got, the score and the
 * score-table name it is recorded under.
 */
public final class MapGame {
    public int questionCount;
    public int genType;
    public boolean scoreRecorded;
    public String tableName;
    /** The stored score of this set, cleared when a new game starts. */
    public com.qualera.db.ScoreTable table;
    public int current;
    public int correctCount;
    public boolean finished;
    public QuestionGenerator generator;
    public MediaPlayer mediaPlayer;
}
