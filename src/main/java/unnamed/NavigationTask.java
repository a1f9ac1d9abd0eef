/*
 * Runs as a deferred action that either takes the start activity to another screen or shows a
 * bottom sheet. A byte code fixed at construction picks which. Each instance holds the activity it
 * launches from, so one run opens exactly one destination.
 */
package unnamed;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.qualera.AnalysisActivity;
import com.gallatec.qualera.BookmarkActivity;
import com.gallatec.qualera.CareerInstitutionActivity;
import com.gallatec.qualera.ChallengeActivity;
import com.gallatec.qualera.ClassroomActivity;
import com.gallatec.qualera.ExaminerActivity;
import com.gallatec.qualera.GameActivity;
import com.gallatec.qualera.LeaderboardActivity;
import com.gallatec.qualera.LiteratureActivity;
import com.gallatec.qualera.NoteActivity;
import com.gallatec.qualera.QuestionSearchActivity;
import com.gallatec.qualera.ResultHistoryActivity;
import com.gallatec.qualera.SelectExamActivity;
import com.gallatec.qualera.StartActivity;

import java.util.ArrayList;

/**
 * Opens the screen chosen by {@code action} from the start activity.
 */
public final class NavigationTask implements Runnable {

    /**
     * Selects the branch in run: 0 to 11 and 13 open an activity, 12 shows a bottom sheet, and any
     * other value falls to the default branch.
     */
    public final byte action;
    public final StartActivity activity;

    public NavigationTask(StartActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Each launch builds an explicit Intent with the start activity as the Context, so
                // it targets an activity class directly.
                activity.startActivity(new Intent(activity, ClassroomActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, ExaminerActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, NoteActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, QuestionSearchActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, ResultHistoryActivity.class));
                break;
            case 5:
                activity.startActivity(new Intent(activity, AnalysisActivity.class));
                break;
            case 6:
                activity.startActivity(new Intent(activity, GameActivity.class));
                break;
            case 7:
                activity.startActivity(new Intent(activity, ChallengeActivity.class));
                break;
            case 8:
                activity.startActivity(new Intent(activity, LeaderboardActivity.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, LiteratureActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, CareerInstitutionActivity.class));
                break;
            case 11:
                activity.startActivity(new Intent(activity, BookmarkActivity.class));
                break;
            // Shows a grid holding a single ItemModel inside a bottom sheet instead of starting a
            // new activity.
            case 12: {
                ArrayList<ItemModel> items = new ArrayList<>();
                items.add(new ItemModel());
                ItemAdapter adapter = new ItemAdapter((byte) 1);
                adapter.items = items;
                RecyclerView recyclerView = new RecyclerView(activity);
                // The column count is read from ClassroomHelper on every run.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, ClassroomHelper.getSpanCount()));
                recyclerView.setAdapter(adapter);
                // The freshly created RecyclerView becomes the sheet's content.
                AppUtils.showBottomSheet(activity, recyclerView, false, null);
                break;
            }
            case 13:
                activity.startActivity(new Intent(activity, SelectExamActivity.class));
                break;
            // Reached for 14 and above and for negative codes. It calls uploadUserData with true
            // instead of navigating.
            default:
                new DbRecord((byte) 11).uploadUserData(activity, true);
        }
    }
}
