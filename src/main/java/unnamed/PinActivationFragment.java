/*
 * Builds the PIN activation form in code as one vertical layout: a hint, a single-line PIN field
 * that asks the keyboard for capitals, a phone-number field and a Proceed button. The button's
 * ButtonClickListener2 receives both fields and the button itself, and no field value is read
 * here.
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
 * The activation tab for a PIN: the PIN and phone number go to the server's pin_activation
 * (ButtonClickListener2 kind 0), or by SMS when offline.
 */
public final class PinActivationFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Converts 16dp to pixels with the screen density; density 2.0 gives 32px, and density
        // 1.33 gives 21.28, which the cast truncates to 21.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(requireContext());
        hint.setText("Enter the PIN you bought and your phone number.");
        layout.addView(hint);

        EditText pinInput = new EditText(requireContext());
        pinInput.setHint("PIN");
        pinInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        pinInput.setSingleLine(true);
        layout.addView(pinInput);

        EditText phoneInput = new EditText(requireContext());
        phoneInput.setHint("Phone Number");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setSingleLine(true);
        layout.addView(phoneInput);

        Button activate = new Button(requireContext());
        activate.setText("Proceed");
        activate.setOnClickListener(new ButtonClickListener2(pinInput, phoneInput, activate));
        layout.addView(activate);
        // The layout is returned unattached, because the fragment framework adds the returned view
        // to container itself.
        return layout;
    }
}
