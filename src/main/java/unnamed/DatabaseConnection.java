package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;

/** An open SQLite database as the database helpers hand it around; closing it closes the database. */
public final class DatabaseConnection implements Closeable {
    public final SQLiteDatabase database;

    public DatabaseConnection(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void close() throws IOException {
        database.close();
    }

    @Override
    public String toString() {
        return database.getPath();
    }
}
