/*
 * Loads result rows from the app database on each call to get, choosing the query by a flag fixed
 * at construction.
 */
package unnamed;

import com.qualera.db.AppDB;

import java.util.function.Supplier;

public final class ResultSupplier implements Supplier<Object> {
    public final boolean latestOnly;
    public ResultSupplier(boolean latestOnly){
        this.latestOnly = latestOnly;
    }
    @Override
    public Object get() {
        AppDB database = AppDB.getDatabase();
        // True selects getAll and false selects getAllWithDetails.
        if(latestOnly){
            return database.getResultDao().getAll();
        } else{
            return database.getResultDao().getAllWithDetails();
        }
    }

}
