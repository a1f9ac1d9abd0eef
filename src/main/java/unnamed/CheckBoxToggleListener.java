/*
 * Click listener that copies a checkbox's checked state into one of two flags on a
 * SubjectSelectFragment. The mode byte picks the flag: mode 0 sets shuffleQuestions, and any other
 * mode sets shuffleOptions.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckBoxToggleListener implements View.OnClickListener {
   public final byte mode;
   public final SubjectSelectFragment owner;
   public final CheckBox checkBox;

   public CheckBoxToggleListener(SubjectSelectFragment owner, CheckBox checkBox, byte mode) {
      this.mode = mode;
      this.owner = owner;
      this.checkBox = checkBox;
   }

   @Override
   public final void onClick(View view) {
      byte mode = this.mode;
      CompoundButton box = this.checkBox;
      SubjectSelectFragment owner = this.owner;
      switch (mode) {
         case 0:
            // The flag is overwritten with the box's current state rather than toggled, so it
            // stays in step with the box over repeated clicks.
            owner.shuffleQuestions = box.isChecked();
            break;
         // Every mode other than 0 writes shuffleOptions, so an unknown mode still updates a flag.
         default:
            owner.shuffleOptions = box.isChecked();
      }
   }
}
