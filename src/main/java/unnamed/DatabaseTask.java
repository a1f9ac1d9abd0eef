package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.NotifyDao_Impl;
import com.qualera.db.ResultDao_Impl;
import com.qualera.db.ResultTable;
import com.qualera.db.UserDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class DatabaseTask implements Supplier {
	public final byte op;
	public final ArrayList items;

	public DatabaseTask(ArrayList items, byte op) {
		this.op = op;
		this.items = items;
	}

	/**
	 * Op 0 inserts notify rows and returns the insert result, op 1 updates them and returns null,
	 * op 4 saves user rows, and any other op inserts result rows.
	 */
	@Override
	public final Object get() {
		byte op = this.op;
		ArrayList items = this.items;
		switch (op) {
			case 0:
				return ((NotifyDao_Impl) AppDB.getDatabase().getNotifyDao()).insertAll(items);
			case 1:
				((NotifyDao_Impl) AppDB.getDatabase().getNotifyDao()).updateAll(items);
				return null;
			case 4:
				// Op 4 writes the edited user rows back over the stored ones.
				((UserDao_Impl) AppDB.getDatabase().getUserDao()).insertUsers(items);
				return null;
			default:
				// Ids are copied by position, so the returned list must follow the order of items;
				// a shorter result leaves the trailing rows unchanged.
				List result = ((ResultDao_Impl) AppDB.getDatabase().getResultDao()).insertResults(items);
				// Copy the generated row ids back onto the inserted rows.
				for (int i = 0; i < result.size(); i++) {
					((ResultTable) items.get(i)).id = (Long) result.get(i);
				}
				return result;
		}
	}
}
