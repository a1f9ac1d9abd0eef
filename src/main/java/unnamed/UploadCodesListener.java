package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.List;

/**
 * Upload button of the guardian codes dialog: checks the codes against the rules, keeps them as
 * the record's guardian data (also in preferences) and uploads the user data with them.
 */
public final class UploadCodesListener implements DialogInterface.OnClickListener {
    public final DbRecord record;
    public final EditText editText;
    public final InputRules rules;
    public final Context context;

    public UploadCodesListener(DbRecord record, EditText editText, InputRules rules, Context context) {
        this.record = record;
        this.editText = editText;
        this.rules = rules;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = editText.getText().toString();
        String error = ValidatingWatcher.validate(text, rules);
        if (error != null) {
            AppUtils.showMessage(context, error, "Upload Results To Guardian Portal");
            return;
        }
        List<String> codes = ValidatingWatcher.entries(text, rules);
        record.primary = codes;
        PreferenceStore.getInstance().putString("__guardian_data__", new Gson().toJson(codes));
        record.uploadUserData(context, false);
    }
}
