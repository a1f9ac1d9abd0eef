/*
 * Click handler for the test setup screen whose behavior is set by action. Action 0 opens a
 * multi-select subject picker built from the selected exam's subjects, with compulsory ones
 * preselected. Any other action turns the host's selected subjects into configured QuizRequest
 * objects, converts the time limit to seconds, validates it and starts StartTestTask behind a
 * loading dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

public final class TestSetupClickListener implements View.OnClickListener {
    public final byte action;
    public final SubjectSelectFragment host;
    public TestSetupClickListener(SubjectSelectFragment setupDialog, byte action) {
        this.action = action;
        this.host = setupDialog;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        switch (action) {
            case 0: {
                SubjectSelectFragment host = this.host;
                AttemptInfo attemptInfo = host.examActivity.getSelectedExam().source;
                ArrayList arrayList = new ArrayList();
                for (QuizRequest quizRequest : attemptInfo.subjects) {
                    arrayList.add(quizRequest.name);
                }
                // The DialogAction built with the host and code 9 is the picker's callback.
                ListPickerDialog listPickerDialog = new ListPickerDialog(host.requireContext(), "Select Subjects", arrayList, new DialogAction(host, (byte) 9));
                listPickerDialog.selectedItems = attemptInfo.getCompulsorySubjectNames();
                listPickerDialog.key = "Subject";
                listPickerDialog.multiSelect = true;
                listPickerDialog.show();
            } break;
            default: {
                SubjectSelectFragment host = this.host;
                ArrayList<LabelItem> labels = host.selectedSubjects;
                // An empty selection stops here with a message and nothing is started.
                if (labels.size() == 0) {
                    AppUtils.showMessage(host.requireContext(), "You have not selected any subject", "Start Test");
                } else {
                    AttemptInfo attemptInfo = host.examActivity.getSelectedExam().source;

                    ArrayList<QuizRequest> quizList = new ArrayList<>();
                    for (LabelItem label : labels) {
                        QuizRequest quizRequest = attemptInfo.findSubject(label.text);
                        // A subset index outside the array falls back to RANDOM: with 3 subsets,
                        // width 3 or -1 gives RANDOM, while width 1 gives subsets[1].
                        if (label.width < 0 || label.width >= quizRequest.subsets.length) {
                            quizRequest.season = "RANDOM";
                        } else {
                            quizRequest.season = quizRequest.subsets[label.width];
                        }
                        // height is used as an index without a range check, so an out-of-range
                        // value throws ArrayIndexOutOfBoundsException.
                        quizRequest.questionLimit = quizRequest.questionCounts[label.height];
                        // Topic choices are only copied when the subject has more than one topic.
                        if (quizRequest.topics != null && quizRequest.topics.length > 1) {
                            quizRequest.selectedTopics = label.tags;
                        }
                        // Without activation every label choice is replaced by the subject's
                        // default count and subset and an empty topic list.
                        if (!AppConfig.activated) {
                            quizRequest.selectedTopics = new ArrayList<>();
                            quizRequest.questionLimit = quizRequest.defaultQuestionCount;
                            quizRequest.season = quizRequest.defaultSubset;
                        }
                        quizList.add(quizRequest);
                    }

                    String duration = host.timeLimit;
                    int hours = 0, minutes = 0, seconds = 0;
                    // Colon form must be hours:minutes:seconds, e.g. "01:30:00" gives 1, 30 and 0;
                    // fewer than three parts or a non-numeric part throws.
                    if (duration.contains(":")) {
                        String[] parts = duration.split(":");
                        hours = Integer.valueOf(parts[0]);
                        minutes = Integer.valueOf(parts[1]);
                        seconds = Integer.valueOf(parts[2]);
                    } else {
                        String[] parts = duration.split("");
                        for (int i = 0; i < parts.length; i += 2) {
                            String part = parts[i];
                            int time = Integer.valueOf(part);
                            String type = parts[i + 1].toLowerCase().substring(0, 1);
                            if (type.equals("")) {
                                hours = time;
                            } else if (type.equals("")) {
                                minutes = time;
                            } else if (type.equals("")) {
                                seconds = time;
                            }
                        }
                    }

                    final int[] timeValues = new int[]{hours, minutes, seconds};

                    // Total seconds: 01:30:00 gives 3600 + 1800 + 0 = 5400.
                    final int duration2 = (timeValues[0]*60*60)+(timeValues[1]*60)+(timeValues[2]);
                    final String subject = host.testMode;

                    // Study mode may start with a zero or negative total; every other mode needs a
                    // positive one.
                    if (duration2 <= 0 && !"Study".equals(subject)) {
                        AppUtils.showMessage(host.requireContext(), "Invalid time. Time must be greater than 0.", "Start Test");
                    } else {
                        final AlertDialog progressDialog = AppUtils.createLoadingDialog(host.requireContext());
                        // The loading dialog is handed to the callback built with code 2, so it
                        // holds the dialog just created.
                        TaskRunner.run(new StartTestTask(host, quizList, duration2, subject, attemptInfo), new TaskCallback(host, progressDialog, (byte) 2));
                    }
                }
            } break;
        }
    }
}
