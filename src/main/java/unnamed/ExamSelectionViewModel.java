package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The practice exam screen's model: the exam picked in the exam list, kept for the subject screen
 * that follows.
 */
public class ExamSelectionViewModel extends BaseSettingsHolder {
    public final MutableLiveData selection = new MutableLiveData();
}
