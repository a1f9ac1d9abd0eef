package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.BookmarkDao_Impl;
import com.qualera.db.ResultDao_Impl;

import java.util.List;
import java.util.function.Supplier;

/** Deletes rows by id on a worker thread: kind 0 bookmarks, kind 1 saved results; gives the ids back. */
public final class ListQuery implements Supplier {
    public final List ids;
    public final byte kind;

    public ListQuery(List ids, byte kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        AppDB db = AppDB.getDatabase();
        if (kind == 0) {
            ((BookmarkDao_Impl) db.getBookmarkDao()).deleteByIds(ids);
        } else {
            ((ResultDao_Impl) db.getResultDao()).deleteByIds(ids);
        }
        return ids;
    }
}
