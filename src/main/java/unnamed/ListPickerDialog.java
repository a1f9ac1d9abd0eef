/*
 * Builds and runs a name picker. show() seeds the selection from the preset fields, then builds a
 * search box, a list and the buttons. fill() rebuilds the visible rows for a filter, onPicked()
 * updates the selection on each tap, and deliver() hands the result to the callback. The selection
 * lives in chosen, apart from the list's checked rows, so it survives re-filtering. Fields are
 * read when show() runs, so they must be set before it.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick from a list of names. Set its fields before show(): the names already
 * selected, the key naming what is picked, whether several may be picked (at most maxSelection
 * when above 0), names that stay selected, a search box, and the mode: 1 confirms the choice with
 * OK, 0 takes a single choice as soon as it is tapped. The callback gets the picked names in list
 * order.
 */
public final class ListPickerDialog {
    public final Context context;
    public final String title;
    public final List items;
    public final ChipListListener callback;
    public List selectedItems = new ArrayList();
    public List fixedItems = new ArrayList();
    public String key = "";
    public boolean multiSelect = true;
    public boolean searchable;
    public int maxSelection;
    public int mode;

    /**
     * The current selection. Row positions change with every search, so the ListView's checked
     * state alone cannot record it.
     */
    private final ArrayList chosen = new ArrayList();
    /**
     * The names in the current filter, in list order; a row position indexes this list, not items.
     */
    private final ArrayList shown = new ArrayList();
    private AlertDialog dialog;
    private ListView listView;

    public ListPickerDialog(Context context, String title, List items, ChipListListener callback) {
        this.context = context;
        this.title = title;
        // A null list becomes empty, so the loops in show, fill and deliver need no null checks.
        this.items = items != null ? items : new ArrayList();
        this.callback = callback;
    }

    public void show() {
        // Cleared so that each show() starts again from fixedItems and selectedItems rather than
        // from the last picks.
        chosen.clear();
        // Fixed names go in first, whether or not they are in items, and they count toward
        // maxSelection.
        if (fixedItems != null) {
            for (Object item : fixedItems) {
                if (!chosen.contains(item)) {
                    chosen.add(item);
                }
            }
        }
        if (selectedItems != null) {
            for (Object item : selectedItems) {
                // Preset names absent from items are dropped: with items [A, B] and selectedItems
                // [A, Z], chosen becomes [A].
                if (items.contains(item) && !chosen.contains(item)) {
                    chosen.add(item);
                }
            }
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (searchable) {
            EditText search = new EditText(context);
            search.setHint("Search " + key);
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit rebuilds the rows; chosen is untouched, so picks hidden by the
                    // filter are kept.
                    fill(s.toString());
                }
            });
            layout.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        listView = new ListView(context);
        // The choice mode matches the row layout that fill() picks, so the check marks agree with
        // taps.
        listView.setChoiceMode(multiSelect ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicked(position);
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty filter shows every name, because every string contains "".
        fill("");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(layout);
        builder.setNegativeButton("Cancel", null);
        // Multi-select always confirms with OK; single choice needs OK only in mode 1. In mode 0 a
        // tap delivers at once. Cancel closes the dialog without calling the callback.
        if (multiSelect || mode == 1) {
            builder.setPositiveButton("OK", (d, which) -> deliver());
        }
        dialog = builder.create();
        dialog.show();
    }

    /** Shows the names containing the filter, with the chosen ones checked. */
    private void fill(String filter) {
        shown.clear();
        // Both sides are lowercased, so the match ignores case: "mat" finds "Mathematics".
        String wanted = filter.toLowerCase();
        for (Object item : items) {
            if (String.valueOf(item).toLowerCase().contains(wanted)) {
                shown.add(item);
            }
        }
        int layout = multiSelect ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
        // A new adapter replaces the rows, so the old checks no longer apply and are cleared and
        // set again from chosen.
        listView.setAdapter(new ArrayAdapter(context, layout, shown));
        listView.clearChoices();
        for (int i = 0; i < shown.size(); i++) {
            listView.setItemChecked(i, chosen.contains(shown.get(i)));
        }
    }

    private void onPicked(int position) {
        // The ListView has already toggled the row's check before this runs. What follows only
        // updates chosen, or undoes that toggle.
        Object item = shown.get(position);
        if (!multiSelect) {
            // A single choice replaces the whole selection with the tapped name.
            chosen.clear();
            chosen.add(item);
            // In mode 1 the choice waits for OK; otherwise the dialog closes and the name is
            // delivered at once.
            if (mode != 1) {
                dialog.dismiss();
                deliver();
            }
            return;
        }
        if (chosen.contains(item)) {
            if (fixedItems != null && fixedItems.contains(item)) {
                // The tap has unchecked the row, so it is checked again to keep a fixed name
                // selected.
                listView.setItemChecked(position, true);
                Toast.makeText(context, item + " cannot be removed.", Toast.LENGTH_SHORT).show();
                return;
            }
            chosen.remove(item);
            return;
        }
        // A maxSelection of 0 or less means no limit. With a limit of 3 and 3 chosen, a fourth tap
        // is unchecked and a message is shown.
        if (maxSelection > 0 && chosen.size() >= maxSelection) {
            listView.setItemChecked(position, false);
            Toast.makeText(context, "You can select at most " + maxSelection + " " + key + ".", Toast.LENGTH_SHORT).show();
            return;
        }
        chosen.add(item);
    }

    /** Hands the picked names to the callback, in the order of the list. */
    private void deliver() {
        // The loop runs over items rather than chosen, so the order follows the list: items [A, B,
        // C] with chosen [C, A] gives [A, C].
        ArrayList picked = new ArrayList();
        for (Object item : items) {
            if (chosen.contains(item)) {
                picked.add(item);
            }
        }
        callback.onListChanged(picked);
    }
}
