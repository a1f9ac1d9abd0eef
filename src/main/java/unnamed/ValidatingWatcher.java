package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenvotro.nicev.WrappedInputBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks an input box against its rules as the user types: the text is split at the separator
 * (when several entries are allowed), each entry is cleaned by the filters and must match every
 * pattern. The first failure is shown as the box's error feedback.
 */
public final class ValidatingWatcher implements TextWatcher {
    public final EditText editText;
    public final InputRules rules;
    public final WrappedInputBox box;

    public ValidatingWatcher(EditText editText, InputRules rules, WrappedInputBox box) {
        this.editText = editText;
        this.rules = rules;
        this.box = box;
    }

    /** The cleaned, non-empty entries of the text. */
    public static List<String> entries(String text, InputRules rules) {
        ArrayList<String> entries = new ArrayList<>();
        String[] parts = rules.allowMultiple && rules.separator != null
                ? text.split(java.util.regex.Pattern.quote(rules.separator), -1) : new String[]{text};
        for (String part : parts) {
            String entry = part;
            for (Object filter : rules.filters) {
                entry = ((TextFilter) filter).apply(entry);
            }
            if (!entry.isEmpty()) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** The message for the first entry that breaks a pattern, or null when all entries pass. */
    public static String validate(String text, InputRules rules) {
        for (String entry : entries(text, rules)) {
            for (Object rule : rules.patterns) {
                PatternRule patternRule = (PatternRule) rule;
                if (!patternRule.matches(entry)) {
                    return patternRule.message != null ? patternRule.message : "Invalid " + rules.name + ": " + entry;
                }
            }
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String error = validate(s.toString(), rules);
        box.setInputError(error != null);
        box.setFeedbackText(error != null ? error : "");
    }
}
