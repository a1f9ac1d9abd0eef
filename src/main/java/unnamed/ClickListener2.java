/*
 * Turns a single tap into one of eleven actions, chosen by the action byte given at construction.
 * Each action casts the stored target to a different screen, holder or widget type, so the creator
 * must pair each action value with a target of the matching type, or onClick throws a
 * ClassCastException. The work starts billing, shows a search result, checks recommendation input,
 * completes registration, opens action and date dialogs, or hands off to the target's own methods.
 * Several branches pass this listener or the target on to other helpers, which carry the flow on
 * after the tap.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.flexbox.FlexboxLayout;
import com.gallatec.qualera.ProActActivity;
import com.gallatec.qualera.QuestionSearchActivity;
import com.gallatec.qualera.RegisterActivity;
import com.gallatec.qualera.SchoolAdviserActivity;
import com.gallatec.qualera.StartActivity;
import com.gallatec.qualera.StudyPlanActivity;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public final class ClickListener2 implements View.OnClickListener{

    /**
     * Any action value that no case matches, negative ones included, falls to the default branch,
     * which treats target as a Toolbar.
     */
    public final byte action;
    public final Object target;

    public ClickListener2(Object o, byte b){
        this.action = b;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                ActionStarter starter = ((ProActActivity)target).activationManager;
                starter.setLoadingState(true, false);
                BillingExecutor client = (BillingExecutor) starter.billingClient;
                // The task carries a PurchaseCallback in mode 1, so the purchase list it returns
                // goes through that callback's non-zero branch. That branch reuses an existing
                // purchase of the first product id, or else requests a new one.
                client.execute(new BillingExecutor(client, new PurchaseCallback(starter, (byte) 1), (byte) 12, false));
                return;

            case 1:
                SearchResultItem item;
                SearchRowHolder adapter;
                String heading = "";
                adapter = (SearchRowHolder)target;
                item = (SearchResultItem) adapter.state.items.get(adapter.position());
                // The row item is fetched before this check, so an app that is not activated still
                // reads the result list but shows only the alert.
                if(!AppConfig.activated) {
                    AppUtils.showSimpleAlert(view.getContext(), "Please activate this app to view question", "Question Search");
                    return;
                }
                // With rank 3, key "A" and both flags on, the heading becomes
                // "3/A/Physics/Optics/Lenses" once subject, chapter and subtopic are added. With
                // neither flag on, it starts at the subject.
                if(adapter.state.allowPastQuestion)
                    heading += item.rank;
                if(adapter.state.allowPastQuestion){
                    if(adapter.state.allowPastQuestion)
                        heading += "/";
                    heading += item.key;
                }

                Question question = item.question;
                heading = !StringUtils.isEmpty(heading) ? (heading + "/" + question.subject) : question.subject;
                heading +="/"+question.chapter+"/"+question.subtopic;
                String body = question.toHtml();
                String report = ReportHtml.renderTemplate("<h3>"+heading+"</h3>"+body);
                AppUtils.showHtmlDialog(view.getContext(), report);
                return;

            case 2:
                ((QuestionSearchActivity)target).runSearch();
                return;

            case 3:
                RecommendChoicesFragment fragment = (RecommendChoicesFragment)target;
                // O-Level subjects need at least five entries, while the UTME list is accepted
                // when it is empty or has three or more. Two UTME subjects are rejected, and none
                // passes. The O-Level message takes priority when both fail.
                if(((LinkedHashMap) fragment.selection.layers).size() < 5 || (((List) fragment.selection.xAxis).size() > 0 && ((List) fragment.selection.xAxis).size() < 3)){
                    String message;
                    LinearLayout layout = fragment.itemContainer;
                    if(((LinkedHashMap) fragment.selection.layers).size() < 5)
                        message = "You must provide at least 5 O-Level subjects";
                    else message = "You must provide at least 3 UTME subjects";
                    Snackbar.make(layout, message, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // Disabling the button before the background task starts keeps further taps from
                // starting another task while this one runs.
                fragment.recommendButton.setEnabled(false);
                DispatchHolder holder;
                // The inner holder wraps the fragment's task with code 28, and the outer one wraps that
                // holder with code 5. Only the outer holder is started.
                DispatchHolder handler = new DispatchHolder(new FragmentTask(fragment), (byte) 28);
                holder = new DispatchHolder(handler, (byte) 5);
                holder.startBackgroundTask();
                return;

            case 4:
                RecommendCourseResultFragment frag = (RecommendCourseResultFragment)target;
                frag.showChoiceDialog();
                return;

            case 5:
                RegisterActivity activity = (RegisterActivity)target;
                if(UserTable.getInstance().isProfileComplete()){
                    UserTable.saveTable(UserTable.getInstance());
                    new BillingRequest((byte) 7).send(null);
                    activity.startActivity(new Intent(activity, StartActivity.class));
                    // Finishing removes the registration screen from the back stack, so Back from
                    // the start screen does not return to it.
                    activity.finish();
                } else {
                    ListShuffler.showAlert(activity, "Incomplete Registration", "Sign Up");
                }
                return;

            case 6:
                ScoreRangeViewHolder holder1 = (ScoreRangeViewHolder)target;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Context) holder1.adapter.source);
                ArrayList<String> options = new ArrayList<>();
                options.add("View Requirement");
                ScoreRange range = (ScoreRange) holder1.adapter.items.get(holder1.getAdapterPosition());
                // The second option appears only when the range has a positive cutoff and a
                // candidate rank above 1. The dialog's item positions therefore match the order of
                // this list.
                if(range.cutoff > 0 && range.candidateRank > 1)
                    options.add("View Competitiveness");

                dialogBuilder.setItems(CollectionUtils.toArray(options), new ClickActionListener(new DialogOwner(new HtmlDialog((Context) holder1.adapter.source)), range, (byte) 6));
                dialogBuilder.setTitle("Select Action");
                dialogBuilder.show();
                return;

            case 7:
                ((SchoolAdviserActivity)target).onBackPressed();
                return;

            case 8:
                ((StudyPlanActivity)target).selectDay((QuestionMarkerView)view);
                return;

            case 9:
                ((FlexboxLayout)target).removeAllViews();
                return;

            case 10:
                DateTime today = DateTime.now();
                // Joda months run from 1 to 12, while DatePickerDialog expects 0 to 11, so March,
                // which is 3, is passed as 2.
                DatePickerDialog dialog = new DatePickerDialog(view.getContext(), new DateChangeListener((ResultCallback2)target), today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
                dialog.show();
                return;

            default:
                ((Toolbar)target).collapseActionView();
        }
    }
}
