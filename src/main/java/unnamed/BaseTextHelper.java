package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

import com.gallatec.qualera.ClassroomActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper bound to one owner. For a text view it keeps the auto-size bounds (subclasses such as
 * TextSizeDelegate pass them on their own way). For the quiz screen it is the bridge the web page
 * and quick view reach the presenter through; for the classroom it takes the subjects chosen in the
 * picker; for the millionaire board it hands an option choice to the game; an activity owner is
 * also the host of an image pick; serviceHolder is the DRM session manager whose handler gets
 * the DRM events.
 */
public class BaseTextHelper implements ChipListListener {
    public final Object owner;
    public Object activity;
    public Object serviceHolder;
    public int minTextSize = -1;
    public int maxTextSize = -1;

    public BaseTextHelper(Object owner) {
        this.owner = owner;
        if (owner instanceof Activity) {
            this.activity = owner;
        }
    }

    /** Sets the smallest auto-size text size in pixels and applies the bounds once both are known. */
    public void setMinTextSize(int size) {
        minTextSize = size;
        applyTextSizes();
    }

    /** Sets the largest auto-size text size in pixels and applies the bounds once both are known. */
    public void setMaxTextSize(int size) {
        maxTextSize = size;
        applyTextSizes();
    }

    private void applyTextSizes() {
        if (owner instanceof TextView && minTextSize > 0 && maxTextSize >= minTextSize) {
            ((TextView) owner).setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, 1, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    /** The subjects chosen in the classroom picker are saved and the subject grid shows only them. */
    @Override
    public void onListChanged(List list) {
        ClassroomActivity classroom = (ClassroomActivity) owner;
        if (list != classroom.subjects) {
            classroom.subjects = new ArrayList<String>(list);
        }
        SharedPreferences prefs = (SharedPreferences) PreferenceStore.getInstance().prefs;
        prefs.edit().putString("_classroom_subjects_", new Gson().toJson(classroom.subjects)).apply();
        if (classroom.subjectAdapter != null) {
            classroom.subjectAdapter.filterSubjects(classroom.subjects);
        }
    }

    /** An option of the millionaire board was chosen; index counts from 0. */
    public void select(int index) {
        new TypedDelegate(owner, (byte) 0).onOptionClicked(index);
    }
}
