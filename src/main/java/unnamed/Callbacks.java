/*
 * apply takes the open SQLiteDatabase as its argument and returns an ArrayList built row by row
 * from a cursor that is closed even on failure; fail never returns.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

/**
 * Work run inside an event-store transaction, chosen by kind: kind 9 lists the transport targets
 * that have events waiting. The static fail reports a state no branch expects.
 */
public final class Callbacks implements java.util.function.Function {
    public final byte kind;

    public Callbacks(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            // Case 9 falls into default, so every kind runs this same query.
            case 9:
            default: {
                SQLiteDatabase db = (SQLiteDatabase) value;
                ArrayList<JobDescriptor> targets = new ArrayList<>();
                // The join keeps only contexts with at least one event, and distinct lists a
                // context with many events just once.
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    while (cursor.moveToNext()) {
                        String extras = cursor.getString(3);
                        // Column 3 holds Base64 text; a null column gives null bytes without
                        // decoding, and the column 2 integer maps through PriorityCodes.
                        targets.add(new JobDescriptor(cursor.getString(1), extras == null ? null : Base64.decode(extras, Base64.DEFAULT),
                                PriorityCodes.fromInt(cursor.getInt(2))));
                    }
                } finally {
                    cursor.close();
                }
                return targets;
            }
        }
    }

    public static void fail(Object state, String message) {
        // The message comes first and the state's string form is appended, so fail(3, "bad ")
        // throws "bad 3".
        throw new IllegalStateException(message.concat(String.valueOf(state)));
    }
}
