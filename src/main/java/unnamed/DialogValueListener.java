/*
 * Handles the OK click of a dialog that edits one bound of a NoteSlider. It parses the trimmed
 * input and applies it only if the bound stays on the right side of the other one.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

public final class DialogValueListener implements DialogInterface.OnClickListener {
   public final EditText input;
   public final NoteSlider owner;
   public final boolean isMinimum;

   public DialogValueListener(NoteSlider noteslider, EditText editText, boolean minimum) {
      this.owner = noteslider;
      this.input = editText;
      this.isMinimum = minimum;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String text = this.input.getText().toString().trim();

      double newVal;
      try {
         newVal = Double.parseDouble(text);
      } catch (Exception e) {
         // Input that is not a number closes the dialog and leaves everything unchanged.
         return;
      }

      NoteSlider slider = this.owner;
      boolean minimum = this.isMinimum;

      try {
         // Example: with maxBound 10, entering 12 as the minimum is rejected and entering 4 is
         // accepted. Equal values are rejected too.
         if (minimum && newVal < slider.maxBound) {
            slider.minBound = newVal;
            slider.minLabel.setText(MathParser.formatNumber(5, newVal));
         } else if (!minimum && newVal > slider.minBound) {
            slider.maxBound = newVal;
            slider.maxLabel.setText(MathParser.formatNumber(5, newVal));
         }

         // Runs even when the value was rejected. Any failure here is ignored.
         slider.updateValue(true);
      } catch (Exception e) {
      }

   }
}
