/*
 * Receives the stored result of a finished challenge round, turns it into per-subject and overall
 * statistics, and submits them with the round number and totals. The response goes to a
 * CursorMapper built from the same activity, round table and completion Runnable.
 */
package unnamed;

import com.gallatec.qualera.ChallengeActivity;
import com.qualera.db.ResultTable;
import com.qualera.db.RoundTable;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChallengeSubmitHandler implements ResultCallback2 {
    public final int round;
    public final ChallengeActivity activity;
    public final RoundTable roundTable;
    public final Runnable onFinished;

    public ChallengeSubmitHandler(ChallengeActivity activity, int round, RoundTable roundTable, Runnable onFinished) {
        this.activity = activity;
        this.round = round;
        this.roundTable = roundTable;
        this.onFinished = onFinished;
    }

    @Override
    public void onResult(Object result) {
        ResultTable resultTable = (ResultTable) result;
        // The round's raw data is parsed into an AttemptState, which supplies the subject order,
        // per-subject stats and overall marks used below.
        AttemptState state = new AttemptState(resultTable.parseData());
        final BillingRequest api = new BillingRequest((byte) 7);
        double totalScore = roundTable.totalScore;
        int totalTime = roundTable.totalTimeSpent;

        HashMap<String, Object> results = new HashMap();
        ArrayList<String> subjList = state.subjectOrder;
        int subjCount = subjList.size();
        for (int i = 0; i < subjCount; i++) {
            // Stats are looked up by name in subjectOrder's order, so every listed subject must
            // have an entry in subjectStats.
            SubjectResult s = (SubjectResult) state.subjectStats.get(subjList.get(i));
            HashMap<String, Object> stat = new HashMap<>();
            stat.put("subject", subjList.get(i));
            stat.put("score", s.totalMark);
            // percent is the score as a fraction of the subject's total, and aggregate is the same
            // ratio times 100.
            stat.put("percent", s.totalMark / s.answerMark);
            stat.put("aggregate", s.totalMark / s.answerMark * 100.0);
            stat.put("time", s.totalTime);
            results.put(s.name, stat);
        }
        HashMap<String, Object> allStat = new HashMap<>();
        allStat.put("subject", "__ALL__");
        allStat.put("score", state.totalMark);
        allStat.put("percent", state.scaledTotalMark / state.scaledAnswerMark);
        // The overall ratio is scaled to subjCount × 100 rather than 100, so the total is on the
        // same scale as the per-subject aggregates added together. For example, 4 subjects with a
        // scaled total of 60 out of 100 give 4 × 100 × 60 / 100 = 240.
        allStat.put("aggregate", subjCount * 100 * state.scaledTotalMark / state.scaledAnswerMark);
        allStat.put("time", state.totalTime);
        results.put("__ALL__", allStat);

        CursorMapper callback = new CursorMapper(activity, roundTable, onFinished, (byte) 0);
        HashMap<String, Object> params = new HashMap<>();
        params.put("round", round);
        // The submitted totals come from the round table, while the per-subject figures come from
        // the parsed result data.
        params.put("total_score", totalScore);
        params.put("total_time", totalTime);
        params.put("results", results);
        api.send("challenge_submit", params, callback);
        
    }
}
