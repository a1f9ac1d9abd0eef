package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.qualera.db.UserTable;

/**
 * The country spinner of the profile form (a DbRecord of kind 12): the chosen country is kept as
 * the user's country, as the state spinner keeps the state. The state row (the form's tertiary)
 * lists Nigeria's states, so it shows for Nigeria only; any other country leaves no state.
 */
public final class CountrySelectListener implements AdapterView.OnItemSelectedListener {
    public final byte kind;
    public final DbRecord form;
    public final Spinner spinner;

    public CountrySelectListener(DbRecord form, Spinner spinner, byte kind) {
        this.kind = kind;
        this.form = form;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object selected = spinner.getSelectedItem();
        UserTable.getInstance().country = selected == null ? "" : selected.toString();
        boolean listed = "NIGERIA".equalsIgnoreCase(UserTable.getInstance().country);
        // A selection made while the form is built (its blank first pick) comes before the state
        // row exists and before the stored state is read, so it leaves the state alone.
        if (form.tertiary != null) {
            ((View) form.tertiary).setVisibility(listed ? View.VISIBLE : View.GONE);
            if (!listed) {
                UserTable.getInstance().state = "";
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
