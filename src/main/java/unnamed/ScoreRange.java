/*
 * Holds score statistics for one program and builds a display map of title, range and note.
 * candidateRank selects which lower bound is shown against maxScore.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScoreRange {
    public Program source;
    public MatchRule startDate;
    public MatchRule endDate;
    public int minScore;
    public int maxScore;
    public int top100Score;
    public int top50Score;
    public int top20Score;
    public int cutoff;
    public int candidateRank;
    public String subject;
    public String season;
    public String session;
    public String year;
    public String examType;
    public String program;
    public ArrayList dataRows;
    public String note;

    public final HashMap toInfoMap() {
        int max = maxScore;
        String range;
        HashMap map = new HashMap();
        // source must be set, since its name fills the second placeholder of the note.
        Program source = this.source;
        String title = "This range is based on data from previous UTME seasons for candidates who applied for %1$s in %2$s.";

        String note = String.format(title, program, source.name);

        int minimum = candidateRank;

        // Brackets are checked from largest down: candidateRank 60 fails above 100, passes above
        // 50, and gives top50Score - maxScore, for example "150 - 280"; a rank of 20 or less uses
        // minScore.
        if (minimum > 100) {
            int min = top100Score;
            range = min + " - " + max;
            title = "UTME Score Range of Top 100 Candidates";
        } else if (minimum > 50) {
            int min = top50Score;
            range = min + " - " + max;
            title = "UTME Score Range of Top 50 Candidates";
        } else if (minimum > 20) {
            int min = top20Score;
            range = min + " - " + max;
            title = "UTME Score Range of Top 20 Candidates";
        } else {
            int min = minScore;
            range = min + " - " + max;
            title = "UTME Score Range of All Candidates";
        }
        map.put("title", title);
        map.put("range", range);
        map.put("note", note);

        return map;

    }
}
