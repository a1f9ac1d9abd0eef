/*
 * Records the current time in seconds in preferences, then serializes a profile record's data to
 * JSON and posts it as user_data to upload_user_data through a BillingRequest. An UploadCallback
 * receives the force flag and context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;

public final class UserDataUploader
implements Runnable, java.util.function.Consumer {

    public final DbRecord userProfile;
    public final boolean forceUpload;
    public final Context context;

    public UserDataUploader(DbRecord dbRecord, boolean isRegister,
    Context context) {
        super();
        this.userProfile = dbRecord;
        this.forceUpload = isRegister;
        this.context = context;
    }

    /** Runs once the user data is gathered (TaskRunner, UploadRunnable). */
    @Override
    public final void accept(Object data) {
        run();
    }

    @Override
    public final void run() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        long epoch_time = System.currentTimeMillis() / 1000L;
        SharedPreferences.Editor editor = preferenceStore.editor;
        // The timestamp is committed synchronously before the upload starts, so it is saved even
        // if the upload fails; for example 1234567 ms is stored as 1234.
        editor.putLong("__guardian_update_last_date__", epoch_time);
        editor.commit();
        UserDataUploadListener upload_cb = new UserDataUploadListener(this.forceUpload, this.context);
        BillingRequest billingRequest = new BillingRequest((byte)7);
        String json_data = new Gson().toJson(this.userProfile.secondary);
        HashMap<String, String> request_data = new HashMap<>();
        request_data.put("user_data", json_data);
        billingRequest.send(
            "upload_user_data",
            request_data,
            upload_cb
        );
    }
}
