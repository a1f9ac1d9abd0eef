/*
 * Plain record for one row of `round_table`. It also has helpers that queue a save on
 * `TaskRunner`, parse the `subjects` JSON, and test the submit time.
 */
package com.qualera.db;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.TaskRunner;
import unnamed.TutorChatSaver;
import unnamed.TypeCheckConsumer;

public class RoundTable {
    public long id;
    public long resultId;
    public int round;
    public double totalScore;
    public int totalTimeSpent;
    public double totalMark;
    public String subjects = ""; // JSON array, read by getSubjectList()
    public boolean started;
    public long entryDate;
    public long submitDate;
    public boolean posted;

    /**
     * Both flags are already false by default; this sets them again explicitly.
     */
    public RoundTable() {
        started = posted = false;
    }
    /**
     * Wraps the single round in a one-element list, because the saver task is given a list.
     */
    static public void saveRoundAsync( RoundTable r){
        List<RoundTable> ylist = new ArrayList<>();
        ylist.add(r);
        TaskRunner.execute(new TutorChatSaver(ylist,(byte)1),
                new TypeCheckConsumer((byte)3));
    }
    public final List<String> getSubjectList(){
        Gson gson = new Gson();
        List<String> stringList  = new ArrayList<String>();
        // `stringList.getClass()` is `ArrayList`, so Gson builds a raw `ArrayList` and the cast is
        // unchecked.
        return (List<String>) gson.fromJson(subjects, stringList.getClass());
    }
    public final boolean isSubmitted(){
        // Any `submitDate` above 10 counts as submitted, so the default of 0 means not submitted.
        return submitDate > 10;
    }
}
