/*
 * Handles a callback result in one of two ways, chosen by kind. For kind 0 it builds two
 * TimeoutTask objects from the stored values and passes them to TaskRunner.execute, the inner one
 * wrapped in a CallbackWrapper. For any other kind it treats the result as an AdviceResult and
 * collects, from each school, the score range matching the stored program name. It then sorts and
 * sums those ranges, shows them in the RecyclerView and restores the adviser screen's controls and
 * page.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.SchoolAdviserActivity;
import com.qualera.db.ResultTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AdviceResultConsumer implements ResultCallback2 {
    /**
     * Determines how accept casts the three Object fields. For kind 0 they are an AttemptState, a
     * ResultCallback2 and a ResultTable; otherwise they are two SchoolAdviserActivity instances
     * and a RecyclerView.
     */
    public final byte kind;
    public final Object ownerA;
    public final String name;
    public final Object ownerB;
    public final Object data;

    @Override
    public final void onResult(Object o) {
        byte kind = this.kind;
        Object data = this.data;
        Object ownerB = this.ownerB;
        String name = this.name;
        Object ownerA = this.ownerA;
        switch (kind) {
            case 0:
                AttemptState attemptState = (AttemptState) ownerA;
                ResultCallback2 callback = (ResultCallback2) ownerB;
                ResultTable table = (ResultTable) data;
                List list = (List) o;

                TimeoutTask innerTask = new TimeoutTask(callback, table, (byte) 15);
                TimeoutTask task = new TimeoutTask(attemptState, name, (byte) 11);

                TaskRunner.execute(task, new CallbackWrapper(innerTask, (byte) 8));
                break;
            default:
                SchoolAdviserActivity activity = (SchoolAdviserActivity) ownerA;
                SchoolAdviserActivity adviserActivity = (SchoolAdviserActivity) ownerB;
                RecyclerView recyclerView = (RecyclerView) data;
                Schedule advice = (Schedule) o;
                int nextPage = SchoolAdviserActivity.DEFAULT_VALUE;

                int totalRank = 0;
                advice.getClass();
                ArrayList<ScoreRange> classList = new ArrayList<>();

                for (Iterator iterator = advice.programs.iterator(); iterator.hasNext(); ) {
                    Program school = (Program) iterator.next();
                    school.getClass();

                    // Both sides are lower-cased, so the match ignores case. Only the first
                    // matching range in a school is kept, and schools with no match add nothing to
                    // the list.
                    String lowerName = name.toLowerCase();
                    ScoreRange classItem = null;

                    for (Object entry : school.scoreRanges) {
                        ScoreRange item = (ScoreRange) entry;
                        if (item.program.toLowerCase().equals(lowerName)) {
                            classItem = item;
                            break;
                        }
                    }
                    if (classItem != null) {
                        classList.add(classItem);
                    }
                }
                Collections.sort(classList, new LayerComparator((byte) 7));

                Iterator<ScoreRange> iterator = classList.iterator();
                while (iterator.hasNext()) {
                    totalRank += iterator.next().candidateRank;
                }

                String.format("%,d", totalRank);
                recyclerView.setAdapter(new ClassListAdapter(adviserActivity, classList));

                AlertDialog dialog = activity.progressDialog;
                // The reference is cleared after dismissal, so a later result finds it null and
                // does not dismiss the dialog again.
                if (dialog != null) {
                    dialog.dismiss();
                    activity.progressDialog = null;
                }

                activity.page1View.findViewById(R.id.get_advice).setEnabled(true);
                ((Toolbar) activity.findViewById(R.id.toolbar))
                        .setSubtitle(activity.locationSpinner.getSelectedItem().toString());
                activity.pager.setCurrentItem(activity.pageIndex);
                break;
        }
    }

    /**
     * The argument order differs from the field order: name comes last here.
     */
    public AdviceResultConsumer(byte kind, Object ownerA, Object ownerB, Object data, String name) {
        this.kind = kind;
        this.ownerA = ownerA;
        this.name = name;
        this.ownerB = ownerB;
        this.data = data;
    }
}
