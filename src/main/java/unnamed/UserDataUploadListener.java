package unnamed;

import android.content.Context;

/**
 * The server's reply to a user data upload: the shared loading dialog closes, and unless the
 * upload was silent the reply's message is shown.
 */
public final class UserDataUploadListener implements BillingListener {
    public final boolean silent;
    public final Context context;

    public UserDataUploadListener(boolean silent, Context context) {
        this.silent = silent;
        this.context = context;
    }

    @Override
    public final void onResponse(ActivationResponse response) {
        if (AppUtils.loadingDialog != null) {
            AppUtils.loadingDialog.dismiss();
            AppUtils.loadingDialog = null;
        }
        if (!silent) {
            AppUtils.showSimpleAlert(context, (String) response.message, "Upload User Data");
        }
    }
}
