/*
 * Shows recommended classes from a three-level map held by the host activity: choice, then
 * faculty, then course, then a list of class names. On creation it selects the first key at each
 * level, shows that course's list, and opens a dialog with one dropdown per level. showResults
 * redraws from the current three selections. updateCourseSpinner refills the course dropdown from
 * the current choice and faculty and resets the course to the first entry.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotro.nicev.WrappedInputBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.RecommendCoursesActivity;

import java.util.LinkedHashMap;
import java.util.List;

public class RecommendCourseResultFragment extends BaseFragment {
    public FloatingActionButton settingsButton;
    public RecommendCoursesActivity activity;
    public RecyclerView resultsList;
    /**
     * The nested LinkedHashMaps keep insertion order, which decides which entries are selected
     * first.
     */
    public LinkedHashMap courseTree;
    public TextView courseTitle;
    public DialogBuilder choiceDialog;
    /**
     * Stays empty when the tree has no entries; otherwise onCreateView sets it.
     */
    public String selectedChoice = "";
    public String selectedFaculty = "";
    public String selectedCourse = "";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // onCreateView reads activity.courses, so the fragment expects a
            // RecommendCoursesActivity host.
            activity = (RecommendCoursesActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_course_result, container, false);

        resultsList = view.findViewById(R.id.recyclerView);
        settingsButton = view.findViewById(R.id.showSettingsButton);
        courseTitle = view.findViewById(R.id.current_course_box);
        settingsButton.setOnClickListener(new ClickListener2(this, (byte)4));

        resultsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Holds the activity's map by reference rather than a separate copy.
        courseTree = activity.courses;
        if(courseTree.size() != 0) {
            // Takes the first key at each level: for {"Science": {"Engineering": {"Civil":
            // [...]}}} it picks Science, Engineering and Civil. An empty inner map makes next()
            // throw NoSuchElementException.
            selectedChoice = (String) courseTree.keySet().iterator().next();
            selectedFaculty = (String) ((LinkedHashMap) courseTree.get(selectedChoice))
                    .keySet().iterator().next();
            selectedCourse = (String) ((LinkedHashMap)
                    ((LinkedHashMap) courseTree.get(selectedChoice)).get(selectedFaculty))
                    .keySet().iterator().next();
        }

        showResults();
        showChoiceDialog();
        return view;
    }
    public final void showResults() {
        // Each level is checked with containsKey, so a selection missing from the tree leaves the
        // current title and list unchanged.
        if(courseTree != null && courseTree.size() != 0) {
            if (courseTree.containsKey(selectedChoice)) {
                LinkedHashMap<String, LinkedHashMap<String, List<String>>> tempMap =
                        (LinkedHashMap<String, LinkedHashMap<String, List<String>>>)
                                courseTree.get(selectedChoice);
                if (tempMap.containsKey(selectedFaculty)) {
                    LinkedHashMap<String, List<String>> tempMap2 =
                            tempMap.get(selectedFaculty);
                    if(tempMap2.containsKey(selectedCourse)) {
                        List<String> classes = tempMap2.get(selectedCourse);
                        courseTitle.setText(selectedCourse);
                        // A new adapter replaces the previous one on every call.
                        ClassListAdapter adapter = new ClassListAdapter(getContext(), classes);
                        resultsList.setAdapter(adapter);
                    }
                }
            }
        }
    }

    public final void updateCourseSpinner() {
        // Requires showChoiceDialog to have run, since that creates choiceDialog and the box
        // registered under "Course".
        WrappedInputBox wrapper = choiceDialog.inputBoxes.get("Course");
        Spinner spinner = (Spinner) wrapper.getInputBox();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item,
                CollectionUtils.toList(
                        ((LinkedHashMap) ((LinkedHashMap)
                        courseTree.get(selectedChoice)).get(selectedFaculty)).keySet()
                ));
        // Resets the course to the first option; an empty course map makes getItem(0) throw.
        selectedCourse = adapter.getItem(0);
        spinner.setAdapter(adapter);
    }

    public final void showChoiceDialog() {
        // With no data no dialog is built, and choiceDialog stays null.
        if(courseTree.size() == 0) return;
        choiceDialog = new DialogBuilder(getContext());

        choiceDialog.focusColor = getContext().getColor(R.color.foregroundTheme);
        choiceDialog.unfocusColor = getContext().getColor(R.color.colorPrimary);
        choiceDialog.errorColor = getContext().getColor(R.color.foregroundTheme);

        // Row height is 70 times Clock.getDensity(), truncated to int, so a density of 2.0 gives
        // 140.
        int height = (int) (Clock.getDensity() * 70);

        // Each box lists the keys of its level, preselects the current selection, and gets a
        // ChoiceListener told which level it serves by the byte 0, 1 or 2.
        choiceDialog.addSpinner("Choice",1, height,
                        CollectionUtils.toList(courseTree.keySet()), selectedChoice,
                        true,  "Choice", new ChoiceListener(this, (byte)0))
                .setAddFeedback(false);

        choiceDialog.addSpinner("Faculty", 1, height,
                        CollectionUtils.toList(((LinkedHashMap)courseTree
                                .get(selectedChoice)).keySet()),
                        selectedFaculty, true, "Faculty",
                        new ChoiceListener(this, (byte)1))
                .setAddFeedback(false);

        // Course options depend on both the selected choice and the selected faculty.
        choiceDialog.addSpinner("Course", 1, height,
                        CollectionUtils.toList(
                        ((LinkedHashMap) ((LinkedHashMap)courseTree.get(selectedChoice))
                        .get(selectedFaculty)).keySet()),
                        selectedCourse, true, "Course",
                        new ChoiceListener(this, (byte)2))
                .setAddFeedback(false);

        TouchCancelDialog dialog = new TouchCancelDialog(getContext());
        dialog.setCancelable(true);
        choiceDialog.rootView.setBackgroundColor(getContext().getColor(R.color.secBackgroundTheme));
        // A new dialog and builder layout are created on every call.
        dialog.setContentView(choiceDialog.rootView);
        dialog.show();
    }

}
