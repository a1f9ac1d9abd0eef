/*
 * Shows a lecture test item inside ClassroomSubjectActivity. createView inflates the layout, keeps
 * its containers in fields and wires the take-test button. bind needs those fields, so it must run
 * after createView; it fills the detail panel from the item's test attributes, then requests
 * stored attempts by material code with a DeferredAction callback. createAttemptView builds one
 * attempt row from its JSON state, with a score summary, a pass or fail mark, and detail and
 * correction buttons. release does nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.zenvotro.nicev.RoundButton;
import com.google.gson.Gson;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ClassroomSubjectActivity;
import com.qualera.cqu.LectureTestAttribute;
import com.qualera.db.LectureTestTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public final class LectureTestResultView extends ContentView {
	public ViewGroup detailContainer;
	public TextView noteView;
	public LinearLayout resultDetailContainer;

	public LinearLayout resultInfoContainer;
	/**
	 * Last item passed to bind.
	 */
	public TopicItem test;

	public LectureTestResultView(ClassroomSubjectActivity qualeRaActivity) {
		super(qualeRaActivity);
	}

	@Override // unnamed.ContentView
	public final View createView() {
		// The activity must be a ClassroomSubjectActivity, or the cast throws.
		ClassroomSubjectActivity qualeRaActivity = (ClassroomSubjectActivity) this.activity;
		View view = LayoutInflater.from(qualeRaActivity).inflate(R.layout.lecture_test_material_viewer, null);
		this.detailContainer = (ViewGroup) view.findViewById(R.id.detail_container);
		this.noteView = (TextView) view.findViewById(R.id.note_view);
		this.resultInfoContainer = (LinearLayout) view.findViewById(R.id.result_info_container);
		this.resultDetailContainer = (LinearLayout) view.findViewById(R.id.result_detail_container);
		((RoundButton) view.findViewById(R.id.take_test_button)).setOnClickListener(new TestButtonListener(this, (byte) 1));
		return view;
	}

	@Override // unnamed.ContentView
	public final void release() {
	}

	@Override // unnamed.ContentView
	public final void bind(TopicItem lectureItem) {
		int questionCount;
		this.test = lectureItem;
		LectureTestAttribute lectureTestAttribute = lectureItem.testAttribute;
		ClassroomSubjectActivity qualeRaActivity = (ClassroomSubjectActivity) this.activity;
		ContentConfig contentConfig = qualeRaActivity.dataStore;
		// For "ALL" in any case, the count is sqCounts at the position of the season in subsets.
		// For example, subsets [2019, 2020] with counts [40, 50] and season 2020 give 50. It stays
		// 0 when the subject, its counts or the season is missing, or when the index is out of
		// range. Any other value goes to parseInt, so "25" gives 25 and non-numeric text throws
		// NumberFormatException.
		if (lectureTestAttribute.QuestionNumber.equalsIgnoreCase("ALL")) {
			String subject = lectureTestAttribute.Subject;
			QuizRequest subjectData = (lectureTestAttribute.IsObjective ? contentConfig.objectiveSubjects : contentConfig.theorySubjects).findSubject(subject);
			questionCount = 0;
			if (subjectData != null) {
				String season = lectureTestAttribute.Season;
				int[] counts = subjectData.sqCounts;
				if (counts != null) {
					// Question count of the season, if the season is known
					int index = ListShuffler.indexOf(subjectData.subsets, season);
					if (index >= 0 && index < counts.length) {
						questionCount = counts[index];
					}
				}
			}
		} else {
			questionCount = Integer.parseInt(lectureTestAttribute.QuestionNumber);
		}
		// Clearing all three containers first keeps a rebind from stacking rows left from the
		// previous item.
		this.detailContainer.removeAllViews();
		this.resultInfoContainer.removeAllViews();
		this.resultDetailContainer.removeAllViews();
		Clock.metrics();
		Clock.density();
		ArrayList rows = new ArrayList();
		rows.add(createNameValueView("Number of Question", String.valueOf(questionCount)));
		// Study mode omits the duration and obtainable mark rows. Pass mode adds the pass mark
		// with a percent sign, so 50 shows as 50%.
		if (!lectureTestAttribute.IsStudyMode()) {
			rows.add(createNameValueView("Duration", Clock.formatDuration(lectureTestAttribute.Duration)));
			rows.add(createNameValueView("Obtainable Mark", String.valueOf(lectureTestAttribute.ObtainableMark)));
		}
		if (lectureTestAttribute.IsPassMode()) {
			rows.add(createNameValueView("Pass Mark", lectureTestAttribute.PassMark + "%"));
		}
		// The small padding dimension becomes each row's top and bottom margin, and the same
		// params are also handed to the callback below.
		int padding = (int) qualeRaActivity.getResources().getDimension(R.dimen.small_padding);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, padding, 0, padding);
		AppUtils.addViewsInRows(this.detailContainer, rows, 1.0f, layoutParams, -2, 0);
		// Stored attempts are looked up by the item's cache name, and the callback receives the
		// attributes and layout params.
		LectureTestTable.fetchByMaterialCode(lectureItem.getCacheName(), new DeferredAction(this, lectureTestAttribute, layoutParams, (byte) 2));
	}

	public final LinearLayout createNameValueView(String name, String value) {
		ClassroomSubjectActivity qualeRaActivity = (ClassroomSubjectActivity) this.activity;
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(qualeRaActivity).inflate(R.layout.name_value_view, null);
		((TextView) linearLayout.findViewById(R.id.name_view)).setText(name);
		((NiceRoundLabel) linearLayout.findViewById(R.id.value_view)).setText(value);
		return linearLayout;
	}

	/**
	 * Builds one attempt row titled with id, using the attributes of the controller's current item
	 * rather than test. The JSON state is parsed into a map, given the test duration and scaled to
	 * the obtainable mark. If any of that throws, the row is returned with no summary and no
	 * buttons wired.
	 */
	public final View createAttemptView(String stateEncoded, String id, boolean viewCorrectionOption, LinearLayout.LayoutParams layoutParams) {
		View view = LayoutInflater.from(this.resultDetailContainer.getContext()).inflate(R.layout.lecture_test_result_attempt, null);
		((TextView) view.findViewById(R.id.title_view)).setText(id);
		ImageView markBox = (ImageView) view.findViewById(R.id.mark_box);
		RoundButton detailButton = (RoundButton) view.findViewById(R.id.detail_button);
		RoundButton correctionButton = (RoundButton) view.findViewById(R.id.correction_button);
		LinearLayout summaryContainer = (LinearLayout) view.findViewById(R.id.result_summary_container);
		LectureTestAttribute lectureTestAttribute = ((ClassroomSubjectActivity) this.activity).lectureController.subject.currentItem().testAttribute;
		Gson gson = new Gson();
		boolean showCorrection = false;
		AttemptState attemptState;
		try {
			attemptState = new AttemptState((Map) gson.fromJson(stateEncoded, new HashMap().getClass()));
			attemptState.timeAllowed = lectureTestAttribute.Duration;
			attemptState.scaleToQuestions(lectureTestAttribute.ObtainableMark);
		} catch (Exception unused) {
			// Unreadable attempt data: keep the row without a summary
			return view;
		}
		// Example: 15 of 20 gives 75.0, which passes a pass mark of 50.
		double percent = (attemptState.scaledTotalMark * 100.0d) / attemptState.scaledAnswerMark;
		int passMark = lectureTestAttribute.PassMark;
		boolean passed = percent >= ((double) passMark);
		// The mark icon appears only for objective tests with a positive pass mark; otherwise it
		// is made invisible but still takes its space.
		if (lectureTestAttribute.IsObjective && passMark > 0) {
			if (passed) {
				markBox.setImageDrawable(((View) this.view).getContext().getResources().getDrawable(R.drawable.ic_correct));
			} else {
				markBox.setImageDrawable(((View) this.view).getContext().getResources().getDrawable(R.drawable.ic_wrong));
			}
		} else {
			markBox.setVisibility(View.INVISIBLE);
		}
		HashMap hashMap = new HashMap();
		// Marks are truncated to ints, so 15.6 of 20.0 shows as 15/20.
		hashMap.put("Score", ((int) attemptState.scaledTotalMark) + "/" + ((int) attemptState.scaledAnswerMark));
		hashMap.put("Time Spent", Clock.formatDuration(attemptState.totalTime));
		// The date counts seconds after 1970-01-01 00:00, so 86400 gives 1970-01-02 12:00 AM in
		// the 12-hour form.
		hashMap.put("Date", new DateTime(1970, 1, 1, 0, 0, 0).plusSeconds(attemptState.date).toString("yyyy-MM-dd hh:mm a"));
		// Summary rows follow HashMap iteration order, not insertion order.
		for (String key : (Set<String>) hashMap.keySet()) {
			summaryContainer.addView(createNameValueView(key, (String) hashMap.get(key)), layoutParams);
		}
		detailButton.setOnClickListener(new ActionClickListener(this, attemptState, id));
		// The correction button stays visible only when corrections are offered and the test is in
		// practice mode, or in pass mode with a passing score; in every other case it is made
		// invisible.
		if (viewCorrectionOption) {
			correctionButton.setOnClickListener(new TestButtonListener(this, (byte) 0));
			if (lectureTestAttribute.IsPracticeMode()) {
				showCorrection = true;
			} else if (lectureTestAttribute.IsPassMode() && passed) {
				showCorrection = true;
			}
			if (!showCorrection) {
				correctionButton.setVisibility(View.INVISIBLE);
			}
		} else {
			correctionButton.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
