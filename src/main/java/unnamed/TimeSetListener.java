/*
 * Turns a picked hour and minute into a total count of seconds and formats it with
 * ClassroomHelper.formatDuration. The same text goes to the display view and to the host
 * fragment's timeLimit.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
  public final TextView display;
  public final SubjectSelectFragment host;

  public TimeSetListener(SubjectSelectFragment host, TextView display) {
    this.host = host;
    this.display = display;
  }

  @Override
  public final void onTimeSet(TimePicker view, int hours, int minutes) {

    // For example, 1 hour 30 minutes gives 3600 + 1800 = 5400 seconds.
    int seconds = (hours * 3600) + (minutes * 60);
    String txt = ClassroomHelper.formatDuration(seconds);

    display.setText(txt);
    host.timeLimit = txt;
  }
}
