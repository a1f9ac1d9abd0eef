/*
 * Row type for `usage_table`, with a static `recordUsage` helper that counts how often a key is
 * used. It finds the row for the key, or inserts one when none exists. It then raises the count,
 * stamps the time in seconds and writes the row back, all on one shared background thread.
 */
package com.qualera.db;

import com.google.gson.annotations.SerializedName;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UsageTable {
    public long id;
    public String key;
    public int count;
    @SerializedName("last_date")
    public long lastDate;

    public UsageTable() {

    }

    /**
     * All `recordUsage` tasks share this one thread, so they run one at a time in submission
     * order. A find-then-insert for one key is therefore never interleaved with another call.
     */
    private static final ExecutorService USAGE_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Runs on a shared single-thread executor, since the DAO calls block.
     */
    static public void recordUsage(String key){
        USAGE_EXECUTOR.execute(() -> {
            AppDB db = AppDB.getDatabase();
            UsageTable score = ((UsageDao_Impl) db.getUsageDao()).findUsage(key);
            // A missing key is inserted with count 1 and still goes through the increment and
            // update below. The first call for a key therefore leaves count 2, and each later call
            // adds 1.
            if (score == null) {
                score = new UsageTable();
                score.key = key;
                score.count = 1;
                score.lastDate = System.currentTimeMillis()/1000L;
                score.id = ((UsageDao_Impl) db.getUsageDao()).insertUsage(score);
            }
            ++score.count;
            score.lastDate = System.currentTimeMillis()/1000L;
            ((UsageDao_Impl) AppDB.getDatabase().getUsageDao()).updateUsage(score);

        });
    }
}
