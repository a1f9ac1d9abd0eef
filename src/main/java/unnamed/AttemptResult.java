package unnamed;

import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One exam attempt in progress or restored from its save file: the question set of each subject
 * (sets, keyed by subject name, in the order of subjects), the subject on screen, the time given
 * and used, and whether it was submitted. Lecture tests also carry a status (PASS, FAIL or
 * PENDING) and the pass mark.
 */
public final class AttemptResult {
    public String examName = "";
    public String mode = "";
    public String code = "";
    public String userName = "";
    public String candidateName = "";
    public String paperPath = "";
    public String currentSubject = "";
    public String status = "";
    public String currentFormat = "";
    public boolean done;
    public boolean submitted;
    public boolean showSolutions;
    public boolean tutorMode;
    public int date;
    public int totalTime;
    public int usedTime;
    public int progress;
    public int passMark;
    public int attemptedCount;
    public Object summary;
    public ArrayList<String> subjects = new ArrayList<>();
    public LinkedHashMap<String, QuestionSet> sets = new LinkedHashMap<>();
    public List<String> formats = new ArrayList<>();

    public AttemptResult() {
    }

    public AttemptResult(List questionSets, int totalTime, String mode, String examName) {
        this(questionSets, totalTime, mode, examName, 0);
    }

    public AttemptResult(List questionSets, int totalTime, String mode, String examName, int usedTime) {
        this.totalTime = totalTime;
        this.usedTime = usedTime;
        this.mode = mode == null ? "" : mode;
        this.examName = examName == null ? "" : examName;
        this.date = (int) (System.currentTimeMillis() / 1000);
        this.code = Long.toString(System.currentTimeMillis(), 36);
        UserTable user = UserTable.getInstance();
        if (user != null && user.name != null) {
            this.userName = user.name;
        }
        for (Object o : questionSets) {
            QuestionSet set = (QuestionSet) o;
            if (!sets.containsKey(set.subject)) {
                subjects.add(set.subject);
            }
            sets.put(set.subject, set);
        }
        if (!subjects.isEmpty()) {
            currentSubject = subjects.get(0);
        }
        attemptedCount = countAttempted();
    }

    public QuestionSet currentSet() {
        return sets.get(currentSubject);
    }

    /** "n of m" for the question on screen in the current subject (the quiz puts "Question " before it). */
    public String questionLabel() {
        QuestionSet set = currentSet();
        if (set == null || set.questions == null || set.questions.isEmpty()) {
            return "";
        }
        return (set.currentIndex + 1) + " of " + set.questions.size();
    }

    public boolean isReviewMode() {
        return "Study".equalsIgnoreCase(mode);
    }

    /** A result exists once the attempt is submitted; a review has none of its own. */
    public boolean canShowResult() {
        return submitted && !isReviewMode();
    }

    /** Counts the answered questions over all subjects. */
    public int countAttempted() {
        int count = 0;
        for (QuestionSet set : sets.values()) {
            if (set.questions == null) {
                continue;
            }
            for (Object q : set.questions) {
                if (((Question) q).isAnswered()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Submits the attempt: totals are recomputed, it counts as submitted, and a practice shows its solutions. */
    public void submit() {
        for (QuestionSet set : sets.values()) {
            if (set.questions != null) {
                set.recalculate();
            }
        }
        attemptedCount = countAttempted();
        showSolutions = "Practice".equalsIgnoreCase(mode);
        submitted = true;
    }

    /** Closes an attempt restored as done: submitted, and not to be recorded again. */
    public void finish() {
        submit();
        done = true;
    }

    /** Closed by finish, or restored as done. */
    public boolean isCompleted() {
        return done;
    }

    public boolean isPending() {
        return "PENDING".equalsIgnoreCase(status);
    }

    public boolean isFailed() {
        return "FAIL".equalsIgnoreCase(status);
    }

    /** Passed with the pass mark reached. */
    public boolean isCleared() {
        return "PASS".equalsIgnoreCase(status) && progress >= passMark;
    }
}
