package unnamed;

import android.graphics.Matrix;
import android.media.MediaCodec;
import android.view.ScaleGestureDetector;
import androidx.lifecycle.Lifecycle;

import com.qualera.db.AppDB;
import com.qualera.db.ChallengeResultDao_Impl;
import com.qualera.db.ChallengeResultTable;
import com.zenvotro.nicev.NicePdfViewer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter by kind: kind 4 scrolls and zooms a NicePdfViewer from its scroll tracker, kind 6 is the
 * process lifecycle's delayed stop, kind 8 carries a billing product list, kind 13 stores a round's
 * scoreboard from the server before handing the reply on, kind 17 feeds a codec's input buffers
 * synchronously. Other kinds only hold their target (a measurement controller, a player
 * controller, an attachment).
 */
public final class MultiRoleAdapter implements TouchGestureListener, Runnable, BillingListener, CodecEventSink {
    public final byte kind;
    public final Object target;

    public MultiRoleAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleAdapter(MeasurementController controller) {
        this.kind = 28;
        this.target = controller;
    }

    @Override
    public final void onTouchDown(float x, float y) {
        if (kind != 4) {
            return;
        }
        // A new touch stops an ongoing fling and keeps the indicator shown while scrolling.
        NicePdfViewer viewer = (NicePdfViewer) target;
        viewer.flingAnimator.cancel();
        viewer.handler.removeCallbacks(viewer.hideIndicatorTask);
    }

    public final void onScrollBy(float dx, float dy) {
        if (kind != 4) {
            return;
        }
        ((NicePdfViewer) target).translateView(dx, dy);
    }

    @Override
    public final void onScale(ScaleGestureDetector detector) {
        if (kind != 4) {
            return;
        }
        NicePdfViewer viewer = (NicePdfViewer) target;
        float factor = detector.getScaleFactor();
        // scale is below 1 when zoomed in; zooming out stops at the fitted page width.
        if (factor < 1 && viewer.scale * (1 / factor) > 1) {
            factor = viewer.scale;
        }
        Matrix matrix = viewer.matrix;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        viewer.renderPages(true);
    }

    public final void onFlingStop() {
        if (kind == 4) {
            ((NicePdfViewer) target).onGestureEnd();
        }
    }

    @Override
    public final void onTouchUp() {
        onFlingStop();
    }

    @Override
    public final void run() {
        if (kind == 6) {
            AppLifecycleOwner owner = (AppLifecycleOwner) target;
            // Stop is sent once no activity is started and the pause has been sent.
            if (owner.startedCount == 0 && owner.firstResume && !owner.firstStart) {
                owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                owner.firstStart = true;
            }
        }
    }

    @Override
    public final void onResponse(ActivationResponse response) {
        if (kind != 13) {
            return;
        }
        ActivationListener listener = (ActivationListener) target;
        if (!response.success) {
            listener.onActivationResult(response);
            return;
        }
        // The rows are stored first, so the listener's reload of the round finds them.
        Object rows = ((Map) response.data).get("data");
        ArrayList<ChallengeResultTable> tables = new ArrayList<>();
        if (rows instanceof List) {
            for (Object o : (List) rows) {
                tables.add(toTable((Map) o));
            }
        }
        TaskRunner.runBatch(new ScoreRowsWriter(tables), result -> listener.onActivationResult(response));
    }

    /** A scoreboard row of the server in challenge_result_table's shape. */
    public static ChallengeResultTable toTable(Map row) {
        ChallengeResultTable table = new ChallengeResultTable();
        table.hash = text(row.get("hash"));
        table.round = (int) number(row.get("round"));
        table.name = text(row.get("name"));
        table.username = text(row.get("username"));
        table.platform = text(row.get("platform"));
        table.country = text(row.get("country"));
        table.state = text(row.get("state"));
        table.school = text(row.get("school"));
        table.results = text(row.get("results"));
        table.totalScore = number(row.get("total_score"));
        table.totalTime = (int) number(row.get("total_time"));
        return table;
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value != null) {
            try {
                return Double.parseDouble(value.toString());
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    /** Inserts scoreboard rows off the main thread. */
    public static final class ScoreRowsWriter implements java.util.function.Supplier {
        public final ArrayList<ChallengeResultTable> rows;

        public ScoreRowsWriter(ArrayList<ChallengeResultTable> rows) {
            this.rows = rows;
        }

        @Override
        public final Object get() {
            if (rows.isEmpty()) {
                return rows;
            }
            return ((ChallengeResultDao_Impl) AppDB.getDatabase().getChallengeResultDao()).insertAndReturnIds(rows);
        }
    }

    @Override
    public final void start() {
        // Input buffers are queued straight on the codec, so there is no thread to start.
    }

    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public final void shutdown() {
        // Nothing is pending between calls, so there is nothing to drain.
    }
}
