/*
 * Runs the classroom screen. onCreate restores the saved subject names from the
 * "_classroom_subjects_" preference as JSON. It then runs a ClassroomSetupTask at once if
 * AppData.currentLecture is already set, or through a DispatchHolder background task otherwise. On
 * the first pass per AppController instance, when no "__usertimetable__" preference is saved, a
 * second ClassroomSetupTask is posted to the main thread. The subjects list is shared with the
 * subject picker dialog and applied to the adapter again on each resume, and the menu acts on the
 * selected subject's classroom subjects.
 */
package com.gallatec.qualera;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvotro.nicev.RoundButton;
import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import unnamed.AppData;
import unnamed.BaseActivity2;
import unnamed.BaseTextHelper;
import unnamed.ClassItemDialogListener;
import unnamed.ClassroomHelper;
import unnamed.ClassroomSetupTask;
import unnamed.ClickDispatchListener;
import unnamed.ContentConfig;
import unnamed.DispatchHolder;
import unnamed.ListPickerDialog;
import unnamed.PreferenceStore;
import com.google.android.material.snackbar.Snackbar;
import unnamed.SubjectAdapter;
import unnamed.TypedHolder;

public class ClassroomActivity extends BaseActivity2 {
    public static final int DEFAULT_MODE = 0;
    /**
     * Filled from preferences in onCreate, handed by reference to the picker dialog, and passed to
     * filterSubjects on resume.
     */
    public List<String> subjects = new ArrayList<>();
    public RecyclerView recyclerView;
    public SubjectAdapter subjectAdapter;
    /**
     * Not assigned in this class. While it is null, the subject menu shows a snackbar instead of
     * the picker.
     */
    public ContentConfig selectedSubject = null;
    
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ClassroomHelper.updateSpanCount(this.recyclerView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        setupToolbarWithBack(getString(R.string.classroom_title));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        String classroomSubjects = PreferenceStore.getInstance().prefs.getString("_classroom_subjects_", "");

        if (classroomSubjects.length() > 0) {
            Gson gson = new Gson();
            // Parsed with the raw ArrayList class as the target type; JSON string elements still
            // come back as String. An empty preference skips this and keeps the empty list.
            this.subjects = gson.fromJson(classroomSubjects, this.subjects.getClass());
        }

        ClassroomSetupTask classroomSetupTask = new ClassroomSetupTask(this, (byte) 0);

        // When the lecture is already loaded, setup runs inline; otherwise the same task is
        // wrapped and started as a background task.
        if (AppData.currentLecture != null) {
            classroomSetupTask.run();
        } else {
            new DispatchHolder(new TypedHolder(classroomSetupTask, (byte) 10), (byte) 5).startBackgroundTask();
        }

        RoundButton studyPlanBtn = (RoundButton) findViewById(R.id.studyPlanButton);
        studyPlanBtn.setText(R.string.study_plan);
        studyPlanBtn.setOnClickListener(new ClickDispatchListener(this, (byte) 8));

        // The flag is set before the timetable is checked, so this check happens at most once per
        // AppController instance, even when no task is posted.
        if (!AppController.getInstance().timetablePromptShown) {
            AppController.getInstance().timetablePromptShown = true;
            List<String> weeks = new ArrayList<>();
            Gson gson = new Gson();
            String userTimetable = PreferenceStore.getInstance().prefs.getString("__usertimetable__", "");

            // No saved timetable yet
            if (userTimetable.length() <= 0) {
                // Posted to the main looper with a 300 ms delay instead of running inline.
                new Handler(Looper.getMainLooper()).postDelayed(new ClassroomSetupTask(this, (byte) 1), 300);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.classroom_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.subjectMenu) {
            if (this.selectedSubject == null) {
                Snackbar snackbar = Snackbar.make(recyclerView, getString(R.string.no_subject_selected), Snackbar.LENGTH_LONG);
                snackbar.show();
                return true;
            }
            // The picker needs both a selected subject and a non-empty adapter. If either is
            // missing, the same snackbar is shown and returning true consumes the click.
            if (subjectAdapter == null || subjectAdapter.subjects.size() == 0) {
                Snackbar snackbar = Snackbar.make(recyclerView, getString(R.string.no_subject_selected), Snackbar.LENGTH_LONG);
                snackbar.show();
                return true;
            }
            ListPickerDialog dialog = new ListPickerDialog(this, "Set Subject", selectedSubject.classroomSubject.getSubjects(), new BaseTextHelper(this));
            // Shares this activity's own subjects list with the dialog rather than a copy.
            dialog.selectedItems = subjects;
            dialog.key = "Subject";
            dialog.mode = 1;
            dialog.multiSelect = true;
            dialog.show();
        } else if (itemId == R.id.importMaterialsActionMenu) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.export_materials);
            if (this.selectedSubject == null) {
                Snackbar.make(recyclerView, getString(R.string.no_subject_selected), Snackbar.LENGTH_LONG).show();
                return true;
            }
            ArrayList<String> topics = selectedSubject.classroomSubject.getSubjects();

            // The array of choices and the list given to the listener come from the same topics,
            // so a clicked index maps to the same topic. The listener gets byte code 0 here and 1
            // for export.
            builder.setItems(topics.toArray(new String[0]), new ClassItemDialogListener(this, topics, (byte) 0));
            builder.show();
        } else if (itemId == R.id.exportMaterialsActionMenu) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.export_materials);
            if (this.selectedSubject == null) {
                Snackbar.make(recyclerView, getString(R.string.no_subject_selected), Snackbar.LENGTH_LONG).show();
                return true;
            }
            ArrayList<String> topics = selectedSubject.classroomSubject.getSubjects();

            builder.setItems(topics.toArray(new String[0]), new ClassItemDialogListener(this, topics, (byte) 1));

            builder.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getScreenName() {
        return "classroom";
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter may still be null on resume, and then filtering is skipped. Otherwise the
        // current subjects are applied to it again.
        if (this.subjectAdapter != null) {
            this.subjectAdapter.filterSubjects(this.subjects);
        }
    }

}
