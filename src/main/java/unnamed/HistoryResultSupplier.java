/*
 * Delays building a report until get is called, then builds it from the query and the items the
 * activity's result adapter holds at that moment. Type 0 calls buildSeasonReport; every other type
 * calls buildTopicReport.
 */
package unnamed;

import com.gallatec.qualera.ResultHistoryActivity;

import java.util.function.Supplier;

public final class HistoryResultSupplier implements Supplier {
    public final byte type;
    public final ResultHistoryActivity activity;
    public final String query;


    public HistoryResultSupplier(ResultHistoryActivity resultHistoryActivity, String query, byte type) {
        this.type = type;
        this.activity = resultHistoryActivity;
        this.query = query;
    }


    @Override // java.util.function.Supplier
    public final Object get() {
        byte type = this.type;
        String query = this.query;
        ResultHistoryActivity resultHistoryActivity = this.activity;
        switch (type) {
            case 0:
                return ImageEncoder.buildSeasonReport(query, resultHistoryActivity.resultAdapter.items);
            default:
                return ImageEncoder.buildTopicReport(query, resultHistoryActivity.resultAdapter.items);
        }
    }
}
