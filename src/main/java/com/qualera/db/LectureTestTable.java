/*
 * Holds one material's test results, with Gson names that match the lecture_test_table columns.
 * fetchByMaterialCode looks up the row on a background task and passes it to a callback.
 */
package com.qualera.db;

import com.google.gson.annotations.SerializedName;

import unnamed.DeferredAction;
import unnamed.DispatchHolder;
import unnamed.BackgroundTask;

public class LectureTestTable {
    @SerializedName("material_code")
    public String materialCode;

    @SerializedName("first_score")
    public int firstScore = 0;

    @SerializedName("best_score")
    public int bestScore = 0;

    @SerializedName("attempt_count")
    public int attemptCount = 0;

    @SerializedName("best_attempt_number")
    public int bestAttemptNumber = 0;

    /**
     * Defaults to empty rather than null, so the DAO binds text unless a caller sets the field to
     * null.
     */
    @SerializedName("first_result")
    public String firstResult = "";

    @SerializedName("best_result")
    public String bestResult = "";

    @SerializedName("first_time_spent")
    public int firstTimeSpent = 0;

    @SerializedName("best_time_spent")
    public int bestTimeSpent = 0;

    @SerializedName("first_date")
    public long firstDate = 0;

    @SerializedName("best_date")
    public long bestDate = 0;

    @SerializedName("last_date")
    public long lastDate = 0;

    @SerializedName("entry_date")
    public long entryDate = 0;

    public long id;

    public static void fetchByMaterialCode(String materialCode, DeferredAction doneEvent)
    {
        // A one-slot array lets doInBackground pass its result to onComplete, because the
        // anonymous class can capture only effectively final locals.
        LectureTestTable[] tmpHandler = new LectureTestTable[1];
        new DispatchHolder(new BackgroundTask()
        {
            @Override
            public void doInBackground()
            {
                tmpHandler[0] = ((LectureTestDao_Impl) AppDB.getDatabase().getLectureTestDao()).getByMaterialCode(materialCode);
            }

            @Override
            public void onComplete()
            {
                // Delivers whatever the slot holds, which stays null if the query never assigned
                // it; a null doneEvent skips delivery.
                if (doneEvent != null) doneEvent.onResult(tmpHandler[0]);
            }

            @Override
            public void onPrepare() {}
        }, (byte) 5).startBackgroundTask();
    }
}
