/*
 * Reacts to picks in the course result dialog's spinners. Each instance serves one spinner, chosen
 * by kind, and writes the pick into the fragment's selected fields. Choice and faculty changes
 * rebuild the lower spinners through the fragment before the results are shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenvotro.nicev.WrappedInputBox;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The three spinners of the course result dialog: 0 choice, 1 faculty, 2 course. Picking a choice
 * or a faculty refreshes the spinners below it; every pick shows the matching results.
 */
public final class ChoiceListener implements AdapterView.OnItemSelectedListener {
    public final RecommendCourseResultFragment fragment;
    public final byte kind;

    public ChoiceListener(RecommendCourseResultFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String value = String.valueOf(parent.getItemAtPosition(position));
        switch (kind) {
            case 0: {
                // Re-picking the current value returns early, so the spinners are not rebuilt and
                // showResults does not run again.
                if (value.equals(fragment.selectedChoice)) {
                    return;
                }
                fragment.selectedChoice = value;
                // courseTree maps a choice to a LinkedHashMap keyed by faculty, so the key order
                // is the insertion order. Its first faculty is preset so the course spinner can be
                // filled at once.
                LinkedHashMap faculties = (LinkedHashMap) fragment.courseTree.get(value);
                ArrayList names = CollectionUtils.toList(faculties.keySet());
                fragment.selectedFaculty = names.isEmpty() ? "" : (String) names.get(0);
                WrappedInputBox box = fragment.choiceDialog.inputBoxes.get("Faculty");
                Spinner spinner = (Spinner) box.getInputBox();
                // The new adapter starts on names[0], which equals selectedFaculty, so a kind 1
                // listener on that spinner returns early.
                spinner.setAdapter(new android.widget.ArrayAdapter<>(parent.getContext(), android.R.layout.simple_spinner_dropdown_item, names));
                fragment.updateCourseSpinner();
                break;
            }
            case 1:
                if (value.equals(fragment.selectedFaculty)) {
                    return;
                }
                fragment.selectedFaculty = value;
                fragment.updateCourseSpinner();
                break;
            default:
                fragment.selectedCourse = value;
        }
        // Reached after every real change, whichever spinner it came from.
        fragment.showResults();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
