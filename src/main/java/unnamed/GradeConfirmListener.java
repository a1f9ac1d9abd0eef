package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The Okay button of the WAEC grades dialog: reads the nine subject and grade rows (tags
 * subjectbox0…8 and gradebox0…8), keeps the rows with a subject, and with at least five of them
 * stores the grades in the selection, shows them as "subject: grade" and closes the dialog.
 */
public final class GradeConfirmListener implements View.OnClickListener {
    public final SelectionClickListener listener;
    public final SettingsDialog dialog;
    public final AlertDialog handle;

    public GradeConfirmListener(SelectionClickListener listener, SettingsDialog dialog, AlertDialog handle) {
        this.listener = listener;
        this.dialog = dialog;
        this.handle = handle;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> values = dialog.getValues();
        LinkedHashMap<String, String> grades = new LinkedHashMap<>();
        for (int i = 0; i < 9; i++) {
            String subject = values.get("subjectbox" + i);
            if (subject != null && subject.length() > 0) {
                String grade = values.get("gradebox" + i);
                grades.put(subject, grade == null ? "" : grade);
            }
        }
        if (grades.size() < 5) {
            Toast.makeText(view.getContext(), "Select at least 5 subjects.", Toast.LENGTH_SHORT).show();
            return;
        }
        RecommendChoicesFragment screen = listener.screen;
        screen.selection.layers = grades;
        ArrayList<String> items = new ArrayList<>();
        for (String subject : grades.keySet()) {
            items.add(subject + ": " + grades.get(subject));
        }
        screen.populateItems(listener.container, items);
        handle.dismiss();
    }
}
