/*
 * Runs a UI step for a ClassroomActivity, chosen by kind. Kind 0 loads the main content config and
 * fills the activity's subject list if it is empty. It then installs a grid layout and a new
 * subject adapter built from the config's collections, and filters that adapter by the activity's
 * subjects. Any other kind shows a dialog urging the user to create a study plan, with a
 * DispatchTask of kind 6 as its create action.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gallatec.qualera.ClassroomActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClassroomSetupTask implements Runnable {
    public final byte kind;
    public final ClassroomActivity activity;

    public ClassroomSetupTask(ClassroomActivity classroomActivity, byte kind) {
        this.kind = kind;
        this.activity = classroomActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = ClassroomActivity.DEFAULT_MODE;
                ContentConfig config = AppData.loadMainConfig();
                ClassroomActivity classroomActivity = this.activity;
                classroomActivity.selectedSubject = config;
                // Filling only an empty list keeps a repeated run from adding the subjects twice.
                if (classroomActivity.subjects.size() == 0) {
                    classroomActivity.subjects.addAll(classroomActivity.selectedSubject.classroomSubject.getSubjects());
                }
                int spanCount = ClassroomHelper.getSpanCount();
                classroomActivity.recyclerView.setLayoutManager(new GridLayoutManager(classroomActivity, spanCount));
                ContentConfig contentConfig = classroomActivity.selectedSubject;
                ArrayList arrayList = new ArrayList();
                HashMap hashMap = new HashMap();
                SubjectAdapter subjectAdapter = new SubjectAdapter();
                subjectAdapter.subjects = arrayList;
                subjectAdapter.progressByName = hashMap;
                subjectAdapter.source = contentConfig;
                // The adapter ends with its own new list copied from the config's collections,
                // replacing the empty list assigned above.
                ArrayList arrayList2 = new ArrayList();
                subjectAdapter.subjects = arrayList2;
                arrayList2.addAll(contentConfig.classroomSubject.collections);
                classroomActivity.subjectAdapter = subjectAdapter;
                classroomActivity.recyclerView.setAdapter(subjectAdapter);
                // Filtering happens after the adapter is attached, so the grid shows only the
                // activity's subjects.
                classroomActivity.subjectAdapter.filterSubjects(classroomActivity.subjects);
                break;
            default:
                AppUtils.showConfirmDialog(this.activity, "You haven't created a study plan yet! A study plan helps you stay organized and focused. With the Study Planner, you can:\n\n- Select your subject combination.\n- Set your study duration.\n- Get a personalized timetable with daily topics to study.\n\nThis plan ensures you know how many hours to dedicate to cover the syllabus effectively. Take control of your preparation \u2014 create your study plan now!", "Create Study Plan", "Create", new DispatchTask(this, (byte) 6), "Close");
                break;
        }
    }
}
