package unnamed;

import android.view.View;

import com.gallatec.qualera.StudyPlanActivity;

import java.util.List;

/**
 * The study plan's buttons: kind 0 shows the previous month, kind 1 the next, and kind 2 (create)
 * opens the subject picker, preselected with the current plan's subjects when there is one.
 */
public final class StudyPlanClickListener implements View.OnClickListener {
    public final byte kind;
    public final StudyPlanActivity activity;

    public StudyPlanClickListener(StudyPlanActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.changeMonth(-1);
                break;
            case 1:
                activity.changeMonth(1);
                break;
            default:
                if (activity.currentPlan == null) {
                    activity.showSubjectPicker((List) activity.subjectPicker.subjects);
                } else {
                    activity.showSubjectPicker(activity.currentPlan.materialCodes);
                }
                break;
        }
    }
}
