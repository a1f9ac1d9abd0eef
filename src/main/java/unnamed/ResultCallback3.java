/*
 * A callback that receives one ExportActivityHolder as its result.
 */
package unnamed;

public interface ResultCallback3 {

    void onResult(final ExportActivityHolder import_export_dialog_holder);
}
