package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.zenvotro.nicev.WrappedInputBox;

import java.util.Map;

/**
 * Keeps the subject selection's test mode in step with its spinner: the chosen name becomes the
 * fragment's testMode, its description shows under the mode box, and the duration label is shown
 * only for the timed modes (Study has no timing).
 */
public final class TestModeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SubjectSelectFragment host;
    public final WrappedInputBox wrapper;
    public final Map descriptions;
    public final NiceRoundLabel durationLabel;

    public TestModeSelectedListener(SubjectSelectFragment host, WrappedInputBox wrapper, Map descriptions,
            NiceRoundLabel durationLabel) {
        this.host = host;
        this.wrapper = wrapper;
        this.descriptions = descriptions;
        this.durationLabel = durationLabel;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String mode = (String) host.testModes.get(position);
        host.testMode = mode;
        Object description = descriptions.get(mode);
        wrapper.setFeedbackText(description == null ? "" : description.toString());
        wrapper.invalidate();
        durationLabel.setVisibility("Study".equals(mode) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
