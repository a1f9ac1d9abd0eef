/*
 * Row type for `score_table`, plus static helpers that build, save and compare best scores.
 * `recordExamScores` makes one row per subject and a `__ALL__` total row, all tagged `Exam
 * Practice`. It saves them through `TaskRunner` and hands the total row to the callback task.
 * `getOrCreateScore` blocks on a find and, when nothing is found, an insert. `saveIfBetter` runs
 * that on its own thread and updates the stored row only when `isBetterThan` accepts the new one.
 */
package com.qualera.db;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AttemptState;
import unnamed.ResultCallback2;
import unnamed.SubjectResult;
import unnamed.TaskCallback;
import unnamed.TaskRunner;
import unnamed.TaskSupplier;
import unnamed.TimeoutTask;
import unnamed.TutorChatSaver;
import unnamed.TypedResultConsumer;

public class ScoreTable {

    public long id;
    public String tag;
    public String subject;
    public double score;
    public double percent;
    public int time;
    @SerializedName("update_date")
    public long updateDate; //seconds

    public ScoreTable() {
    }
   static public void recordExamScores(AttemptState state, ResultCallback2 callback){
        List<ScoreTable> scores = new ArrayList<>();
        for(int i = 0, n =state.subjectOrder.size(); i < n; ++i){
            String subject = (String) state.subjectOrder.get(i);
            // Every subject in the list needs an entry in subjectStats, otherwise ss is null
            // here.
            SubjectResult ss = (SubjectResult) state.subjectStats.get(subject);
            // The row is added to the list before its fields are set; the list holds the same
            // object, so the later assignments still reach it.
            ScoreTable score = new ScoreTable();
            scores.add(score);

            score.subject = subject;
            score.score = ss.totalMark;
            // The float cast drops precision, e.g. 7/9 is kept as 0.7777778; an answerMark of 0 gives
            // NaN or Infinity.
            score.percent = (float) (score.score/ss.answerMark);
            score.time = ss.totalTime;
            score.tag = "Exam Practice";
        }
       // The total row is appended last and also given to `TimeoutTask`, so the callback task gets
       // the overall result rather than a subject row.
       ScoreTable score = new ScoreTable();
        score.subject = "__ALL__";
        score.score = state.totalMark;
        // Unlike the per-subject rows this stays a double; an answerMark of 0 gives NaN or Infinity.
        score.percent = score.score/state.answerMark;
        score.time = state.totalTime;
        score.tag = "Exam Practice";
        scores.add(score);
        TimeoutTask endcall = new TimeoutTask(callback, score,(byte)16);
        TaskRunner.execute(
                new TutorChatSaver(scores,(byte)2),
                new TaskCallback(endcall,(byte)12));
    }



    static public void removeScore(String tag, String subject, ResultCallback2 callback){
        TaskSupplier task = new TaskSupplier(tag,
                subject,(byte)2);
        TypedResultConsumer cb = new TypedResultConsumer(callback,(byte)2);

        TaskRunner.submit(task,  cb);
    }

    /**
     * Both DAO calls go through `performBlocking`, so this method blocks the calling thread until
     * the database answers.
     */
    static public ScoreTable getOrCreateScore(String tag, String subject) {
        AppDB db = AppDB.getDatabase();
        ScoreTable score = ((ScoreDao_Impl) db.getScoreDao()).findScore(tag, subject);
        if (score == null) {
            score = new ScoreTable();
            score.tag = tag;
            score.subject = subject;
            score.score = 0;
            score.time = 0;
            score.percent = 0;
            // `updateDate` is in whole seconds, e.g. 1,700,000,123,456 ms becomes 1,700,000,123.
            score.updateDate = System.currentTimeMillis() / 1000L;
            // `insertScore` returns a `Long` that is unboxed into the `long` id, so a null return
            // would throw `NullPointerException` here.
            score.id = ((ScoreDao_Impl) db.getScoreDao()).insertScore(score);
        }
        return score;
    }

    static public void saveIfBetter(ScoreTable newTable) {
        // Each call gets its own one-thread executor. `shutdown` below still lets the queued task
        // run, then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ScoreTable score = getOrCreateScore(newTable.tag, newTable.subject);
            // Only score, percent and time are copied. The stored row keeps its id, tag and
            // subject, so the update hits the same row.
            if (newTable.isBetterThan(score)) {
                score.score = newTable.score;
                score.percent = newTable.percent;
                score.time = newTable.time;
                score.updateDate = System.currentTimeMillis() / 1000L;
                ((ScoreDao_Impl) AppDB.getDatabase().getScoreDao()).updateScore(score);
            }
        });
        executor.shutdown();
    }
    public final boolean isBetterThan(ScoreTable other){
        // A new score of 0 never replaces anything.
        if (score ==0) return false;
        // A stored row with score 0 and time 0, such as one just created by `getOrCreateScore`,
        // loses to any nonzero score.
        if (other.score==0 && other.time ==0) return true;
        boolean better = (score > other.score);
        // Equal scores are decided by time: new 8 in 40 against stored 8 in 55 is better, while 8
        // in 60 is not.
        if( score == other.score && time < other.time){
            better = true;
        }
        return better;
    }
}
