package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.zenvotro.nicev.RoundButton;
import com.zenvotro.nicev.WrappedInputBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the body of a form dialog: rows of labelled input boxes, spinners, radio groups, check
 * boxes, labels and headers laid out in a wrapping flexbox, where weight is the share of the row
 * a view takes and newRow starts it on a new row. Named views give their values in getValues.
 */
public class DialogBuilder {
    public final Context context;
    public final FlexboxLayout container;
    public final View rootView;
    public final LinkedHashMap<String, WrappedInputBox> inputBoxes = new LinkedHashMap<>();
    public final LinkedHashMap<String, View> fields = new LinkedHashMap<>();
    /** The scroll view that holds the form (rootView), as the settings sheet shows it. */
    public ScrollView dialog;
    /** The weights of the views in the row being filled. */
    private float rowWeight;

    public int headerColor;
    public int foregroundColor;
    public int secondaryTextColor;
    public int accentColor;
    public int focusColor;
    public int unfocusColor;
    public int errorColor;

    public DialogBuilder(Context context) {
        this.context = context;
        WrappedInputBox defaults = new WrappedInputBox(context);
        this.focusColor = defaults.focusColor;
        this.unfocusColor = defaults.unfocusColor;
        this.errorColor = defaults.errorColor;
        TextView probe = new TextView(context);
        this.foregroundColor = probe.getCurrentTextColor();
        this.secondaryTextColor = probe.getCurrentTextColor();
        this.headerColor = probe.getCurrentTextColor();
        this.accentColor = defaults.focusColor;
        this.container = new FlexboxLayout(context);
        this.container.setFlexWrap(FlexWrap.WRAP);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        this.container.setPadding(padding, padding / 2, padding, padding / 2);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(this.container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.rootView = scroll;
        this.dialog = scroll;
    }

    /** Layout params that keep the view's own height, or wrap its content. */
    public final FlexboxLayout.LayoutParams paramsFor(View view) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        int height = current != null ? current.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FlexboxLayout.LayoutParams(0, height);
    }

    public final void addChild(View view, float weight, boolean newRow, ViewGroup.LayoutParams params) {
        FlexboxLayout.LayoutParams flex = params instanceof FlexboxLayout.LayoutParams
                ? (FlexboxLayout.LayoutParams) params : new FlexboxLayout.LayoutParams(params);
        // A view starts a new row when asked, or when its weight no longer fits the current row.
        boolean wrap = newRow || rowWeight + weight > 1f;
        rowWeight = (wrap ? 0f : rowWeight) + weight;
        flex.setWrapBefore(wrap);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        flex.setMargins(margin, margin, margin, margin);
        // The margins come out of the row share, so two halves still fit one row: each view
        // starts at no width and takes its weight's share of what the row has left.
        flex.setFlexGrow(weight);
        container.addView(view, flex);
    }

    public final void addView(View view, float weight, boolean newRow, String name) {
        addChild(view, weight, newRow, paramsFor(view));
        if (name != null && name.length() > 0) {
            fields.put(name, view);
        }
    }

    private WrappedInputBox wrap(String label, float weight, int height, View input, boolean newRow, String name) {
        WrappedInputBox box = new WrappedInputBox(context);
        box.setText(label);
        box.setFocusColor(focusColor);
        box.setUnfocusColor(unfocusColor);
        box.setErrorColor(errorColor);
        box.addView(input, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addChild(box, weight, newRow, paramsFor(box));
        String key = name != null && name.length() > 0 ? name : label;
        inputBoxes.put(key, box);
        if (name != null && name.length() > 0) {
            fields.put(name, input);
        }
        return box;
    }

    /** A text input holding value. */
    public final WrappedInputBox addInputBox(String label, float weight, int height, String value, boolean newRow, String name) {
        EditText input = new EditText(context);
        input.setBackground(null);
        input.setText(value);
        input.setTextColor(foregroundColor);
        return wrap(label, weight, height, input, newRow, name);
    }

    /** A read-only row showing value under its label. */
    public final WrappedInputBox addRow(String label, float weight, int height, String value, boolean newRow, String name) {
        TextView text = new TextView(context);
        text.setText(value);
        text.setTextColor(secondaryTextColor);
        return wrap(label, weight, height, text, newRow, name);
    }

    /** A drop-down of items with selected chosen when it is one of them. */
    public final WrappedInputBox addSpinner(String label, float weight, int height, List items, String selected, boolean newRow, String name, AdapterView.OnItemSelectedListener listener) {
        Spinner spinner = new Spinner(context);
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, new ArrayList(items));
        spinner.setAdapter(adapter);
        int index = items.indexOf(selected);
        if (index >= 0) {
            spinner.setSelection(index);
        }
        if (listener != null) {
            spinner.setOnItemSelectedListener(listener);
        }
        return wrap(label, weight, height, spinner, newRow, name);
    }

    public final WrappedInputBox addSpinner(String label, float weight, int height, String[] items, String selected, boolean newRow, String name, AdapterView.OnItemSelectedListener listener) {
        return addSpinner(label, weight, height, Arrays.asList(items), selected, newRow, name, listener);
    }

    public final WrappedInputBox addRadioGroup(String label, float weight, int height, String[] items, String selected, boolean newRow, String name, RadioGroup.OnCheckedChangeListener listener) {
        RadioGroup group = new RadioGroup(context);
        for (String item : items) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(item);
            button.setTextColor(foregroundColor);
            group.addView(button);
            if (item.equals(selected)) {
                group.check(button.getId());
            }
        }
        if (listener != null) {
            group.setOnCheckedChangeListener(listener);
        }
        return wrap(label, weight, height, group, newRow, name);
    }

    public final TextView addLabel(String text, String name) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(foregroundColor);
        addView(label, 1f, true, name);
        return label;
    }

    public final TextView addHeader(String text, String name) {
        TextView header = new TextView(context);
        header.setText(text);
        header.setTextColor(headerColor);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        header.setTextSize(16);
        addView(header, 1f, true, name);
        return header;
    }

    public final CheckBox addCheckBox(String label, String name, boolean checked) {
        CheckBox box = new CheckBox(context);
        box.setText(label);
        box.setTextColor(foregroundColor);
        box.setChecked(checked);
        addView(box, 1f, true, name);
        return box;
    }

    /** Puts a button into the form, taking weight of its row. */
    public final void styleButton(RoundButton button, float weight, boolean newRow) {
        addChild(button, weight, newRow, paramsFor(button));
    }

    /** The value of each named field: text, the selected item or choice, or "true"/"false". */
    public final HashMap<String, String> getValues() {
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<String, View> entry : fields.entrySet()) {
            View view = entry.getValue();
            String value;
            if (view instanceof CheckBox) {
                value = Boolean.toString(((CheckBox) view).isChecked());
            } else if (view instanceof Spinner) {
                Object item = ((Spinner) view).getSelectedItem();
                value = item == null ? "" : item.toString();
            } else if (view instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) view;
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                value = checked instanceof RadioButton ? ((RadioButton) checked).getText().toString() : "";
            } else if (view instanceof TextView) {
                value = ((TextView) view).getText().toString();
            } else {
                continue;
            }
            values.put(entry.getKey(), value);
        }
        return values;
    }
}
