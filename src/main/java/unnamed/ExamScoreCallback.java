/*
 * Handles score results for exam practice. Kind 0 records the stored best score. Any other kind
 * compares a new result against that best, posts a notification when it improves, and then sends a
 * BillingRequest of kind 7.
 */
package unnamed;

import com.qualera.db.ScoreTable;

import java.util.HashMap;

public final class ExamScoreCallback implements ResultCallback2 {

    public final byte kind;
    public final AttemptScoreSaver owner;

    public ExamScoreCallback(AttemptScoreSaver owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object data0) {
        byte kind = this.kind;
        AttemptScoreSaver owner = this.owner;
        ScoreTable data = (ScoreTable) data0;
                switch (kind) {
                    case 0 -> owner.scoreTable = data;
                    default -> {
                        // This relies on an earlier kind-0 callback having filled scoreTable.
                        if (data.isBetterThan(owner.scoreTable)) {
                            // The score is rounded via roundScore(1, …) and the time is formatted
                            // via formatDuration before being put into the notification text.
                            Double score = CollectionUtils.roundScore(1, data.score);
                            long time_secs = data.time;
                            String time = Clock.formatDuration((int) time_secs);
                            String message = "You just got a new best score under Exam Practice:\nNew Score: "+score+"\nTime Spent: "+time+".\nKeep up the hard work. \uD83C\uDFC6";
                            HashMap<String, String> extras = new HashMap<>();
                            extras.put("ResultHistoryActivity", "Detail");
                            extras.put("AnalysisActivity", "Analysis");
                            FileUtils.showNotification("New Exam Practice Best Score", message, "NEW_SCORE", extras, false);
                        }
                        // The request is sent whether or not the score improved.
                        new BillingRequest((byte) 7).send(null);
                    }
                }
    }
}
