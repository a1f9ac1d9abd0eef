/*
 * Declares a prepared statement that binds parameters by index, steps through result rows and
 * reads columns by index; being AutoCloseable, it can be closed by try-with-resources.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable {
    boolean step();

    int getColumnCount();

    void reset();

    void bindLong(int i, long j);

    void bindText(int i, String str);

    void bindNull(int i);

    boolean isNull(int i);

    long getLong(int i);

    /**
     * Reads column 0 as a long: any nonzero value is true and zero is false.
     */
    default boolean isTrue() {
        return getLong(0) != 0;
    }

    double getDouble(int i);

    String getString(int i);

    void bindDouble(int i, double d);

    void clearBindings();

    String getColumnName(int i);
}
