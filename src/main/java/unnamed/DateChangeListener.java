package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import org.joda.time.DateTime;

/** Hands the date picked in a DatePickerDialog on as a DateTime at the start of that day. */
public final class DateChangeListener implements DatePickerDialog.OnDateSetListener {
    public final ResultCallback2 callback;

    public DateChangeListener(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11, Joda's from 1 to 12.
        callback.onResult(new DateTime(year, month + 1, dayOfMonth, 0, 0));
    }
}
