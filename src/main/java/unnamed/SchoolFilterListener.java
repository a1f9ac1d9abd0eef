package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.SchoolAdviserActivity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The two filter spinners of the school adviser's first page (kind 0 the degree category, kind 1
 * the starting letter): either choice refills the course spinner with the category's entries of
 * schoolMap, keeping only those that start with the chosen letter once one is chosen.
 */
public final class SchoolFilterListener implements AdapterView.OnItemSelectedListener {
    public final byte kind;
    public final SchoolAdviserActivity activity;
    public final Spinner letterSpinner;

    public SchoolFilterListener(SchoolAdviserActivity activity, Spinner letterSpinner, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.letterSpinner = letterSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object category = activity.categorySpinner.getSelectedItem();
        if (category == null || activity.schoolMap == null || activity.locationSpinner == null) {
            return;
        }
        Object entries = activity.schoolMap.get(category.toString());
        // Position 0 of the letter spinner is its "select" placeholder: every entry is kept.
        int letterIndex = letterSpinner.getSelectedItemPosition();
        String letter = letterIndex > 0 ? letterSpinner.getSelectedItem().toString() : "";
        ArrayList names = new ArrayList();
        if (entries instanceof java.util.Map) {
            entries = ((java.util.Map) entries).keySet();
        }
        if (entries instanceof Collection) {
            for (Object entry : (Collection) entries) {
                String name = String.valueOf(entry);
                if (letter.isEmpty() || name.toUpperCase().startsWith(letter.toUpperCase())) {
                    names.add(name);
                }
            }
        }
        activity.locationSpinner.setAdapter(AppUtils.createSpinnerAdapter(activity, names, true));
        // Advice needs a course: with none listed (no course starts with the letter) it is off.
        activity.page1View.findViewById(R.id.get_advice).setEnabled(!names.isEmpty());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
