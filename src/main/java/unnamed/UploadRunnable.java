package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.UserTable;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Background half of DbRecord.uploadUserData (kind 1): gathers what the guardian portal receives
 * into the record's map (secondary), which UserDataUploader then sends.
 */
public final class UploadRunnable implements Supplier {
    public final DbRecord record;
    public final byte kind;

    public UploadRunnable(DbRecord record, byte kind) {
        this.record = record;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Map data = (Map) record.secondary;
        data.put("guardian_codes", record.primary);
        data.put("subjects", record.tertiary);
        data.put("profile", UserTable.getInstance());
        data.put("results", AppDB.getDatabase().getResultDao().getAll());
        return data;
    }
}
