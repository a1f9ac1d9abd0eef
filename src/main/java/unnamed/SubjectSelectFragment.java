/*
 * Builds the screen where the user picks subjects and test settings for the exam currently
 * selected in the hosting SelectExamActivity. onCreateView restores the selected subjects, test
 * mode, time limit and shuffle flags from the saved Bundle, or on a first creation with nothing
 * selected takes them from the exam's syllabus defaults; onSaveInstanceState writes the same keys
 * back. onViewCreated then wires the mode spinner, duration label, buttons and checkboxes, and
 * fills the subject grid either from the kept selection or from the compulsory subjects. Each
 * subject card comes from addSubjectView, whose spinners start at the indices stored in that
 * subject's LabelItem. onAttach must have set examActivity before any other callback runs, since
 * none of them check it for null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvotro.nicev.NiceRoundLabel;
import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.WrappedInputBox;
import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.SelectExamActivity;
import com.qualera.db.ScoreTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class SubjectSelectFragment extends BaseFragment implements ResultCallback2 {
    /**
     * Set only in onAttach, and only when the context is a SelectExamActivity. Every later
     * callback dereferences it directly.
     */
    public SelectExamActivity examActivity;
    public GridLayout subjectGrid;
    /**
     * Holds one LabelItem per subject card, in grid order. It is final, so it is cleared and
     * refilled rather than replaced, and it goes through the Bundle as a parcelable list under
     * "selected_subject".
     */
    public final ArrayList selectedSubjects = new ArrayList<>();

    /**
     * Fallback values that stay in effect until onCreateView overwrites them from saved state or
     * from the syllabus. timeLimit is shown unchanged in the duration label.
     */
    public String testMode= "Practice", timeLimit = "02:00:00";
    public boolean shuffleQuestions=true, shuffleOptions=true;

    /**
     * onViewCreated replaces this with an unmodifiable three-entry list whose order fixes the
     * spinner positions.
     */
    public List testModes = new ArrayList<>();
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SelectExamActivity) {
            examActivity = (SelectExamActivity) context;
        } else {
            // In this branch examActivity stays null, so the other callbacks would fail when they
            // use it.
            Errors.handleUnexpectedContext(context);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflates through an inflater taken from the fragment's own context rather than the
        // supplied one.
        LayoutInflater themeInflater = LayoutInflater.from(getContext());
        final View v = themeInflater.inflate(R.layout.select_subject_fragment, container, false);
        subjectGrid = v.findViewById(R.id.selectedItemsContainer);
        // With no selected exam nothing is restored or defaulted here, and onResume then finishes
        // the activity.
        final AttemptSummary attempt = examActivity.getSelectedExam();
        if (attempt != null) {
            final AttemptInfo source = attempt.source;
            if(savedInstanceState != null) {
                // The selection is replaced only when the saved list exists; otherwise whatever
                // selectedSubjects already held is kept.
                var s = savedInstanceState.getParcelableArrayList("selected_subject");
                if(s!=null) {
                    selectedSubjects.clear();
                    selectedSubjects.addAll(s);
                }
                testMode = savedInstanceState.getString("test_mode");
                timeLimit = savedInstanceState.getString("time");
                shuffleQuestions = savedInstanceState.getBoolean("shuffle_question");
                shuffleOptions= savedInstanceState.getBoolean("shuffle_option");
            }else{
                // Syllabus defaults apply only while nothing is selected. A fragment whose view is
                // rebuilt with subjects still in the field keeps its current settings.
                if(selectedSubjects.isEmpty()) {
                    ContentConfig syllabus = source.syllabus;
                    testMode = syllabus.examMode;
                    timeLimit=syllabus.defaultExamTime;
                    shuffleQuestions = syllabus.defaultShuffleQuestion;
                    shuffleOptions = syllabus.defaultShuffleOption;
                }
            }
        }
        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();
        final AttemptSummary attempt = examActivity.getSelectedExam();
        if (attempt == null){
            // Returns right after finish so that the null attempt is never dereferenced below.
            getActivity().finish();
            return;
        }
        // The title and category are shown only when the activity offers more than one selection.
        // For example, a selectionList of size 1 gives an empty subtitle.
        final String subTitle =
                (examActivity.selectionList.size() > 1)
                ? (attempt.title + " - " + attempt.category)
                : ("");
        examActivity.configureToolbar("Select Subjects", subTitle, true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        // These keys must match the ones read back in onCreateView, otherwise the restore silently
        // falls back to null or false.
        outState.putParcelableArrayList("selected_subject", selectedSubjects);
        outState.putString("test_mode", testMode);
        outState.putString("time", timeLimit);
        outState.putBoolean("shuffle_question",shuffleQuestions);
        outState.putBoolean("shuffle_option",shuffleOptions);
    }

    @Override
    public final void onViewCreated(View v) {
        final AttemptSummary attempt = examActivity.getSelectedExam();
        if (attempt == null) return;

        RoundButton button = v.findViewById(R.id.selectSubjectButton);
        // The byte tells the shared TestSetupClickListener class which button it serves: 0 here, 1
        // for the start button below.
        button.setOnClickListener(new TestSetupClickListener(this, (byte) 0));

        final WrappedInputBox testModeWrapper = v.findViewById(R.id.testModeWrapper);
        final Spinner testModeSpinner = v.findViewById(R.id.testModeSpinner);
        final NiceRoundLabel testModeDuration = v.findViewById(R.id.test_duration_value);
        final CheckBox shuffleQuestion = v.findViewById(R.id.shuffle_question_checkbox);
        final CheckBox shuffleOption = v.findViewById(R.id.shuffle_option_checkbox);
        testModeWrapper.setTextSize(16);
        // The three names are copied into a list and then frozen. The HashMap h maps each name to
        // the description that TestModeSelectedListener receives together with the wrapper and the
        // duration label.
        Object[] modes = {"Practice", "Mock", "Study"};
        ArrayList modeList = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            Object mode = modes[i];
            Objects.requireNonNull(mode);
            modeList.add(mode);
        }
        testModes = Collections.unmodifiableList(modeList);
        final HashMap h = new HashMap<>();
        h.put("Practice", "View result and correction after submission.");
        h.put("Mock", "View only result after submission.");
        h.put("Study", "No timing and result. View and hide answer.");
        testModeSpinner.setAdapter(AppUtils.createSpinnerAdapter(getContext(), testModes, true));
        testModeSpinner.setOnItemSelectedListener(
                new TestModeSelectedListener(this,testModeWrapper,h,testModeDuration)
        );
        testModeSpinner.setSelection(Math.max(0, testModes.indexOf(testMode)));
        testModeDuration.setOnClickListener(new  CloseClickListener(this,testModeDuration,(byte) 1));
        button = v.findViewById(R.id.startButton);
        button.setOnClickListener(new TestSetupClickListener(this, (byte) 1));


        // The column count is recomputed here, in populateSubjects and in onConfigurationChanged,
        // so the grid follows the current configuration.
        final int numColumns = ClassroomHelper.getColumnCount();
        subjectGrid.setColumnCount(numColumns);

        // A kept selection rebuilds cards from the stored entries, preserving their year, count
        // and topic choices. Otherwise populateSubjects starts again from the compulsory subjects
        // with their defaults.
        if(selectedSubjects.size()>0){
            for (var e: selectedSubjects){
                this.addSubjectView((LabelItem) e);
            }
        }else {
            populateSubjects(examActivity.getSelectedExam().source.getCompulsorySubjectNames());
        }
        // The controls show the values that onCreateView restored or defaulted, not the layout's
        // initial ones.
        testModeDuration.setText(timeLimit);
        shuffleQuestion.setChecked(shuffleQuestions);
        shuffleOption.setChecked(shuffleOptions);
        shuffleQuestion.setOnClickListener(new CheckBoxToggleListener(this,shuffleQuestion,(byte) 0));
        shuffleOption.setOnClickListener(new CheckBoxToggleListener(this,shuffleOption,(byte) 1));
    }

    /**
     * Builds one card from a LabelItem and appends it to subjectGrid without touching
     * selectedSubjects, so callers add the entry themselves. text names the subject for
     * source.findSubject, width indexes the year spinner, height indexes the question-count
     * spinner and tags holds the chosen topics.
     */
    public final void addSubjectView(LabelItem filterEntries) {
        final AttemptInfo source = examActivity.getSelectedExam().source;
        QuizRequest subjectData = source.findSubject(filterEntries.text);
        Context context = getContext();

        var newView = new SubjectSelectionView();
        newView.yearOptions = new ArrayList<>();
        new ArrayList<>();
        newView.context = context;
        newView.subject = subjectData;
        newView.item = filterEntries;
        View root = LayoutInflater.from(context).inflate(R.layout.subject_pick_detail, null);
        newView.root = root;
        ((TextView) root.findViewById(R.id.subject_title)).setText(subjectData.name);
        newView.yearSpinner = root.findViewById(R.id.spinner_year);
        newView.questionCountSpinner = root.findViewById(R.id.spinner_no_question);
        newView.topicValue = root.findViewById(R.id.topic_value);
        newView.yearOptions = new ArrayList<>();
        // For example, years {"2019","2020"} give three options with RANDOM at index 2, while a
        // single year gives one option and no RANDOM.
        String[] years = subjectData.subsets;
        for (String year : years) {
            newView.yearOptions.add(year);
        }
        // A random year is only offered when there is more than one to pick from
        if (newView.yearOptions.size() > 1) {
            newView.yearOptions.add("RANDOM");
        }
        newView.yearSpinner.setAdapter(AppUtils.createSpinnerAdapter(context, newView.yearOptions, false));
        // width is a position in yearOptions as built above, so RANDOM can be chosen only when it
        // was appended.
        newView.yearSpinner.setSelection(filterEntries.width);
        newView.yearSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(newView, (byte) 0));
        // Spinner positions follow the order of subjectData.questionCounts, which is the order
        // that height is counted in by populateSubjects.
        List questionCounts = Arrays.stream(subjectData.questionCounts)
                .mapToObj(new IntToObjectFunction((byte) 1)).collect(Collectors.toList());
        newView.questionCountSpinner.setAdapter(AppUtils.createSpinnerAdapter(context, questionCounts, false));
        newView.questionCountSpinner.setSelection(filterEntries.height);
        newView.questionCountSpinner.setOnItemSelectedListener(new SpinnerSelectionListener2(newView, (byte) 1));
        // With one year or none the year row is hidden, although its spinner is still filled and
        // selected.
        root.findViewById(R.id.year_group).setVisibility(years.length > 1 ? View.VISIBLE : View.GONE);
        ImageButton topicEditButton = root.findViewById(R.id.topic_edit_button);
        String[] topics = subjectData.topics;
        // The topic row and its edit button appear only when the subject has more than one topic;
        // otherwise the whole group is hidden.
        if (topics != null && topics.length > 1) {
            newView.setTopics(filterEntries.tags);
            topicEditButton.setOnClickListener(new ActionClickListener(newView, (byte) 11));
        } else {
            root.findViewById(R.id.topic_group).setVisibility(View.GONE);
        }

        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // A width of 0 with column weight 1f makes every card take an equal share of its row.
        // setMargins takes pixels.
        layoutParams.width = 0;
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED);
        layoutParams.setMargins(8, 8, 8, 8);

        subjectGrid.addView(newView.root, layoutParams);
    }

    /**
     * Discards the current selection and cards, then for each compulsory name creates an entry
     * with the default year index, the default count index and the topics, adding it both to
     * selectedSubjects and to the grid.
     */
    public final void populateSubjects(List compulsorySubjectList) {
        final AttemptInfo source = examActivity.getSelectedExam().source;
        selectedSubjects.clear();
        subjectGrid.removeAllViews();
        final int numColumns = ClassroomHelper.getColumnCount();
        subjectGrid.setColumnCount(numColumns);
        for (String name: (List<String>)compulsorySubjectList) {
            QuizRequest subjectData = source.findSubject(name);
            LabelItem entry = new LabelItem();
            entry.text = "";
            entry.width =0;
            entry.height =0;
            entry.tags = new ArrayList<>();
            entry.text =subjectData.name;

            // indexOf compares with equals and gives -1 when defaultYear is absent. For example,
            // years {"2018","2019","2020"} with default "2019" give width 1.
            entry.width = Arrays.stream(subjectData.subsets).collect(Collectors.toList()).indexOf(subjectData.defaultSubset);
            // The match relies on IntToObjectFunction mode 0 producing values equal to
            // defaultQuestionCount. Mode 1 is used for display in addSubjectView, but both keep
            // array order, so the index still lines up.
            entry.height = Arrays.stream(subjectData.questionCounts)
                    .mapToObj(new IntToObjectFunction((byte) 0)).collect(Collectors.toList()).indexOf(subjectData.defaultQuestionCount);
            entry.tags = subjectData.defaultTopics;
            // When there are several topics, all of them are selected and defaultTopics is
            // replaced.
            if(subjectData.topics!=null && subjectData.topics.length>1) {
                entry.tags = Arrays.stream(subjectData.topics).collect(Collectors.toList());
            }
            selectedSubjects.add(entry);
            addSubjectView(entry);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Only the column count is reapplied. Existing cards keep their layout params and reflow
        // into the new columns.
        super.onConfigurationChanged(newConfig);
        final int numColumns = ClassroomHelper.getColumnCount();
        subjectGrid.setColumnCount(numColumns);
    }

    /**
     * Takes the test that StartTestTask built: the practice fragment ("PExam", which Back asks
     * about) joins the activity and starts the test in its sheet.
     */
    @Override
    public final void onResult(Object result) {
        AttemptScoreSaver scoreSaver = AttemptScoreSaver.attach(examActivity, (AttemptResult) result, new FixedValueProvider(), new ScoreTable());
        scoreSaver.startTest(examActivity);
    }
}
