package unnamed;

import android.database.Cursor;

import com.gallatec.qualera.ChallengeActivity;
import com.qualera.db.RoundTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Two roles chosen by kind. Kind 0 takes the reply of challenge_submit: an accepted result marks
 * the round as posted, saves it and goes on with the pending step; a refusal is shown and the
 * round stays unposted, so the next visit posts it again. Kind 6 walks the dropped-event rows
 * (log source, reason, count) into per-source tallies and returns the client metrics.
 */
public final class CursorMapper implements Function, BillingListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CursorMapper(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onResponse(ActivationResponse response) {
        ChallengeActivity activity = (ChallengeActivity) first;
        RoundTable roundTable = (RoundTable) second;
        Runnable onFinished = (Runnable) third;
        if (!response.success) {
            AppUtils.showMessage(activity, response.getMessage(), "Submit Result");
            return;
        }
        roundTable.posted = true;
        RoundTable.saveRoundAsync(roundTable);
        if (onFinished != null) {
            onFinished.run();
        }
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        Map bySource = (Map) second;
        DataSeries builder = (DataSeries) third;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            int reason = cursor.getInt(1);
            long count = cursor.getLong(2);
            List dropped = (List) bySource.get(source);
            if (dropped == null) {
                dropped = new ArrayList();
                bySource.put(source, dropped);
            }
            LinkedHashMap entry = new LinkedHashMap();
            entry.put("reason", EventReason.values()[Math.max(0, Math.min(reason, EventReason.values().length - 1))]);
            entry.put("events_dropped_count", count);
            dropped.add(entry);
        }
        List metrics = (List) builder.items;
        for (Object key : bySource.keySet()) {
            LinkedHashMap metric = new LinkedHashMap();
            metric.put("log_source", key);
            metric.put("log_event_dropped", bySource.get(key));
            metrics.add(metric);
        }
        return new LogRecord2(builder.first, metrics, builder.last, (String) builder.data);
    }
}
