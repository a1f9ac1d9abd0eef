package unnamed;

import com.gallatec.qualera.ChallengeScoreboardActivity;
import com.zenvotro.nicev.DrawInputView;

import java.io.File;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Small listener whose kind decides the work: kinds 7 and 8 run the wrapped Runnable when a
 * background result arrives, 10 filters the scoreboard by its search text, 21 fires the drawing
 * view's pen-up event, 27 deletes a cache folder in the background, 28 filters the lecture topics
 * by a typed query and 29 forgets the bottom sheet once it is dismissed.
 */
public final class InputListener implements Runnable, Consumer, Supplier {
    public final byte kind;
    public final Object target;

    public InputListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                ((ChallengeScoreboardActivity) target).applySearchFilter();
                return;
            case 21: {
                DrawInputView view = (DrawInputView) target;
                if (view.onPenUpEvent != null) {
                    view.onPenUpEvent.onResult(view);
                }
                return;
            }
            case 29:
                // The held sheet is gone, so the next showProgress(true) builds a new one.
                ((ActionSaver) target).inverseTransforms = null;
                return;
            default:
                ((Runnable) target).run();
        }
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 28: {
                LectureMaterialFragment fragment = (LectureMaterialFragment) target;
                // A blank query shows every topic; otherwise topics containing it, ignoring case.
                String query = value == null ? "" : ((String) value).trim().toLowerCase();
                ArrayList shown = new ArrayList();
                for (String topic : fragment.activity.lectureController.topics) {
                    if (query.isEmpty() || topic.toLowerCase().contains(query)) {
                        shown.add(topic);
                    }
                }
                fragment.topicAdapter.icons = shown;
                fragment.topicAdapter.notifyDataSetChanged();
                return;
            }
            default:
                run();
        }
    }

    /** Kind 27: deletes the folder and everything in it; true when it is gone. */
    @Override
    public final Object get() {
        File folder = (File) target;
        deleteTree(folder);
        return !folder.exists();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
