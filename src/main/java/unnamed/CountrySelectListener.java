package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.qualera.db.UserTable;

/**
 * The country spinner of the profile form (a DbRecord of kind 12): the chosen country is kept as
 * the user's country, as the state spinner keeps the state.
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
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
