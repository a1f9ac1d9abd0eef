/*
 * Runs one of several UI actions on a click, chosen by the kind code, with target as the owning
 * holder, fragment, activity or card and payload as the clicked view or extra data. The fields are
 * final and set once in a constructor, so a listener always takes the same branch, and each
 * branch's casts need the constructor to have been given matching target and payload types. The
 * branches open a classroom subject, open an adapter item, send billing requests, change pages,
 * show a test result, or build checkbox dialogs that pick topics for a card or the user's subject
 * combination.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotro.nicev.RoundButton;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.gallatec.qualera.SchoolAdviserActivity;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 to 6 or 11 falls through to the subject combination dialog.
     */
    public final byte kind;
    /**
     * Its type depends on kind: for example a QuizViewHolder for kind 0 or a
     * PaymentOptionsFragment for kind 3.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                Context context = ((View) payload).getContext();
                QuizViewHolder holder = ((QuizViewHolder) target);
                // The row's item is looked up by the holder's current position in its adapter's
                // item list.
                ActivityItem item = (ActivityItem) ((ArrayList) holder.adapter.items).get(holder.position);
                // A null result means the subject name is not in the main config, and the user
                // gets a message instead of navigation.
                ItemCollection collection = AppData.loadMainConfig().classroomSubject.findSubject(item.subject);

                if (collection == null) {
                    ListShuffler.showMessage(context, item.subject + " can not be found", "Classroom Subject");
                } else {
                    // Navigation happens only when findDownloaded() is empty. A non-empty result
                    // shows the download prompt.
                    if (collection.findDownloaded().isEmpty()) {
                        collection.syncSelection();
                        Intent intent = new Intent(context, ClassroomSubjectActivity.class);
                        intent.putExtra("subject", item.subject);
                        intent.putExtra("material", item.materialCode);
                        // CLEAR_TOP with SINGLE_TOP brings back an existing
                        // ClassroomSubjectActivity in the task instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                        // finish() is reached only when the clicked view's context is an Activity.
                        // Other contexts just start the new screen.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        ListShuffler.showMessage(context, item.subject + " has some materials that are yet to be downloaded. " +
                                "You need to download them before you can access them.", "Classroom Subject");
                    }
                }
            }
            case 1 -> {
                ItemHolder holder = ((ItemHolder) target);
                SubjectAdapter adapter = holder.adapter;
                // The holder's position picks the ItemCollection from the adapter's subjects, and
                // the adapter opens it with the clicked view's context.
                adapter.openItem(
                        (ItemCollection) adapter.subjects.get(
                                holder.getPosition()
                        ),
                        ((View) payload).getContext()
                );
            }
            case 2 -> {
                PresenterHolder holder = ((PresenterHolder) payload);
                int position = holder.getPosition();
                String request = ((String[]) ((PresenterHolder) target).owner.items)[position];
            }
            case 3 -> {
                PaymentOptionsFragment fragment = (PaymentOptionsFragment) target;
                View view = (View) payload;
                // The loading dialog is created before validation so that both the error path and
                // the DefaultEntry path can dismiss it.
                AlertDialog dialog = AppUtils.createLoadingDialog(fragment.getHostContext());
                EditText couponEdit = view.findViewById(R.id.coupon);
                EditText emailEdit = view.findViewById(R.id.email_address);
                String coupon = couponEdit.getText().toString().trim();
                String email = emailEdit.getText().toString().trim();
                // The phone number comes from the stored user record, not from the form.
                String phone = UserTable.getInstance().phone;
                ReportViewBuilder builder = new ReportViewBuilder();
                builder.errorMessage = "";
                builder.info = "";
                builder.phone = phone;
                builder.email = email;
                builder.coupon = coupon;

                // Invalid input dismisses the loading dialog and shows the builder's errorMessage.
                // The duration 0 is Snackbar.LENGTH_LONG.
                if (!builder.isValid()) {
                    dialog.dismiss();
                    Snackbar.make(view, (String) builder.errorMessage, 0).show();
                } else {
                    // entry holds the builder, view and dialog and is given the failure text when
                    // there is no network.
                    DefaultEntry entry = new DefaultEntry(builder, view, dialog, (byte) 23, false);
                    view.getContext();
                    if (builder.isValid()) {
                        // Without network nothing is sent. The error is stored on the builder and
                        // passed to entry.onFailure.
                        if (!AppUtils.isNetworkAvailable()) {
                            builder.errorMessage = "No access to the internet.";
                            entry.onFailure("No access to the internet.");
                        } else {
                            builder.errorMessage = "";
                            PreferencesHolder holder = new PreferencesHolder(builder, entry, (byte) 20, false);
                            BillingRequest request = new BillingRequest((byte) 7);
                            // The trimmed email and coupon and the stored phone become the
                            // pay_online parameters, sent with holder, which wraps builder and
                            // entry.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("email", email);
                            params.put("phone", phone);
                            params.put("coupon", coupon);
                            request.send("pay_online", params, holder);
                        }
                    }
                }
            }
            case 4 -> {
                ((RoundButton) payload).setEnabled(false);
                BillingRequest request = new BillingRequest((byte) 7);
                request.send(
                        new DispatchHolder(
                                this, (byte) 27
                        )
                );
            }
            case 5 -> {
                ((View) payload).setEnabled(false);
                SchoolAdviserActivity activity = ((SchoolAdviserActivity) target);
                int index = SchoolAdviserActivity.DEFAULT_VALUE;
                // The clicked view is disabled, and the adviser activity moves to page 1.
                activity.showPage(1);
            }
            case 6 -> {
                AttemptState data = ((AttemptState) payload);
                GraphContext request = new GraphContext(data, "");
                // The cast succeeds only when the result view's activity is a
                // ClassroomSubjectActivity.
                ClassroomSubjectActivity activity = ((ClassroomSubjectActivity) ((LectureTestResultView) target).activity);
                request.showResult(activity);
            }
            case 11 -> {
                // Picks the topics of one subject card; OK stores the ticked topics on the card.
                SubjectSelectionView card = (SubjectSelectionView) target;
                Context context = card.context;
                String[] topics = card.subject.topics;
                // Topics already in the card's tags start ticked. Null tags mean none are ticked.
                List current = card.item.tags;
                // ts holds one checked flag per topic, by index. It is shared with both listeners,
                // and the OK handler reads only ts, not the boxes.
                boolean[] ts = new boolean[topics.length];
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Select Topics");
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.select_topics, null);
                CheckBox allPicker = layout.findViewById(R.id.select_all);
                LinearLayout topicContainer = layout.findViewById(R.id.topics_container);
                CheckBox[] boxes = new CheckBox[topics.length];
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int selectedCount = 0;
                for (int w = 0; w < topics.length; w++) {
                    boolean flag = current != null && current.contains(topics[w]);
                    ts[w] = flag;
                    CheckBox box = new CheckBox(context);
                    box.setText(topics[w]);
                    box.setChecked(flag);
                    // Each box is tagged with its index w, which matches its slot in ts and boxes.
                    box.setTag(w);
                    box.setLayoutParams(params);
                    box.setTextSize(16);
                    topicContainer.addView(box);
                    boxes[w] = box;
                    if (flag) selectedCount++;
                    box.setOnCheckedChangeListener(new TopicCheckListener(ts, (byte) 1));
                }
                // Select-all starts checked only when every topic is ticked, so 3 of 4 ticked
                // leaves it clear. With no topics, 0 equals 0 and it starts checked.
                allPicker.setChecked(selectedCount == topics.length);
                // The listener is attached after the initial setChecked, so setting the starting
                // state does not trigger it.
                allPicker.setOnCheckedChangeListener(new SelectAllListener(Conversions.toList(topics), ts, boxes));
                builder.setView(layout);
                // Cancel has a null listener, so dismissing leaves the card's topics unchanged.
                builder.setNegativeButton(R.string.cancel, null);
                // The chosen list keeps topic order. Topics A, B, C with ts true, false, true give
                // [A, C].
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    ArrayList chosen = new ArrayList();
                    for (int i = 0; i < topics.length; i++) {
                        if (ts[i]) chosen.add(topics[i]);
                    }
                    card.setTopics(chosen);
                });
                builder.show();
            }
            default -> {
                SvgDocument svgDocument = (SvgDocument) target;
                TextView textView = ((TextView) payload);
                // The cast requires the SvgDocument's owner to be a Context.
                Context context = (Context) svgDocument.owner;
                ArrayList subjects = ContentRegistry.getInstance().getSubjectNames();
                UserTable user = UserTable.getInstance();
                List<String> selected;

                // A null or empty subjectCombo means nothing starts ticked. Otherwise it is split
                // on commas with no trimming, so "Math,English" ticks both, while "Math, English"
                // gives " English", which matches no name.
                if (user.subjectCombo == null || user.subjectCombo.length() == 0)
                    selected = new ArrayList<>();
                else {
                    selected = Conversions.toList(user.subjectCombo.split(","));
                }

                boolean[] ts = new boolean[subjects.size()];
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Subject Combination");

                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.select_topics, null);
                CheckBox allPicker = layout.findViewById(R.id.select_all);
                LinearLayout topicContainer = layout.findViewById(R.id.topics_container);
                CheckBox[] boxes = new CheckBox[subjects.size()];
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int selectedCount = 0;

                for (int w = 0; w < subjects.size(); w++) {
                    boolean flag = selected.contains(subjects.get(w));
                    ts[w] = flag;
                    CheckBox box = new CheckBox(context);
                    box.setText((CharSequence) subjects.get(w));
                    box.setChecked(flag);
                    box.setTag(w);
                    box.setLayoutParams(params);
                    box.setTextSize(16);
                    topicContainer.addView(box);
                    boxes[w] = box;
                    if (flag) selectedCount++;
                    box.setOnCheckedChangeListener(new TopicCheckListener(ts, (byte) 1));
                }

                // As in the topic dialog, select-all starts checked only when all subjects are
                // ticked, including when the list is empty.
                allPicker.setChecked(selectedCount == subjects.size());
                allPicker.setOnCheckedChangeListener(new SelectAllListener(subjects, ts, boxes));
                builder.setView(layout);
                builder.setNegativeButton(R.string.cancel, null);
                // Saving the choice is left to DialogClickListener, which gets the subject list,
                // ts and the TextView to update.
                builder.setPositiveButton(R.string.ok, new DialogClickListener(subjects, ts, textView));
                builder.show();
            }
        }
    }

    public ActionClickListener(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public ActionClickListener(Object target, byte kind) {
        // Leaves payload null, which suits kind 11, since that branch reads nothing but target.
        this(target, null, kind);
    }

    public ActionClickListener(LectureTestResultView holder, AttemptState data, String url) {
        // The kind is fixed at 6, the test-result branch, with holder as target and data as
        // payload.
        this.kind = ((byte) 6);
        this.target = holder;
        this.payload = data;
    }
}
