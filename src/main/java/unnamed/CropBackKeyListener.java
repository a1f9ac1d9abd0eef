/*
 * Key listener for the crop screen's dialog: releasing the back key sets a cancelled result and
 * finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.canhub.cropper.CropImageActivity;

public final class CropBackKeyListener implements DialogInterface.OnKeyListener {
   public final CropImageActivity activity;

   public CropBackKeyListener(CropImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
         CropImageActivity activity = this.activity;
         activity.setResultCancel();
         activity.finish();
      }

      // Returns true for every key, so the dialog consumes all key events, including the back key
      // press-down.
      return true;
   }
}
