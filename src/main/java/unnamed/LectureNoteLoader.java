package unnamed;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.zenvotro.nicev.NicePdfViewer;

/**
 * Loads a lecture note into its PDF viewer: ResultDispatcher kind 12 opens the file the load
 * yields, or explains a missing or broken download of the lecture.
 */
public final class LectureNoteLoader {
    public final Object activity;
    public final Object viewer;
    public final Object lecture;

    public LectureNoteLoader(ClassroomSubjectActivity activity, NicePdfViewer viewer, TopicItem lecture) {
        this.activity = activity;
        this.viewer = viewer;
        this.lecture = lecture;
    }
}
