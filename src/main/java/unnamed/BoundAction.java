package unnamed;

import android.widget.Toast;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ClassroomSubjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * An action bound to the classroom subject screen and what it acts on, chosen by kind. Kind 12
 * runs once the materials of a subject opened from a notification are loaded: the toolbar names
 * the subject and its material list is shown. Kind 13 queues the download of the subject's
 * missing materials (one request, through the content_download queue) and reports how it ended.
 */
public final class BoundAction implements Runnable, ResultCallback2 {
    public final byte kind;
    public final ClassroomSubjectActivity activity;
    public final Object payload;

    public BoundAction(ClassroomSubjectActivity activity, Object payload, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                ItemCollection subject = (ItemCollection) payload;
                activity.toolbar.setSubtitle(subject.title + " " + activity.getString(R.string.classroom_title));
                activity.replaceFragment(new LectureMaterialFragment(), "lc_mat");
                return;
            }
            default: {
                ItemCollection subject = activity.lectureController.subject;
                String title = subject.title + " Materials";
                if (DownloadQueue.isDownloading(title)) {
                    Toast.makeText(activity, "Download In Progress", Toast.LENGTH_SHORT).show();
                    return;
                }
                DownloadRequest request = new DownloadRequest();
                request.title = title;
                request.basePath = activity.getFilesDir().getAbsolutePath();
                HashMap labels = new HashMap();
                for (TopicItem item : (ArrayList<TopicItem>) payload) {
                    String[] parts = item.chapter.split(Pattern.quote(">"));
                    String last = parts.length == 0 ? "" : parts[parts.length - 1];
                    labels.put(item.getAssetLecturePath(), last + " > " + item.topic);
                }
                request.labels = labels;
                request.callback = this;
                Toast.makeText(activity, "Download Started", Toast.LENGTH_SHORT).show();
                DownloadQueue.pendingDownloads.add(request);
                DownloadQueue.startNextDownload(activity);
            }
        }
    }

    /** Kind 13: the download ended; success is shown briefly, a failure in a dialog. */
    @Override
    public void onResult(Object result) {
        AnalysisResult outcome = (AnalysisResult) result;
        if (outcome.success) {
            Toast.makeText(activity, outcome.message, Toast.LENGTH_SHORT).show();
        } else {
            ListShuffler.showMessage(activity, outcome.message, "Download Missing Materials");
        }
    }
}
