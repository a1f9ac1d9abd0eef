package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.qualera.db.ScoreTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The millionaire game: the subjects it can be played in, and for a game its questions, the
 * level reached (1 to 15), the prize won, the options left by fifty-fifty and the game sounds.
 */
public final class LifelineState {
    public static final String SCORE_TAG = "Millionaire Game";

    public final ArrayList<String> subjects = new ArrayList<>();
    /** Each subject's position among the content's objective subjects. */
    public final HashMap<String, Integer> subjectPositions = new HashMap<>();
    public ContentConfig bank;
    public String selectedSubject = "";
    public String subject = "";

    public QuestionSelector selector;
    public int stage;
    public MediaPlayer mediaPlayer;
    public boolean playing;
    public int position;
    /** The subject's row in score_table. */
    public ScoreTable scores;

    public final int[] prizes = {100, 200, 300, 500, 1000, 2000, 4000, 8000, 16000, 32000, 64000,
            125000, 250000, 500000, 1000000};
    public int level;
    public int winnings;
    public int answered;
    public int correctCount;
    public int points;
    public int elapsedTicks;
    public boolean ended;
    /** Set while fifty-fifty, call a friend and change question are closed. */
    public boolean locked;
    /** The option numbers (1 to 4) still offered. */
    public ArrayList<Integer> remaining = new ArrayList<>();

    /** The subjects whose questions are enabled for the quiz games, in content order. */
    public LifelineState() {
        bank = ContentRegistry.getInstance().getDefaultContent();
        if (bank == null || bank.objectiveSubjects == null) {
            return;
        }
        AttemptInfo info = bank.objectiveSubjects;
        for (int i = 0; i < info.subjectCount; i++) {
            if (info.subjects[i].quiz) {
                subjects.add(info.subjectNames[i]);
                subjectPositions.put(info.subjectNames[i], i);
            }
        }
        if (!subjects.isEmpty()) {
            selectedSubject = subjects.get(0);
        }
    }

    /** A new game at level 1 with nothing won. */
    public final void prepare() {
        level = 1;
        winnings = 0;
        answered = 0;
        correctCount = 0;
        points = 0;
        elapsedTicks = 0;
        ended = false;
        clear();
    }

    /** All four options offered again and the lifelines open, for a new question. */
    public final void clear() {
        remaining = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        locked = false;
    }

    /** The prize kept on a wrong answer: the last safe level passed (5 or 10), else nothing. */
    public final int guaranteedPrize() {
        if (level > 10) {
            return prizes[9];
        }
        if (level > 5) {
            return prizes[4];
        }
        return 0;
    }

    /** On to the next level and question; once the game has ended, its prize is recorded. */
    public final void advance() {
        if (ended) {
            saveScore();
            return;
        }
        level++;
        clear();
        selector.advance();
    }

    /** Records the prize won in score_table when it beats the subject's stored score. */
    public final void saveScore() {
        ScoreTable table = new ScoreTable();
        table.tag = SCORE_TAG;
        table.subject = subject;
        table.score = winnings;
        table.percent = 1.0 * (ended && winnings == prizes[prizes.length - 1] ? prizes.length : level - 1) / prizes.length;
        table.time = elapsedTicks;
        table.updateDate = System.currentTimeMillis() / 1000L;
        ScoreTable.saveIfBetter(table);
    }

    /** Starts or pauses the sound that is playing. */
    public final void setPlaying(boolean play) {
        playing = play;
        try {
            if (mediaPlayer != null) {
                if (play) {
                    mediaPlayer.start();
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        } catch (IllegalStateException e) {
            // a player with nothing loaded has nothing to start or pause
        }
    }

    /**
     * Plays millionaire/name from the assets, looping when loop is set; with resume the looping
     * sound that was playing starts again when this one ends.
     */
    public final void playSound(Context context, String name, boolean loop, boolean resume) {
        if (context == null || mediaPlayer == null) {
            return;
        }
        final String previous = resume && mediaPlayer.isLooping() ? "paused.mp3" : null;
        try {
            mediaPlayer.reset();
            AssetFileDescriptor descriptor = context.getAssets().openFd("millionaire/" + name);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.setLooping(loop);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(previous == null ? null : player -> playSound(context, previous, true, false));
            mediaPlayer.start();
            playing = true;
        } catch (Exception e) {
            // a missing sound leaves the game silent
            playing = false;
        }
    }
}
