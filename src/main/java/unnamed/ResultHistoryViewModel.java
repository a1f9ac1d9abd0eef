package unnamed;

import androidx.lifecycle.LiveData;

import com.qualera.db.AppDB;
import com.qualera.db.ResultDao_Impl;

/**
 * The result history's model: the saved results, kept up to date with result_table.
 */
public class ResultHistoryViewModel extends BaseSettingsHolder {
    public final LiveData results;

    public ResultHistoryViewModel() {
        AppDB db = AppDB.getDatabase();
        this.results = ((ResultDao_Impl) db.getResultDao()).observeAll();
    }
}
