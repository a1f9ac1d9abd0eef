package unnamed;

import android.app.TimePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Kind 0 closes a note's floating draw layer: the layer leaves its container and is inflated
 * again on the next open. Kind 1 opens a time picker for the test duration of a subject
 * selection; the picked time goes to the label and the fragment through TimeSetListener.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object view;

    public CloseClickListener(Object target, Object view, byte kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                CountdownTimer controller = (CountdownTimer) target;
                if (controller.floatLayer != null) {
                    ((ViewGroup) view).removeView((View) controller.floatLayer);
                }
                controller.attached = false;
                return;
            }
            default: {
                SubjectSelectFragment host = (SubjectSelectFragment) target;
                int hours = 0;
                int minutes = 0;
                String limit = host.timeLimit;
                if (limit != null && limit.contains(":")) {
                    String[] parts = limit.split(":");
                    hours = Integer.parseInt(parts[0].trim());
                    minutes = Integer.parseInt(parts[1].trim());
                }
                new TimePickerDialog(host.requireContext(), new TimeSetListener(host, (TextView) view),
                        hours, minutes, true).show();
                return;
            }
        }
    }
}
