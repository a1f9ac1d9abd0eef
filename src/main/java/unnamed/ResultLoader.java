/*
 * A Supplier that looks up one stored result by its id on each get call, running on the calling
 * thread.
 */
package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.ResultDao_Impl;

import java.util.function.Supplier;

public final class ResultLoader implements Supplier {
    public final long resultId;

    public ResultLoader(long resultId) {
        this.resultId = resultId;
    }

    @Override
    public final Object get() {
        return ((ResultDao_Impl) AppDB.getDatabase().getResultDao()).getById(this.resultId);
    }
}
