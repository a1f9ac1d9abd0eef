/*
 * Routes every click on a View to one of many actions, chosen by the byte actionType fixed at
 * construction and performed on the target object, which each action casts to the type it needs.
 * The actions include starting activities, toggling a navigation drawer, opening links, sending
 * stored Messages, cancelling a dialog, replacing fragments, sliding panels, showing a leaderboard
 * bottom sheet and running the quiz game's lifelines. Nothing is kept between clicks apart from
 * what is reachable through target and the static Random fields on QuestionSelector and
 * AudienceVoteState, which are created on first use. Cases 0x0F and 0x1A take as their target the
 * same listener types that cases 0x0E and 0x19 create and attach to animations.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenvotro.nicev.SVGButtonView;
import com.zenvotro.svggraphics.SVGView;
import com.google.android.material.internal.NavigationMenuItemView;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ChallengeActivity;
import com.gallatec.qualera.ChallengeScoreboardActivity;
import com.gallatec.qualera.ClassroomActivity;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.gallatec.qualera.ExaminerActivity;
import com.gallatec.qualera.ExaminerContentActivity;
import com.gallatec.qualera.GameFameActivity;
import com.gallatec.qualera.GameFameSelectActivity;
import com.gallatec.qualera.GameMillionActivity;
import com.gallatec.qualera.GameMillionSelectActivity;
import com.gallatec.qualera.LiteratureContentActivity;
import com.gallatec.qualera.ProActActivity;
import com.gallatec.qualera.StartActivity;
import com.gallatec.qualera.StudyPlanActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.w3c.dom.Element;

/**
 * One class serves every button by pairing a fixed action code with a matching target object. The
 * pairing is checked only when a click arrives, through the cast in the selected case.
 */
