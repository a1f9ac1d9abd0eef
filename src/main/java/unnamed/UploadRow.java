package unnamed;

/** A queued upload row: its id and the time stamp stored with it. */
public final class UploadRow {
    public final long rowId;
    public final long rowData;

    public UploadRow(long rowId, long rowData) {
        this.rowId = rowId;
        this.rowData = rowData;
    }
}
