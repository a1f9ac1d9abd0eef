package unnamed;

import com.gallatec.qualera.ClassroomSubjectActivity;
import com.gallatec.qualera.StudyPlanActivity;
import com.qualera.db.LectureActivityTable;

import java.util.ArrayList;

/**
 * Runs after a background step of a classroom screen, by kind: 0 builds the detailed report of the
 * subject's materials and tests and shows it, 1 shows the lecture material list again (after an
 * import), 27 shows the study plan's progress and redraws its calendar and the selected day.
 */
public final class ActivityCallback implements Runnable {
    public final byte kind;
    public final Object target;

    public ActivityCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ClassroomViewModel controller = ((ClassroomSubjectActivity) target).lectureController;
                ArrayList topics = controller.lectureTopics;
                PreferencesHolder holder = new PreferencesHolder(topics, controller.subject.title, (byte) 8);
                TaskDispatcher dispatcher = new TaskDispatcher(holder, this, (byte) 8);
                TaskDispatcher.run(() -> LectureActivityTable.buildStats(topics), dispatcher::onResult);
                return;
            }
            case 1:
                ((ClassroomSubjectActivity) target).replaceFragment(new LectureMaterialFragment(), "lc_mat");
                return;
            default: {
                StudyPlanActivity activity = (StudyPlanActivity) target;
                activity.completionBar.setCompletionLevel(activity.currentPlan.progress);
                activity.completionBar.invalidate();
                activity.refreshCalendar();
                activity.selectDay(activity.findDayView(activity.selectedDate));
            }
        }
    }

    /** Shows the finished detailed report. */
    public void onReport(String html) {
        AppUtils.showHtmlDialog((ClassroomSubjectActivity) target, html);
    }
}