public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * Multi-purpose listener for consistently dispatching click events
     * to different handling types.
     */

    /**
     * Selects which click action runs.
     */
    public final byte actionType;

    /**
     * Its runtime type must match what the case for actionType casts it to; a mismatched pair
     * throws ClassCastException on the first click, not at construction.
     */
    public final Object target;
    /**
     * Stores both values without checking them; neither field can change afterwards, so a listener
     * always performs the same action.
     */
    public ClickDispatchListener(Object target, byte actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0x00 through 0x1C have their own cases; any other value falls to default, which
        // requires the clicked view to be a NavigationMenuItemView.
        switch (actionType) {
            case 0x00: {
                ActionRunner navigation = (ActionRunner) target;
                navigation.run();
                return;
            }
            case 0x01: {
                DrawerHolder holder = (DrawerHolder) target;
                DrawerLayout layout = holder.drawerLayout;
                // Lock mode and visibility are both read for the left-hand (start) drawer, so a
                // locked drawer is never forced against its lock.
                int lock = layout.getDrawerLockMode(GravityCompat.START);
                boolean open = layout.isDrawerVisible(GravityCompat.START);

                // Closes when visible and not locked open, otherwise opens unless locked closed.
                // For example, a visible drawer locked open skips the first branch and reaches
                // openDrawer, which leaves it open.
                if (open && lock != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    layout.closeDrawer(GravityCompat.START);
                } else if (lock != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    layout.openDrawer(GravityCompat.START);
                }
                return;
            }
            case 0x02: {
                ClassroomSubjectMonitor subjectMonitor = (ClassroomSubjectMonitor) target;
                // The subject activity is reached through the monitor, and ProActActivity is
                // started on top of it.
                ClassroomSubjectActivity classroomSubjectActivity = (ClassroomSubjectActivity) subjectMonitor.activity;

                Intent payIntent =
                    new Intent(classroomSubjectActivity, ProActActivity.class);
    
                { Activity activity = classroomSubjectActivity;
                     activity.startActivity(payIntent);
                }
                return;
            }
            case 0x03: {
                ListCursor itemCursor = (ListCursor) target;
                ClassListAdapter listAdapter = itemCursor.adapter;
                // The cursor's position indexes the adapter's item list, so it must still be
                // inside that list when the click arrives.
                ListItem listItem  = (ListItem) ((ArrayList) listAdapter.items).get(itemCursor.getPosition());
                String actionValue = listItem.linkUrl;

                // iconSource picks how linkUrl is used: "url" opens it as a link, "page" treats it
                // as an activity name and starts it from the adapter's StartActivity source. Any
                // other value makes the click do nothing.
                if (listItem.iconSource.equals("url")) {
                    AppUtils.openUrl(v.getContext(), actionValue);
                } else if (listItem.iconSource.equals("page")) {
                    StartActivity startActivity = (StartActivity) listAdapter.source;
                    BaseActivity2.startActivityByName(startActivity, actionValue, "");
                }
                return;
            }
            case 0x04: {
                MessageButtonsHolder holder = (MessageButtonsHolder) target;

                Message result = null;
                // Buttons are matched by identity, and a button whose stored Message is null sends
                // nothing.
                if (v == holder.firstButton && holder.firstMessage != null) {
                    // Message.obtain copies the stored message, so the original stays unsent and
                    // can be copied again on a later click.
                    result = Message.obtain(holder.firstMessage);
                } else if (v == holder.secondButton && holder.secondMessage != null) {
                    result = Message.obtain(holder.secondMessage);
                } else if (v == holder.thirdButton && holder.thirdMessage != null) {
                    result = Message.obtain(holder.thirdMessage);
                }

                if (result != null) {
                    result.sendToTarget();
                }
                // Runs after every click, matched or not, posting what=1 with the payload to the
                // holder's handler.
                holder.handler.obtainMessage(1, holder.payload).sendToTarget();
                return;
            }
            case 0x05: {
                // The starter is started before the runnable runs, so the runnable sees it already
                // started.
                RunnableHolder holder = (RunnableHolder) target;
                ((Startable) holder.starter).start();
                holder.runnable.run();
                return;
            }
            case 0x06: {
                TouchCancelDialog dialog = (TouchCancelDialog) target;
                // Cancels only while touch-cancel is enabled and the dialog is showing; otherwise
                // the click is ignored.
                if (dialog.touchCancelEnabled && dialog.isShowing()) {
                    // The theme attribute is read only once per dialog; styleResolved caches the
                    // answer in closeOnTouchOutside for later clicks.
                    if (!dialog.styleResolved) {
                        TypedArray array = dialog.getContext().obtainStyledAttributes(new int[] {
                            android.R.attr.windowCloseOnTouchOutside
                        });
                        // Defaults to true when the theme does not define the attribute, and the
                        // TypedArray is recycled right after the read.
                        dialog.closeOnTouchOutside = array.getBoolean(0, true);
                        array.recycle();
                        dialog.styleResolved = true;
                    }

                    if (dialog.closeOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                return;
            }
            case 0x07: {
                // Behaves like the system back key on the scoreboard screen.
                ChallengeScoreboardActivity scoreboardActivity = (ChallengeScoreboardActivity) target;
                scoreboardActivity.onBackPressed();
                return;
            }
            case 0x08: {
                ClassroomActivity classroomActivity =
                    (ClassroomActivity) target;
    
                Intent nextActivity =
                    new Intent(classroomActivity, StudyPlanActivity.class);
                // Opens the study plan on top of the classroom screen, passing no extras.
                classroomActivity.startActivity(nextActivity);
                return;
            }
            case 0x09: {
                ClassroomSubjectActivity classroomSubjectActivity =
                    (ClassroomSubjectActivity) target;
                // Same back-key behaviour as the scoreboard case, here on the classroom subject
                // screen.
                classroomSubjectActivity.onBackPressed();
                return;
            }
            case 0x0A: {
                RoundAdvancer advancer = (RoundAdvancer) target;
                ChallengeActivity challengeActivity = (ChallengeActivity) advancer.owner.source;
                // Rows are zero-based and rounds start at one, so the first row (position 0)
                // selects round 1.
                int round = advancer.getPosition() + 1;
                // The round is written to the activity's view model before the new round fragment
                // is created and committed.
                challengeActivity.viewModel.settings.round = round;

                FragmentManager manager = challengeActivity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // fade transition
                transaction.setTransition(4099);
                // Replaces whatever occupies fragmentView and tags the new fragment "ROUND";
                // adding to the back stack lets back return to the previous fragment.
                transaction.replace(R.id.fragmentView, new ChallengeRoundFragment(), "ROUND");
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 0x0B: {
                DownloadItemHolder holder = (DownloadItemHolder) target;
                DownloadItem item         = (DownloadItem) ((ArrayList) holder.owner.items).get(holder.getPosition());
                ClassListAdapter adapter = holder.owner;

                // The first click on an item that is not yet downloaded starts the download. Once
                // the item's downloaded flag is set, a click instead hands its material to the
                // adapter's source, which must implement ChoiceCallback.
                if (!item.downloaded) {
                    item.download(v.getContext(), false);
                } else {
                    ChoiceCallback choiceCallback = (ChoiceCallback) adapter.source;
                    choiceCallback.onResult(item.material);
                }
                return;
            }
            case 0x0C: {
                ExaminerActivity examinerActivity = (ExaminerActivity) target;
                // Both spinners must have a selection; their selected items are passed on as plain
                // strings under "subject" and "year".
                String subject = examinerActivity.subjectSpinner.getSelectedItem()
                    .toString();
                String year    = examinerActivity.yearSpinner.getSelectedItem()
                    .toString();

                Intent quizIntent =
                    new Intent(examinerActivity, ExaminerContentActivity.class);
                quizIntent.putExtra("subject", subject);
                quizIntent.putExtra("year", year);
                examinerActivity.startActivity(quizIntent);
                return;
            }
            case 0x0D: {
                ExaminerContentActivity contentActivity =
                  (ExaminerContentActivity) target;
                // Closes the content screen and returns to whatever started it.
                contentActivity.finish();
                return;
            }
            case 0x0E: {
                FragmentHolder holder = (FragmentHolder) target;
                SlideInPanel panel     = (SlideInPanel) holder.fragment;
                // The overlay slides left by three quarters of its width; a 400 px overlay moves
                // to translationX -300, leaving a 100 px strip in view.
                float distance = panel.notifyOverlay.getWidth() * 0.75f;
                
                // setListener replaces any listener set earlier on this animator. SlideOutListener
                // with code 0 follows the animation, and case 0x0F takes the same listener type as
                // its target.
                panel.notifyOverlay.animate().translationX(-distance).setListener(new SlideOutListener(panel, (byte) 0));
                return;
            }
            case 0x0F: {
                SlideOutListener listener = (SlideOutListener) target;
                // Reopens the panel that case 0x0E slid away.
                listener.panel.setVisible(true);
                return;
            }
            case 0x10: {
                GameFameSelectActivity fameSelectActivity =
                    (GameFameSelectActivity) target;
                int size = GameFameSelectActivity.DEFAULT_INDEX;
                
                Intent gameIntent = 
                    new Intent(fameSelectActivity, GameFameActivity.class);
                // Passes the spinner's zero-based position, not its text, as the "subject" extra.
                gameIntent.putExtra("subject", fameSelectActivity.subjectSpinner.getSelectedItemPosition());
                fameSelectActivity.startActivity(gameIntent);
                return;
            }
            case 0x11: {
                GameMillionSelectActivity millionSelectActivity =
                    (GameMillionSelectActivity) target;
                int size = GameMillionSelectActivity.DEFAULT_INDEX;

                Intent gameIntent =
                    new Intent(millionSelectActivity, GameMillionActivity.class);
                // Same hand-off as the fame game: the selected position goes out as the "subject"
                // extra.
                gameIntent.putExtra("subject", millionSelectActivity.subjectSpinner.getSelectedItemPosition());
                millionSelectActivity.startActivity(gameIntent);
                return;
            }
            case 0x12: {
                ExportHolder holder = (ExportHolder) target;
                // Spaces in the topic become underscores and the lecture's file extension is
                // appended; a topic "Light Waves" with extension ".pdf" gives "Light_Waves.pdf".
                String name =
                    holder.lecture.topic.replace(" ", "_") + holder.lecture.fileAttribute.FileExtension;

                // request to create a file.
                Intent saveIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams,
                // and the generic binary type accepts any content.
                saveIntent.addCategory(Intent.CATEGORY_OPENABLE);
                saveIntent.setType("application/octet-stream");
                saveIntent.putExtra(Intent.EXTRA_TITLE, name);
                { ClassroomSubjectActivity activity = (ClassroomSubjectActivity) holder.activity;
                    // The chosen location comes back to this activity's activity-result callback
                    // under request code 83, so that code must match whatever handles the result
                    // there.
                    activity.startActivityForResult(saveIntent, 83);
                }
                return;
            }
            case 0x13: {
                RunnableHolder holder = (RunnableHolder) target;
                ((Saveable) holder.starter).save();
                holder.runnable.run();
                return;
            }
            case 0x14: {
                Context context = v.getContext();
                LeaderboardHolder holder = (LeaderboardHolder) target;
                LeaderboardAdapter owner = holder.adapter;

                // The holder's adapter position indexes the adapter's entries, so the entry shown
                // is the one in the clicked row.
                ScoreEntry entry = (ScoreEntry) owner.entries.get(holder.getPosition());

                boolean scoreMode = owner.showScore;
                String school = entry.school;

                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.headerColor = context.getColor(R.color.colorPrimaryDark);
                dialogBuilder.foregroundColor  = context.getColor(R.color.foregroundTheme);
                dialogBuilder.secondaryTextColor   = context.getColor(R.color.secForegroundTheme);

                // LinkedHashMap keeps insertion order, so rows appear exactly in the order they
                // are added below.
                Map<String, String> meta = new LinkedHashMap<>();
                meta.put("Username", entry.username);
                // Appending an empty string turns the numeric rank into text for the table.
                meta.put("Rank", entry.rank + "");
                // showScore from the adapter decides which score form the entry returns.
                meta.put("Score", entry.getScore(scoreMode));
                meta.put("Time Spent", entry.timeText);
                meta.put("Name", entry.name);
                meta.put("Country", entry.country);

                // State, subject combo and school are optional rows, added only when the value is
                // non-null and non-empty.
                String state = entry.state;
                if (state != null && state.length() > 0) {
                    meta.put("State", state);
                }

                String subjectCombo = entry.summary;
                if (subjectCombo != null && subjectCombo.length() > 0) {
                    meta.put("Subject Combo", entry.summary);
                }

                if (school != null && school.length() > 0) {
                    meta.put("School", school);
                }

                // Every row uses the same pixel height, taken from the wrapper_height dimension
                // resource.
                int rowHeight =
                    context.getResources().getDimensionPixelSize(R.dimen.wrapper_height);

                // Display the details of the contest result in a table view.
                for (String key : meta.keySet()) {
                    // Each key is used both as the row label and as the row's last argument, and
                    // its value is shown alongside.
                    dialogBuilder.addRow(
                        key, 1f, rowHeight, meta.get(key), true, key
                    ).setUnfocusColor(context.getColor(R.color.textColorLightGrayTheme));
                }
                // The built table view is shown as a bottom sheet from the clicked view's context.
                AppUtils.showBottomSheet(context, dialogBuilder.rootView, true, null);
                return;
            }
            case 0x15: {
                ItemHolder holder = (ItemHolder) target;
                View view = holder.view;

                int  index = holder.getPosition();
                SubjectAdapter adapter = holder.adapter;

                ItemCollection listItem = (ItemCollection) adapter.subjects.get(index);

                // A subject with a pending non-media download starts that download instead of
                // opening.
                if (listItem.hasNonMediaDownload()) {
                    adapter.startDownload(listItem, v.getContext());
                } else {
                    // Selection is synced before ClassroomSubjectActivity starts, and no extras go
                    // with the intent.
                    listItem.syncSelection();
                    Context    context  = view.getContext();
                    Intent     intent   = new Intent(context, ClassroomSubjectActivity.class);
                    view.getContext().startActivity(intent);
                }
                return;
            }
            case 0x16: {
                PresenterHolder holder = (PresenterHolder) target;
                PresenterAdapter adapter = holder.presenter;

                // The topic comes from the clicked view's tag, so every row view must carry its
                // TopicItem there.
                TopicItem item = (TopicItem) v.getTag();
                adapter.callback.onSelect(item);
                // Refreshes all rows after the callback so the list reflects its result.
                adapter.notifyDataSetChanged();
                return;
            }
            case 0x17: {
                // This local deliberately shadows the field; it is the field's value cast to
                // EditText.
                EditText target = (EditText) this.target;
                String inputKey = target.getText().toString();
                // The typed key is activated first; the dialog then shows the response's data as
                // text along with its success flag.
                ActivationResponse response = new ActivationResponse(inputKey);
                response.activate();
                ActivationResponse.showActivationDialog(
                    v.getContext(), (String) response.data, response.success
                );
                return;
            }
            case 0x18: {
                Context context = v.getContext();
                LiteratureHolder holder = (LiteratureHolder) target;
                
                Intent contentIntent = new Intent(context, LiteratureContentActivity.class);
                // Items are map entries, and the entry at the holder's position supplies its key
                // as the "name" extra.
                String name = (String) ((Map.Entry) holder.store.items.get(holder.position)).getKey();
                contentIntent.putExtra("name", name);
                v.getContext().startActivity(contentIntent);
                return;
            }
            case 0x19: {
                FragmentHolder holder = (FragmentHolder) target;
                MillionGameFragment fragment = (MillionGameFragment) holder.fragment;

                // Uses the same three-quarter-width slide as case 0x0E, applied to the game's
                // panel.
                float distance = fragment.panelView.getWidth() * 0.75f;
                fragment.panelView.animate()
                    .translationX(-distance)
                    .setListener(new MillionGameListener(
                         fragment, (byte) 1
                     ));
                return;
            }
            case 0x1A: {
                MillionGameListener listener = (MillionGameListener) target;
                // Shows the game panel again after it has slid away.
                listener.fragment.setPanelVisible(true);
                return;
            }
            case 0x1B: {
                MillionLifelineHolder holder = (MillionLifelineHolder) target;
                MillionGameFragment fragment = holder.fragment;

                // Only a checked lifeline responds; an unchecked one ignores the click.
                if (!holder.checked) {
                    return;
                }

                // The type is shifted to a zero base: type 1 is fifty-fifty (0), 2 audience (1), 3
                // call a friend (2), 4 change question (3) and 5 walk away (4). Any other type
                // does nothing.
                switch (holder.type - 1) {
                    case 0: {
                        // fifty-fifty
                        if (fragment.lifelines.locked) {
                            // Returns before disabling the button, so a locked lifeline stays
                            // enabled.
                            return;
                        }
                        fragment.fiftyButton.setEnabled(false);

                        // keep the answer and one randomly chosen wrong option.
                        LifelineState manager = fragment.lifelines;
                        manager.selector.getCurrentStrings();
                        // remaining starts over as a new list holding the correct option's
                        // one-based id.
                        manager.remaining = new ArrayList<>();
                        manager.remaining.add(manager.selector.getCurrentId());
                        ArrayList remaining = manager.remaining;
                        QuestionSelector selector = manager.selector;
                        Random random = QuestionSelector.random;
                        // The static Random is created on first use and then shared by every later
                        // draw.
                        if (random == null) {
                            random = new Random();
                            QuestionSelector.random = random;
                        }
                        Question question = (Question) selector.allBuffers.get((Integer) selector.sizeSortedBuffers.get(selector.currentSize));
                        int optionCount = question.options.length;
                        // Holds the one-based ids of every option except the answer. With four
                        // options and answer 3, the loop fills it with [1, 2, 4].
                        int[] wrongOptions = new int[optionCount - 1];
                        int answer = NumberHelper.toInt(question.answer);
                        int count = 0;
                        for (int i = 0; i < optionCount; i++) {
                            if (i != answer - 1) {
                                wrongOptions[count] = i + 1;
                                count++;
                            }
                        }
                        // Picks one wrong id uniformly. In the example above, a draw of 2 picks 4,
                        // so remaining becomes [3, 4] after sorting.
                        remaining.add(wrongOptions[random.nextInt(optionCount - 1)]);
                        Collections.sort(manager.remaining);

                        fragment.lifelines.playSound(fragment.getHostContext(), "fifty_fifty.mp3", false, true);

                        // reveal options that are not removed.
                        for (int i0 = 0; i0 < 4; i0++) {
                            OptionView optionView = (OptionView) fragment.options.get(i0);
                            boolean visible = fragment.lifelines.remaining.contains(i0 + 1);
                            optionView.view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                            optionView.view.refresh(true);
                        }
                        return;
                    }
                    case 4: {
                        // stop playing and keep the prize of the previous level
                        LifelineState manager = fragment.lifelines;
                        int level = manager.level;
                        // Keeps the previous level's prize: level 5 reads prizes[3], and level 1
                        // or below wins nothing.
                        if (level > 1) {
                            manager.winnings = manager.prizes[level - 2];
                        } else {
                            manager.winnings = 0;
                        }
                        // Unlike the other lifelines this one checks no lock, and it locks the
                        // game itself, so later lifeline clicks return early.
                        manager.ended = true;
                        manager.locked = true;
                        manager.playSound(fragment.getHostContext(), "paused.mp3", true, false);
                        ((OptionView) fragment.options.get(fragment.lifelines.selector.getCurrentId() - 1)).markAnswer();
                        fragment.lifelines.advance();
                        fragment.onLifelineUsed();
                        return;
                    }
                    case 3: {
                        // change question
                        if (fragment.lifelines.locked) {
                            return;
                        }
                        fragment.changeButton.setEnabled(false);

                        LifelineState manager = fragment.lifelines;
                        // Lifeline state is cleared before the selector advances, so no earlier
                        // result carries over to the new question.
                        manager.clear();
                        manager.selector.advance();

                        fragment.lifelines.playSound(
                            fragment.getHostContext(), "change_question.mp3", false, true
                        );
                        // The fragment moves to the new question before its option views are
                        // updated.
                        fragment.advanceQuestion();
                        fragment.updateOptions();
                        return;
                    }
                    case 2: {
                        // call a friend
                        if (fragment.lifelines.locked) {
                            return;
                        }
                        // Disables the hint button too, so the audience lifeline, which needs the
                        // hint button disabled as well, is also switched off in the interface.
                        fragment.friendButton.setEnabled(false);
                        fragment.hintButton.setEnabled(false);

                        // the friend names the right option unless all options remain
                        // and the random draw makes the friend unsure.
                        final LifelineState manager = fragment.lifelines;
                        final List<Integer> options = manager.remaining;
                        int answer = manager.selector.getCurrentId();

                        final List<Integer> wrongOptions = new ArrayList<>();
                        for (int i = 0; i < options.size(); i++) {
                            // Skips by list position rather than value. With all four options [1,
                            // 2, 3, 4] and answer 2, position 1 is dropped, leaving [1, 3, 4].
                            if (i == (answer - 1)) {
                                continue;
                            }
                            wrongOptions.add(options.get(i));
                        }

                        final String text;
                        // The friend can be unsure only when more than three options remain and
                        // the first draw is below 0.3; after a fifty-fifty the friend is always
                        // certain. With four options, about 70% of calls name the answer.
                        if (AndroidUtils.random().nextDouble() < 0.3 && options.size() > 3) {
                            // A tenth of the unsure calls give no help at all.
                            if (AndroidUtils.random().nextDouble() < 0.1) {
                                text = 
                                    "Hi Friend! \n\n" +
                                    "I am so sorry to tell you that I have no idea of what the right answer is. \n\n" +
                                    "Good luck!";
                            } else {
                                ListShuffler.shuffle(wrongOptions);
                                // After shuffling, about 70% of the remaining unsure calls name
                                // two wrong options (list items 1 and 2), and the rest name one.
                                if (AndroidUtils.random().nextDouble() > 0.3f) {
                                    text =
                                        "Hi Friend! \n\n" + 
                                        "I am not sure of the right option but I am " + 
                                        "sure options " + (char) (wrongOptions.get(1) + 64) + 
                                        " and " + (char) (wrongOptions.get(2) + 64) + 
                                        " are wrong options. \n\n" + 
                                        "Good luck!";
                                } else {
                                    text =
                                        "Hi Friend! \n\n" + 
                                        "I am not sure of the right option but I am " + 
                                        "sure option " + (char) (wrongOptions.get(1) + 64) + 
                                        " is wrong. \n\n" + 
                                        "Good luck!";
                                }
                            }
                        } else {
                            text =
                                "Hi Friend! \n\n" + 
                                "I am certain that option " + (char) (answer + 64) + 
                                " is the answer. \n\n" + 
                                "Good luck!";
                        }

                        fragment.lifelines.playSound(fragment.getHostContext(), "call_friend.mp3", false, false);
                        // The container is cleared first, so only the call dialog is shown in it.
                        fragment.lifelineContainer.removeAllViews();
                        View lifelineView = LayoutInflater.from(fragment.getHostContext())
                            .inflate(R.layout.million_call_dialog, fragment.lifelineContainer, false);

                        SVGView backView = lifelineView.findViewById(R.id.back_view);
                        {
                            SVGView graphics = backView;

                            int width  = 200;
                            int height = 200;

                            // The background canvas is sized at 200 by 200, and padding is set
                            // after the refresh.
                            String canvasSize =
                                DialogHelper.getBitmapSize(width, height);
                            graphics.setSvg(canvasSize);
                            graphics.refresh();
                            graphics.padding = 1;
                        }

                        TextView responseText = lifelineView.findViewById(R.id.response_text_view);
                        responseText.setText(text);

                        SVGButtonView okayButton = lifelineView.findViewById(R.id.okay_btn);
                        okayButton.setSvg(FileUtils.readAsset(fragment.getHostContext(), "app/svg/button.svg"));
                        okayButton.setText("Got It");
                        okayButton.applyFillGradient("#398941");

                        // Listener code 7 handles closing the call dialog.
                        okayButton.setOnClickListener(
                            new LifelineDialogListener(fragment, (byte) 7)
                        );

                        fragment.lifelineContainer.addView(lifelineView);
                        Clock.animateIn(lifelineView);
                        // The game panel is hidden while the dialog is shown.
                        fragment.setPanelVisible(false);
                        return;
                    }
                    case 1: {
                        // ask the audience
                        if (fragment.lifelines.locked) {
                            return;
                        }
                        fragment.hintButton.setEnabled(false);
                        fragment.audienceButton.setEnabled(false);
                        
                        // share out the votes over the remaining options, giving
                        // the right answer the largest expected share.
                        final LifelineState manager = fragment.lifelines;
                        final List<Integer> options = manager.remaining;
                        final int answer = manager.selector.getCurrentId();
                        AudienceVoteState voteState = new AudienceVoteState(0);
                        voteState.head = 0;
                        voteState.position = 0;
                        Random random = AudienceVoteState.random;
                        if (random == null) {
                            random = new Random();
                            AudienceVoteState.random = random;
                        }

                        int size = options.size();
                        int parity = size - 1;
                        // The answer's expected share depends on how many options remain. Four
                        // options give mean 50 and variation 12; two options give mean 100 and
                        // variation 25, which the clamp then caps at 80.
                        int mean = 200 / size;
                        int variation = mean / 4;

                        // supply the possible options to vote count.
                        voteState.first = options;
                        int[] votes = new int[size];
                        voteState.buffer = votes;

                        // the right answer gets a gaussian share kept between 30 and 80.
                        int vote = Math.max(30, Math.min(80, (int) (random.nextGaussian() * variation + mean)));
                        // Votes are stored by position in the remaining list, not by option id.
                        votes[options.indexOf(answer)] = vote;

                        int left   = 100 - vote;

                        // fill out the options with other values expect the right one.
                        List<Integer> wrongOptions = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            // Compares by value through unboxing, so every option except the
                            // answer is kept.
                            if (options.get(i) == answer) {
                                continue;
                            }
                            wrongOptions.add(options.get(i));
                        }

                        // Runs once per wrong option, so the votes add up to exactly 100. Example
                        // with four options: answer 50 leaves 50; rate 0.4 takes 20, leaving 30;
                        // rate 0.5 takes 15, leaving 15; the last wrong option gets 15.
                        for (int i = 0; i < parity; i++) {
                            // each wrong option but the last takes 20% to 70% of
                            // what is left; the last takes the rest.
                            Integer option = wrongOptions.get(i);
                            if (i != (size - 2)) {
                                // The rate falls between 0.2 and just under 0.7.
                                double rate = random.nextDouble() * 0.49999999999999994 + 0.2;

                                vote  = (int) (left * rate);
                                votes[options.indexOf(option)] = vote;
                                left -= vote;
                            } else {
                                votes[options.indexOf(option)] = left;
                            }
                        }

                        // The top pick need not be the answer: an answer share of 30 leaves 70,
                        // and a first rate of 0.69 gives a wrong option 48.
                        int maxVote = 0;
                        for (int i = 0; i < votes.length; i++) {
                            // on equal votes the first option stays the top pick.
                            if (votes[i] > maxVote) {
                                voteState.head = i;
                                voteState.position = options.get(i);
                                maxVote = votes[i];
                            }
                        }

                        fragment.lifelines.playSound(fragment.getHostContext(), "audience.mp3", false, false);

                        // for each option, the corresponding cell value 
                        // should be replaced with with the vote state.
                        List<Integer> availOptions = fragment.lifelines.remaining;
                        for (int i = 0; i < votes.length; i++) {
                            // Reads the same remaining list that filled votes, so votes[i] belongs
                            // to the option with id availOptions.get(i). The top pick's option is
                            // flagged when its percentage is set.
                            int   index = availOptions.get(i);
                            int   value = votes[i];
                            ((OptionView) fragment.options.get(index - 1))
                                .setPercent(value + "%", true, (index == voteState.position));
                        }
                        // Locking here makes fifty-fifty, call a friend and change question return
                        // early afterwards; walk away does not check the lock.
                        fragment.lifelines.locked = true;

                        // the chart markup is parsed here and the result is discarded.
                        String chart = voteState.buildSvgChart();
                        new ArrayList<>();
                        Element documentElement = XmlParser.parse(chart).getDocumentElement();
                        SvgDocument parseContext = new SvgDocument();
                        SvgNode.createNode(parseContext, documentElement, null, 0);
                        new Paint(Paint.ANTI_ALIAS_FLAG);
                        fragment.lifelineContainer.removeAllViews();

                        View audienceView = LayoutInflater.from(fragment.getHostContext())
                            .inflate(R.layout.million_audience_dialog, fragment.lifelineContainer, false);
                        SVGView graphView = audienceView.findViewById(R.id.graph_view);
                        {
                            SVGView view = graphView;

                            // The chart that is shown comes from a second buildSvgChart call on
                            // the same vote state.
                            view.setSvg(voteState.buildSvgChart());
                            view.refresh();
                            view.padding = 1;
                        }

                        SVGButtonView buttonView = audienceView.findViewById(R.id.okay_btn);
                        buttonView.setSvg(FileUtils.readAsset(fragment.getHostContext(), "app/svg/button.svg"));
                        buttonView.setText("Got It");
                        buttonView.applyFillGradient("#398941");
                        // Listener code 6 handles closing the audience dialog.
                        buttonView.setOnClickListener(
                            new LifelineDialogListener(fragment, (byte) 6)
                        );

                        fragment.lifelineContainer.addView(audienceView);
                        Clock.animateIn(audienceView);
                        fragment.setPanelVisible(false);
                        return;
                    }
                }
                return;
            }
            case 0x1C: {
                OptionView optionView = (OptionView) target;
                // The option tells its owner which index was chosen.
                optionView.owner.select(optionView.index);
                return;
            }
            default: {
                NavigationMenuItemView itemView = (NavigationMenuItemView) v;
                MenuItemHolder holder = (MenuItemHolder) target;

                // Updates are suppressed on the adapter holder while the menu performs the action
                // and switched back on afterwards.
                if (holder.adapterHolder != null) {
                    holder.adapterHolder.suppressUpdates = true;
                }

                androidx.appcompat.view.menu.MenuItemImpl itemData = itemView.getItemData();
                // The return value shows whether the menu performed the item's action; the last
                // argument passes no extra flags.
                boolean called = holder.menu.performItemAction(itemData, holder, 0);

                boolean checkedChanged = false;
                // The checked item changes only for a checkable item whose action was performed,
                // and only then is the menu closed.
                if (itemData != null && itemData.isCheckable() && called) {
                    holder.adapterHolder.setCheckedItem(itemData);
                    checkedChanged = true;
                }

                if (holder.adapterHolder != null) {
                    holder.adapterHolder.suppressUpdates = false;
                }
                
                if (checkedChanged) {
                    holder.closeMenu();
                }
                return;
            }
        }
    }
}
