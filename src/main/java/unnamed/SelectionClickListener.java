/*
 * Opens a picker for one of the screen's choices, selected by type: level (default), subjects with
 * grades (0), up to three subjects (1), faculty (2) or state (3). Each case seeds its dialog with
 * the screen's current selection. Results go to a ChoiceAction or a GradeConfirmListener, which
 * holds this listener and a type code.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.zenvotro.nicev.WrappedInputBox;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SelectionClickListener implements View.OnClickListener {

    /**
     * Selects the case in onClick; values other than 0 to 3 open the level picker.
     */
    public final byte type;
    public final FlexboxLayout container;
    public final String title;
    public final RecommendChoicesFragment screen;

    public SelectionClickListener(RecommendChoicesFragment screen, String title, FlexboxLayout container, byte type) {

        this.type = type;
        this.screen = screen;
        this.title = title;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            case 2: {

                Context context = screen.getContext();
                ListPickerDialog d = new ListPickerDialog(context, title, screen.faculties, new ChoiceAction(this, (byte) 9));
                d.key = "faculties";
                // The dialog receives the screen's own yAxis list, not a copy; maxSelection 1
                // limits the multi-select to one faculty.
                d.selectedItems = (List<String>) screen.selection.yAxis;
                d.multiSelect = true;
                d.maxSelection = 1;
                d.show();
                break;
            }
            case 3: {

                Context context = screen.getContext();
                ListPickerDialog dialog = new ListPickerDialog(context, title, (List) CollectionUtils.asList(new String[]{"ABIA", "ADAMAWA", "AKWA IBOM", "ANAMBRA",

                        "BAUCHI", "BAYELSA", "BENUE", "BORNO",

                        "CROSS RIVER", "DELTA", "EDO", "EBONYI", "EKITI", "ENUGU",

                        "FCT", "GOMBE", "IMO",

                        "JIGAWA", "KADUNA", "KANO", "KATSINA", "KEBBI", "KOGI", "KWARA",

                        "LAGOS",

                        "NIGER",

                        "OGUN", "ONDO", "OSUN", "OYO",

                        "NASSARAWA",

                        "PLATEAU",

                        "RIVERS",

                        "SOKOTO",

                        "TARABA",

                        "YOBE",

                        "ZAMFARA"}), new ChoiceAction(this, (byte) 10));

                dialog.key = "state";
                ArrayList<String> stateRaw = new ArrayList<>();

                // The state lives in selection.caption and is pre-ticked only when it has text; an
                // empty caption opens the dialog with nothing selected.
                if (CommonHelper.hasText(screen.selection.caption)) {

                    stateRaw.add(screen.selection.caption);
                }

                dialog.selectedItems = stateRaw;
                dialog.multiSelect = false;
                dialog.searchable = true;
                dialog.show();
                break;
            }
            default: {

                Context context = screen.getContext();
                String[] levels = CommonHelper.LEVELS;
                ListPickerDialog d = new ListPickerDialog(context, title, CollectionUtils.asList(levels), new ChoiceAction(this, (byte) 0));
                d.key = "level";
                ArrayList<String> levelRaw = new ArrayList<>();

                // backgroundColor holds a 1-based level, so 1 selects levels[0]; a value of 0 or
                // above the array length throws.
                levelRaw.add(levels[screen.selection.backgroundColor - 1]);

                d.selectedItems = levelRaw;
                d.multiSelect = false;
                d.mode = 1;
                d.show();
                break;
            }
            case 0: {

                SettingsDialog dialog = AppUtils.createPopupWindow(screen.getContext());
                dialog.addHeader("Select at least 5 subjects.", "");
                // Subjects chosen so far are the keys of selection.layers, in insertion order,
                // each mapped to its grade.
                ArrayList<String> chosenSubjects = CollectionUtils.toArrayList(((LinkedHashMap<String, String>) screen.selection.layers).keySet());

                if (chosenSubjects.size() == 0) {

                    // With nothing chosen yet, the first row defaults to English Language.
                    chosenSubjects.add("English Language");
                }
                ArrayList<String> allSubjects = (ArrayList<String>) screen.waecSubjects.items;
                ArrayList<String> subjectSelectionRaw = new ArrayList<>(allSubjects);
                // A blank first entry lets a subject row show no subject.
                subjectSelectionRaw.add(0, "");
                int j;
                byte i = 0;
                // One subject row and one grade row for each of the nine slots
                while (i < 9) {

                    String id = "";
                    String name = "A";
                    // Row i is prefilled with the i-th chosen subject and its grade; rows without
                    // one get an empty subject and grade "A". Chosen subjects beyond the ninth are
                    // not shown.
                    if (i < chosenSubjects.size()) {

                        String subject = chosenSubjects.get(i);
                        name = ((LinkedHashMap<String, String>) screen.selection.layers).containsKey(subject) ? ((LinkedHashMap<String, String>) screen.selection.layers).get(subject) : name;
                        id = subject;
                    }
                    // Row height is 70 density-independent pixels in device pixels, for example
                    // 140 at density 2.0.
                    j = (int) (android.content.res.Resources.getSystem().getDisplayMetrics().density * 70.0F);

                    int h = i + 1;
                    String subject = "Subject " + h;
                    WrappedInputBox box = dialog.content.addSpinner(subject, 0.65F, j, subjectSelectionRaw, id, false, "subjectbox" + i, null);
                    box.setAddFeedback(false);
                    ((Spinner) box.getInputBox()).setDropDownWidth((int) (android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels * 0.6));
                    String grade = "Grade";
                    WrappedInputBox gradeBox = dialog.content.addSpinner(grade, 0.35F, j, CommonHelper.GRADES, name, false, "gradebox" + i, null);
                    gradeBox.setAddFeedback(false);
                    Spinner gradeSelector = (Spinner) gradeBox.getInputBox();
                    i = (byte) h;
                }
                dialog.setTitle(title);
                dialog.setCancelable(true);
                dialog.setNegativeButton("Cancel", null);
                dialog.setPositiveButton("Okay", null);
                androidx.appcompat.app.AlertDialog handle = dialog.create();
                handle.show();
                // The button exists only after show, and setting its click listener directly
                // replaces the default dismiss-on-click, so closing is left to
                // GradeConfirmListener.
                handle.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new GradeConfirmListener(this, dialog, handle));
                break;
            }
            case 1: {

                Context context = screen.getContext();
                ArrayList<String> subjectsRaw = (ArrayList<String>) screen.jambSubjects.items;
                ArrayList<String> subjectSelectionRaw = new ArrayList<>(subjectsRaw);
                // English Language is removed from the choices, so it cannot be one of the three
                // picked here.
                subjectSelectionRaw.remove("English Language");
                ChoiceAction otherSelector = new ChoiceAction(this, (byte) 5);
                ListPickerDialog d = new ListPickerDialog(context, title, (List) subjectSelectionRaw, otherSelector);
                d.key = "subjects";

                d.selectedItems = (List<String>) screen.selection.xAxis;
                d.multiSelect = true;
                // Up to three subjects, starting from those already in selection.xAxis.
                d.maxSelection = 3;
                d.show();
                break;
            }
        }
    }
}
