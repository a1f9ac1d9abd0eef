/*
 * Provides one callback class that serves many unrelated screens, choosing its behavior from the
 * kind byte. Each kind fixes the runtime types of both the target given at construction and the
 * value passed to accept. A mismatched pairing fails with ClassCastException. The branches cover
 * file export, download progress, score loading, image selection, layout switching, correction
 * display, date picking, PDF fling handling, note menus and user messages. Any unlisted kind falls
 * through to building a message dialog with an image.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenvotro.nicev.DrawInputView;
import com.zenvotro.nicev.NicePdfViewer;
import com.zenvotro.nicev.WrappedInputBox;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.gallatec.qualera.NoteActivity;
import com.gallatec.qualera.ProfileActivity;
import com.gallatec.qualera.StudyPlanActivity;
import com.qualera.db.ScoreTable;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.joda.time.DateTime;

public final class ChoiceCallback implements ResultCallback2 {
    /**
     * Selects the branch in accept and so also fixes which types target and t must have.
     */
    public final byte kind;
    public final Object target;

    public ChoiceCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** A tab or option picked by its index. */
    public final void onChoice(int index) {
        onResult(index);
    }

    @Override
    public final void onResult(Object t) {
        switch (kind) {
            case 0: {
                AppUtils.showMessage((ClassroomSubjectActivity) target, (String) t);
                break;
            }
            // Copies the lecture stream to the URI the user chose, 1024 bytes at a time. The entry
            // is marked done only after the whole copy succeeds. Any exception is reported to the
            // user, leaving the entry not done.
            case 5: {
                //handle download.
                ExportHolder holder = (ExportHolder) target;
                Intent data = (Intent) t;
                Uri fileUri = data.getData();
                //try to export
                ClassroomSubjectActivity activity = (ClassroomSubjectActivity) holder.activity;
                try (InputStream input = holder.lecture.openStream(true);
                     OutputStream output = activity.getContentResolver().openOutputStream(fileUri)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int rc = input.read(buffer);
                        if (rc == -1) break;
                        output.write(buffer, 0, rc);
                    }
                    activity.lectureController.markFileSaved();
                } catch (Exception e) {
                    AppUtils.showMessage(activity, "Could not save the file");
                }
                break;
            }
            case 2: {
                //handle download progress.
                DownloadItem item = (DownloadItem) target;
                Double p = (Double) t;
                // p is a fraction and is scaled by 100 before formatting for the percent label.
                item.setStatus(MathParser.formatNumber(3, p * 100) + "%");
                break;
            }
            case 4: {
                //load score table.
                QuizGame game = (QuizGame) target;
                game.scoreTable = (ScoreTable) t;
                break;
            }
            case 6: {
                ReportViewBuilder picker = (ReportViewBuilder) target;
                Intent data = (Intent) t;
                // When the result carries no Intent, the stored pendingUri is used instead. If
                // both are absent, nothing is selected.
                if (data != null) {
                    picker.onImageSelected(data.getData());
                } else if (picker.pendingUri != null) {
                    picker.onImageSelected((Uri) picker.pendingUri);
                }
                break;
            }
            case 8: {
                //prepare subject adapter.
                SubjectAdapter adapter = (SubjectAdapter) target;
                adapter.progressByName = (Map) t;
                adapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                //force option layout.
                QuizPresenter quiz = (QuizPresenter) target;
                QuizHost host = quiz.host;
                Integer optionCount = (Integer) t;
                // The tab index picks the subject. The quick view is laid out again only when it
                // differs, ignoring case, from the current one.
                String newFormat = host.getAttempt().subjects.get(optionCount);
                //find format.
                AttemptResult format = host.getAttempt();
                boolean changed = !newFormat.equalsIgnoreCase(format.currentSubject);
                format.currentSubject = newFormat;
                if (changed) {
                   quiz.refreshQuickView();
                }
                break;
            }
            case 1: {
                DownloadItem download = (DownloadItem) t;
                ClassListAdapter adapter = (ClassListAdapter) target;
                ArrayList items = (ArrayList) adapter.items;
                // The row is refreshed only if it is still listed. Once downloaded, its material
                // is passed to adapter.source, which must be a ChoiceCallback, and the row is
                // removed.
                int index = items.indexOf(download);
                if (index > -1) adapter.notifyItemRangeChanged(index, 1);
                if (download.downloaded) {
                    ((ChoiceCallback) adapter.source).onResult(download.material);
                    items.remove(download);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 17: {
                CorrectionResultHandler handler = (CorrectionResultHandler) target;
                AttemptResult result = (AttemptResult) t;
                LectureTestResultView host = handler.resultView;
                ClassroomSubjectActivity activity = (ClassroomSubjectActivity) host.activity;
                // A null result means no correction data was found, so an alert is shown instead
                // of the correction.
                if (result == null) {
                    ListShuffler.showAlert(activity, "Correction data not found", "View Correction");
                } else {
                    String testName = " | " + host.test.getDisplayName();
                    GraphContext.showCorrection(result, activity, testName);
                }
                break;
            }
            case 18: {
                DateTime time = (DateTime) t;
                TextView view = (TextView) target;
                view.setText(time.toString("MMMM d, yyyy"));
                // The tag keeps the timestamp so that readers of the view don't have to parse the
                // displayed text.
                view.setTag(Long.valueOf(ClassroomHelper.millisOf(time)));
                break;
            }
            case 10: {
                ((LifelineState) target).scores = (ScoreTable) t;
                break;
            }
            case 9: {
                MapGame state = (MapGame) target;
                state.table = (ScoreTable) t;
                break;
            }
            case 15: {
                ContentRefresher refresher = (ContentRefresher) target;
                refresher.summaryView.bind((AttemptSummary) t);
                break;
            }
            case 16: {
                StudyPlanActivity planActivity = (StudyPlanActivity) target;
                planActivity.loadPlan((DayEntryIndex) t);
                break;
            }
            case 7: {
                NoteMenuItemListener listener = (NoteMenuItemListener) target;
                Bitmap bitmap = (Bitmap) t;
                ((ResultCallback2) ((ReportViewBuilder) listener.target).callback).onResult(bitmap);
                break;
            }
            case 14: {
                ProfileImageHandler handler = (ProfileImageHandler) this.target;
                Bitmap bitmap = (Bitmap) t;
                ProfileActivity activity = handler.activity;
                activity.profileBitmap = bitmap;
                activity.profilePicture.setImageBitmap(bitmap);
                break;
            }
            case 12: {
                NicePdfViewer viewer = (NicePdfViewer) this.target;
                float velocityY = (Float) t;
                FlingAnimator animator = viewer.flingAnimator;
                // Past 80% of the fling extent, the hide-indicator task is pushed 3000 ms later.
                // Removing it before posting keeps only one copy pending.
                if (animator.position / animator.extent > 0.8) {
                    viewer.handler.removeCallbacks(viewer.hideIndicatorTask);
                    viewer.handler.postDelayed(viewer.hideIndicatorTask, 3000);
                }
                // When the view can no longer move, the fling animation is stopped.
                if (!viewer.translateView(0, velocityY)) {
                    viewer.flingAnimator.stop();
                }
                break;
            }
            case 13: {
                NoteActivity activity = (NoteActivity) this.target;
                DrawInputView view = (DrawInputView) t;
                PopupMenu popup = new PopupMenu(activity, view);
                popup.getMenuInflater().inflate(R.menu.note_menu, popup.getMenu());
                // Menu clicks are routed to NoteMenuItemListener with kind 1, carrying the
                // activity and the drawing view.
                popup.setOnMenuItemClickListener(new NoteMenuItemListener(activity, view, (byte) 1));
                popup.show();
                break;
            }
            case 11: {
                TopicLoader loader = (TopicLoader) this.target;
                TopicItem item = (TopicItem) t;
                ClassroomSubjectActivity subjectActivity = (ClassroomSubjectActivity) loader.activity;
                // Shows the item only if it is still the current selection, so a load that
                // finishes after the user moves on is ignored.
                TopicItem lecture = subjectActivity.lectureController.subject.currentItem();
                if (lecture == item)
                    subjectActivity.showMaterial(item);
                break;
            }
            case 19: {
                AppContext context = (AppContext) this.target;
                String info = (String) t;
                // Null or empty text adds nothing. Otherwise the message is wrapped in a one-item
                // list.
                if (!StringUtils.isNullOrEmpty(info)) {
                    ArrayList<String> messages = new ArrayList<>();
                    messages.add(info);
                    context.addUserMessages(messages);
                }
                break;
            }
            default: {
                // Every kind not listed above lands here, so target must then be an
                // ActionClickListener2.
                ActionClickListener2 listener = (ActionClickListener2) target;
                Bitmap bitmap = (Bitmap) t;
                AppContext context = listener.owner;
                Context hostContext = context.context;
                SettingsDialog dialog = AppUtils.createPopupWindow(hostContext);
                dialog.setTitle("Add Message");
                ImageView view = new ImageView(hostContext);
                view.setImageBitmap(bitmap);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The preview is 200 px wide and half the screen tall.
                view.setLayoutParams(new LinearLayout.LayoutParams(200, Clock.getScreenHeight() / 2));
                int viewHeight = (int) hostContext.getResources().getDimension(R.dimen.wrapped_view_height);
                DialogBuilder bd = dialog.content;
                bd.addChild(view, 1f, true, bd.paramsFor(view));
                WrappedInputBox msgBox = dialog.addInputBox("Message", 1f, viewHeight, "", true, "");
                //show pop up dialog.
                dialog.setNegativeButton("Close", null);
                // Send receives the bitmap and the message box, so the typed text is read when
                // Send is pressed.
                dialog.setPositiveButton("Send", new DialogClickListener(context, msgBox, bitmap, (byte) 2));
                dialog.show();
            }
        }
    }
}
