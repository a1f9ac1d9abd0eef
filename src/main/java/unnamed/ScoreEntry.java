package unnamed;

import com.qualera.db.ChallengeResultTable;

import java.util.Locale;
import java.util.Map;

/**
 * One row of a scoreboard: who (username, name, where from, platform), the result (score,
 * percent, aggregate, time in seconds) and its rank; summary names the subjects of the result.
 */
public final class ScoreEntry {
    public int rank;
    public String username = "";
    public String name = "";
    public String state = "";
    public String country = "";
    public String school = "";
    public String platform = "";
    public double score;
    public double percent;
    public double aggregate;
    public int time;
    public String timeText = "";
    public String note = "";
    public String summary = "";
    public String resultKeys = "";

    public ScoreEntry() {
    }

    /** The challenge result's entry under scoreKey (a subject, or "__ALL__" for the whole round). */
    public ScoreEntry(ChallengeResultTable table, String scoreKey) {
        this.username = table.username == null ? "" : table.username;
        this.name = table.name == null ? "" : table.name;
        this.state = table.state == null ? "" : table.state;
        this.country = table.country == null ? "" : table.country;
        this.school = table.school == null ? "" : table.school;
        this.platform = table.platform == null ? "" : table.platform;
        Map<String, Object> result = table.getResultMap().get(scoreKey);
        if (result != null) {
            this.score = number(result.get("score"));
            this.percent = number(result.get("percent"));
            this.aggregate = number(result.get("aggregate"));
            this.time = (int) number(result.get("time"));
        }
        this.timeText = ClassroomHelper.formatDuration(this.time);
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The score, or with scoreMode off the aggregate as a percentage. */
    public final String getScore(boolean scoreMode) {
        if (scoreMode) {
            return score == Math.rint(score) ? Long.toString((long) score) : String.format(Locale.US, "%.1f", score);
        }
        return String.format(Locale.US, "%.1f%%", aggregate > 0 ? aggregate : percent * 100);
    }
}
