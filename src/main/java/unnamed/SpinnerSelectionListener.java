/*
 * Selection listener for the leaderboard's two spinners, told apart by kind. Kind 0, the category
 * spinner, refills the subject spinner from the activity's category map and records the category.
 * Any other kind records the subject and asks the view model to load the leaderboard.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gallatec.qualera.LeaderboardActivity;

import java.util.List;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

  public final byte kind;
  public final LeaderboardActivity activity;

  public SpinnerSelectionListener(LeaderboardActivity leaderActivity, byte kind) {
    this.kind = kind;
    this.activity = leaderActivity;
  }

  private void onCategoryNothingSelected(AdapterView adapter) {
  }

  private void onSubjectNothingSelected(AdapterView adapter) {
  }

  @Override
  public final void onItemSelected(AdapterView adapter, View view, int index, long id) {
    byte kind = this.kind;
    LeaderboardActivity activity = this.activity;
    if (kind == 0) {
      // The category's subject list is looked up by the selected item's text.
      List subjectSpinner = (List) activity.categories.get(activity.categorySpinner.getSelectedItem().toString());
      activity.subjectSpinner.setAdapter(AppUtils.createSpinnerAdapter(activity.categorySpinner.getContext(), subjectSpinner, true));
      activity.selectedCategory = activity.categorySpinner.getSelectedItem().toString();
    } else {
      // selectedCategory must already be set. In "Exam Practice", position 0 stands for all
      // subjects and is sent as "__ALL__".
      if (activity.selectedCategory.equalsIgnoreCase("Exam Practice") && index == 0) {
        activity.selectedSubject = "__ALL__";
      } else {
        activity.selectedSubject = activity.subjectSpinner.getSelectedItem().toString();
      }

      activity.viewModel.loadLeaderboard(activity.selectedCategory, activity.selectedSubject);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView adapter) {
    byte kind = this.kind;
  }
}
