/*
 * Builds its activation form in code: a vertical column with the product key as selectable text, a
 * single-line input, and a button whose click listener is handed the input field.
 */
package unnamed;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The activation tab for a key: shows the product key and checks the activation key typed in
 * (ClickDispatchListener kind 0x17); a wrong key is refused with a message.
 */
public final class KeyActivationFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Converts 16 dp to pixels with the screen density, e.g. 32 px at density 2.0, and the
        // cast truncates any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView productKey = new TextView(requireContext());
        productKey.setText("Product Key: " + AppConfig.productKey);
        productKey.setTextIsSelectable(true);
        layout.addView(productKey);

        EditText keyInput = new EditText(requireContext());
        keyInput.setHint("Activation Key");
        // The caps flag only asks the keyboard for capitals and does not block lower-case input.
        keyInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        keyInput.setSingleLine(true);
        layout.addView(keyInput);

        Button activate = new Button(requireContext());
        activate.setText("Activate");
        // The listener gets the EditText itself rather than its text, so it reads whatever has
        // been typed at click time.
        activate.setOnClickListener(new ClickDispatchListener(keyInput, (byte) 0x17));
        layout.addView(activate);
        return layout;
    }
}
