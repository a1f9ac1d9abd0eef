/*
 * Consumer whose behavior is fixed by the constructor used. Kind 0 forwards the incoming
 * AnalysisResult, with the stored DownloadRequest's callback and path, to
 * DownloadQueue.cancelDownload. Kind 1 closes a progress dialog, runs a follow-up only on success
 * and then shows the activation result's message.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;

import java.util.function.Consumer;

public final class ImportResultConsumer implements Consumer {
    /**
     * 0 from the download constructor, 1 from the dialog constructor; owner, payload and the
     * accepted object are cast according to it, so a mismatched object throws ClassCastException.
     */
    public final byte kind;
    public final Object owner;
    public final Object payload;
    public final Context context;
    public ImportResultConsumer(AlertDialog progressDialog, Runnable setLearningMaterialHere2, Context context) {
        this.kind = 1;
        this.owner = progressDialog;
        this.payload = setLearningMaterialHere2;
        this.context = context;
    }
    public ImportResultConsumer(Context context, DownloadRequest downloadItem, String path) {
        this.kind = 0;
        this.context = context;
        this.owner = downloadItem;
        this.payload = path;
    }

    @Override
    public final void accept(Object o) {
        byte kind = this.kind;
        Context context = this.context;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                DownloadRequest downloadItem = (DownloadRequest) owner;
                String path = (String) payload;
                AnalysisResult file = (AnalysisResult) o;
                DownloadQueue.cancelDownload(context, file, downloadItem.callback, path);
            } break;
            default: {
                AlertDialog progressDialogHandle = (AlertDialog) owner;
                Runnable setLearningMaterialHere2 = (Runnable) payload;
                ActivationResponse result = (ActivationResponse) o;
                // The dialog is dismissed before anything else, and the message appears whether or
                // not the import succeeded.
                progressDialogHandle.dismiss();
                if (result.success) {
                    setLearningMaterialHere2.run();
                }
                String message = result.getMessage();
                AppUtils.showMessage(context, message, "Import Missing Materials");
            } break;
        }
    }
}
