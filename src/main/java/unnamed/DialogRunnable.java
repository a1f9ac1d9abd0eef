/*
 * Runnable that does one of several jobs, chosen by kind. Kind 0 only clears the enabled flag.
 * Kinds 1 and 2 inflate a progress-bar TouchCancelDialog on the owner's activity, store it in the
 * owner, and show it, cancelable by the enabled flag. Any other kind, such as the 3 set by the
 * CollectionHolder constructor, writes the default data-collection value to a controller, logs any
 * mismatch, and calls update on the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ProActActivity;

import java.util.Objects;

public final class DialogRunnable implements Runnable {
   public boolean enabled;
   public final Object target;
   public final byte kind;

   public DialogRunnable(AspectRatioFrameLayout target) {
      this.kind = 0;
      this.target = target;
   }

   public DialogRunnable(CollectionHolder holder, boolean enabled) {
      this.kind = 3;
      this.enabled = enabled;
      Objects.requireNonNull(holder);
      this.target = holder;
   }

   @Override
   public final void run() {
      byte b = this.kind;
      Object obj = this.target;
      // This local is always false. It is only the fallback in the warning check below.
      boolean enabled = false;
      switch(b) {
         case 0: {
            this.enabled = false;
            int ignored = AspectRatioFrameLayout.RESIZE_MODE_FIT;
            break;
         }
         case 1: {
            ActionStarter starter = (ActionStarter)obj;
            ProActActivity activity = (ProActActivity)starter.activity;
            View view = LayoutInflater.from(activity).inflate(R.layout.progress_bar_layout, null, false);
            TouchCancelDialog dialog = new TouchCancelDialog(activity);
            // The dialog is stored in the owner before it is shown, so the owner keeps a reference
            // to it.
            starter.dialog = dialog;
            dialog.setContentView(view);
            ((TouchCancelDialog)starter.dialog).setCancelable(this.enabled);
            ((TouchCancelDialog)starter.dialog).show();
            break;
         }
         case 2: {
            ActionSaver saver = (ActionSaver)obj;
            BaseActivity2 activity = (BaseActivity2)saver.transforms;
            View view = LayoutInflater.from(activity).inflate(R.layout.progress_bar_layout, null, false);
            TouchCancelDialog dialog = new TouchCancelDialog(activity);
            // Same pattern as above, but the dialog is kept in the saver's inverseTransforms
            // field.
            saver.inverseTransforms = dialog;
            dialog.setContentView(view);
            ((TouchCancelDialog)saver.inverseTransforms).setCancelable(this.enabled);
            ((TouchCancelDialog)saver.inverseTransforms).show();
            break;
         }
         default: {
            CollectionHolder holder = (CollectionHolder)obj;
            DataCollectionController controller = holder.controller;
            // Captured before the default changes, so it can be compared afterwards.
            boolean prevCollecting = controller.isCollectionEnabled();
            // A null default counts as false.
            boolean curVal = controller.defaultCollection != null && controller.defaultCollection;
            boolean value = this.enabled;
            controller.defaultCollection = value;
            // Setting the value it already had only produces a debug log line.
            if (curVal == value) {
               AppLogger logger = controller.log;
               DataCollectionController.ensureReady(logger);
               logger.details.log(value, "Default data collection state already set to");
            }

            // The default was just set to a non-null value, so the right side reduces to value.
            // Warns when the effective state did not change or does not match it. Example: prev
            // true and value false gives no warning if the state is now false.
            if (controller.isCollectionEnabled() == prevCollecting || controller.isCollectionEnabled() != (controller.defaultCollection != null && controller.defaultCollection ? true : enabled)) {
               AppLogger logger = controller.log;
               DataCollectionController.ensureReady(logger);
               logger.warning.log("Default data collection is different than actual status", value, prevCollecting);
            }

            holder.update();
            break;
         }
      }

   }

   /**
    * General constructor used by kinds 1 and 2, where target is an ActionStarter or an
    * ActionSaver.
    */
   public DialogRunnable(byte kind, Object target, boolean enabled) {
      this.kind = kind;
      this.target = target;
      this.enabled = enabled;
   }
}
