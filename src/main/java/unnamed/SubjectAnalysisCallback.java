package unnamed;

import com.gallatec.qualera.ResultHistoryActivity;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Runs the analysis of the subject picked from the result history, off the main thread: kind 0
 * the topic analysis, kind 1 the question (season) analysis; the report shows as the overall
 * analysis does (AnalysisClickHandler).
 */
public final class SubjectAnalysisCallback implements ResultCallback2 {
    public final byte kind;
    public final ResultHistoryActivity activity;

    public SubjectAnalysisCallback(ResultHistoryActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object picked) {
        final String subject = (String) picked;
        // The rows are copied so later changes to the list cannot reach the background work.
        final ArrayList results = new ArrayList(activity.resultAdapter.items);
        TaskRunner.runAsync(new Supplier() {
            @Override
            public Object get() {
                return kind == 0 ? ImageEncoder.buildTopicReport(subject, results) : ImageEncoder.buildSeasonReport(subject, results);
            }
        }, new AnalysisClickHandler(activity, kind));
    }
}
