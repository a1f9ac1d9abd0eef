package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenvotro.nicev.WrappedInputBox;

/**
 * The preference spinners of the tutor settings dialog: kind 0 picks the tutor model (and says
 * what it costs), kind 1 the number of prior messages a request carries. Each choice is kept in
 * the profile and in preferences.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final byte kind;
    public final ActionSaver settings;
    public final String[] values;

    public SpinnerListener(ActionSaver settings, String[] values, byte kind) {
        this.kind = kind;
        this.settings = settings;
        this.values = values;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= values.length) {
            return;
        }
        UserProfile user = (UserProfile) settings.tempPoint;
        PreferenceStore store = PreferenceStore.getInstance();
        String value = values[position];
        switch (kind) {
            case 0: {
                user.model = value;
                store.putString("lecture_set_model", value);
                WrappedInputBox box = (WrappedInputBox) settings.tempPath;
                if (box != null) {
                    box.setFeedbackText(value.endsWith("LOW") ? "Affordable and accurate" : "Increased accuracy but more expensive");
                }
                return;
            }
            default:
                user.maxContext = Integer.parseInt(value);
                store.putInt(user.maxContext, "lecture_set_max_context");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
