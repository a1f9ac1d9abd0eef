/*
 * Dispatches a completed asynchronous result to one of four handlers chosen by the kind byte. The
 * three stored objects and the incoming result are cast to the types that handler expects. Kind 0
 * copies attempt scores into the session's round record, saves it asynchronously and notifies the
 * submit listener. Kind 1 turns a download outcome into a status message for the download queue.
 * Kind 2 fills a test information view with notes and earlier results. Any other kind records a
 * date and adds a label for it to a flex layout.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvotro.nicev.NiceRoundLabel;
import com.google.android.flexbox.FlexboxLayout;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.StudyPlanActivity;
import com.qualera.cqu.LectureTestAttribute;
import com.qualera.db.LectureTestTable;
import com.qualera.db.ResultTable;
import com.qualera.db.RoundTable;
import com.qualera.db.ScoreTable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class DeferredAction implements ResultCallback2 {
  /**
   * Only 0, 1 and 2 have their own branches; every other value, including negatives, runs the
   * date-label branch.
   */
  public final byte kind;

  /**
   * The meaning of target, argument and extra depends on kind; passing objects that do not match
   * the chosen branch fails with a ClassCastException in onResult.
   */
  public final Object target;
  public final Object argument;
  public final Object extra;

  public DeferredAction(Object target, Object argument, Object extra, byte kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
    this.extra = extra;
  }


  @Override
  public final void onResult(Object result) {
    switch (kind) {
      case 0: {
        ScoreFetcher fetcher = (ScoreFetcher) target;
        AttemptState attempt = (AttemptState) argument;
        ResultTable resultTable = (ResultTable) extra;
        ScoreTable scoreTable = (ScoreTable) result;
        RoundTable roundTable = fetcher.session.roundTable;
        // The scaled attempt totals and the answer time are written into the shared round record
        // before the save starts, so the save sees them.
        roundTable.totalScore = attempt.scaledTotalMark;
        roundTable.totalMark = attempt.scaledAnswerMark;
        roundTable.totalTimeSpent = attempt.answerTime;
        roundTable.submitDate = ClassroomHelper.currentDate();
        // Links the round to the result record passed in as extra.
        roundTable.resultId = resultTable.id;
        RoundTable.saveRoundAsync(roundTable);
        // Fires right after the async save is started.
        fetcher.submitListener.run();
        break;
      }
      case 1: {
        DownloadRequest request = (DownloadRequest) target;
        Context context = (Context) argument;
        String appFilesPath = (String) extra;
        AnalysisResult downloadResult = (AnalysisResult) result;
        // The message prefix is chosen by the success flag and then combined with the request
        // title.
        String ds = StringFormatter.concatTwo(downloadResult.success ? "Successfully downloaded " : "Download failed when trying to download ", request.title);
        // The new result carries the built message but keeps the original success flag.
        DownloadQueue.cancelDownload(context, new AnalysisResult(ds, downloadResult.success), request.callback, appFilesPath);
        break;
      }

      case 2: {
        LectureTestResultView infoView = (LectureTestResultView) target;
        LectureTestAttribute testAttribute = (LectureTestAttribute) argument;
        LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) extra;
        LectureTestTable testResult = (LectureTestTable) result;

        // Every appended clause ends with a space, so the clauses read as separate sentences in
        // the note.
        String aboutTest = testAttribute.IsPassMode() ?
            "NOTE: Corrections will not be shown to you if your score is below the pass mark. " : "NOTE: ";
        if (testAttribute.EnableChatBot) {
          aboutTest += "Use the AI Tutor during the test to get help if you get stuck. ";
        }
        // Retake is checked first, so a retakeable test never shows the once-only warnings, even
        // when a result already exists.
        if (testAttribute.Retake) {
          aboutTest += "You can take this test several times.";
        } else if (testResult == null) {
          aboutTest += "You can take this test only once. Start the test only when you are prepared.";
        } else {
          aboutTest += "You have already taken this test. This test can be taken only once.";
        }
        infoView.noteView.setText(aboutTest);
        if (testResult != null) {
          long now = Clock.nowSeconds();
          // testResult.lastDate is subtracted from Clock.nowSeconds, so it must be in seconds. A
          // lastDate in the future gives a negative difference, which shows "Now".
          long lastAttemptDif = now - testResult.lastDate;
          long yearsBef = (lastAttemptDif / 60 / 60 / 24 / 365);
          long weeksBef = (lastAttemptDif / 60 / 60 / 24 / 7);
          long daysBef = (lastAttemptDif / 60 / 60 / 24);
          long hrsBef = (lastAttemptDif / 60 / 60);
          long minsBef = (lastAttemptDif / 60);

          String lastAttemptStr = "";
          // The first range that fits sets the text: 90 s gives 1 min, so "1 min ago"; 100000 s
          // gives 27 hrs and 1 day, so "1 day ago"; 40 days gives 40 days, 5 weeks and 0 years, so
          // "5 weeks ago".
          if (lastAttemptDif < 60) {
            lastAttemptStr = lastAttemptDif < 2 ? "Now" : lastAttemptDif + " secs ago";
          } else if (minsBef < 60) {
            lastAttemptStr = minsBef == 1 ? "1 min ago" : minsBef + " mins ago";
          } else if (hrsBef < 24) {
            lastAttemptStr = hrsBef == 1 ? "1 hr ago" : hrsBef + " hrs ago";
          } else if (daysBef < 28) {
            lastAttemptStr = daysBef == 1 ? "1 day ago" : daysBef + " days ago";
          } else if (yearsBef < 1) {
            lastAttemptStr = weeksBef == 1 ? "1 week ago" : weeksBef + " weeks ago";
          } else {
            lastAttemptStr = yearsBef == 1 ? "1 year ago" : yearsBef + " years ago";
          }

          List listLastResults = new ArrayList<>();
          // Attempt count and last-attempt time are placed in one row of resultInfoContainer.
          listLastResults.add(infoView.createNameValueView("Attempt Count", "" + testResult.attemptCount));
          listLastResults.add(infoView.createNameValueView("Last Attempt", lastAttemptStr));
          DialogHelper.addRow(infoView.resultInfoContainer, listLastResults, 1f, marginLayoutParams, -2, 0);

          List listBestLastResults = new ArrayList<>();
          // The first and best attempts go side by side in resultDetailContainer. Only the
          // best-attempt view gets true, and its label includes bestAttemptNumber.
          listBestLastResults.add(infoView.createAttemptView(testResult.firstResult, "First Attempt", false, marginLayoutParams));
          listBestLastResults.add(infoView.createAttemptView(testResult.bestResult,
              StringFormatter.surround(testResult.bestAttemptNumber, "Best Attempt (#", ")"), true, marginLayoutParams));
          DialogHelper.addRow(infoView.resultDetailContainer, listBestLastResults, 1f, marginLayoutParams, -2, 0);
        }
        break;
      }

      default: {
        ArrayList dates = (ArrayList) target;
        StudyPlanActivity activity = (StudyPlanActivity) argument;
        FlexboxLayout parentView = (FlexboxLayout) extra;
        DateTime date = (DateTime) result;

        // The timestamp is added to the caller's list on every call, in call order, and duplicates
        // are not filtered.
        dates.add(Long.valueOf(ClassroomHelper.toTimestamp(date)));
        int bgColor = activity.getColor(R.color.colorGrayTheme);
        // 200 is scaled by the density factor; with a density of 2.0 the cell is 400 px wide.
        int cellWidth = (int) (200 * ClassroomHelper.density());
        int minPadding = activity.getResources().getDimensionPixelSize(R.dimen.small_padding);

        // The date is shown as the full month name, the day without a leading zero, and a
        // four-digit year.
        String day = date.toString("MMMM d, yyyy");
        NiceRoundLabel result2 = new NiceRoundLabel(activity);
        result2.setGravity(Gravity.CENTER);
        result2.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.main_text_size));
        result2.setText(day);
        result2.setFillColor(bgColor);
        result2.setTextColor(activity.getColor(R.color.main_text_color));

        int padding = activity.getResources().getDimensionPixelSize(R.dimen.small_padding);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.edit_view_height);
        result2.setPadding(padding, padding, padding, padding);
        result2.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, height));
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) result2.getLayoutParams();
        // The size set above is copied into Flexbox params, because addView with explicit params
        // replaces the label's own. The margins exist only on these Flexbox params.
        ViewGroup.MarginLayoutParams marginParams = new com.google.android.flexbox.FlexboxLayout.LayoutParams(labelParams.width, labelParams.height);
        marginParams.setMargins(minPadding, minPadding, minPadding, minPadding);
        parentView.addView(result2, marginParams);
        break;
      }
    }
  }
}
