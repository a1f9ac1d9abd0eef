/*
 * A dialog button handler whose action is picked by the kind byte fixed at construction, with
 * target, data and extra holding whatever that kind needs and cast only inside onClick. Kind 0
 * opens a classroom, kind 1 turns a multi-choice selection into a comma-joined label saved on the
 * user record, kinds 5 and 6 clear the notification or result table on the serial executor, and
 * any other kind scales an image and uploads it with a typed message. A wrong object in a slot
 * fails with a ClassCastException at click time, not when the listener is built.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvotro.nicev.WrappedInputBox;
import com.qualera.db.AppDB;
import com.qualera.db.NotifyDao_Impl;
import com.qualera.db.ResultDao_Impl;
import com.qualera.db.UserTable;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final byte kind;
   public final Object target;
   public final Object data;
   public final Object extra;

   /**
    * Builds a kind 1 listener; checked must have at least as many entries as items, since onClick
    * indexes it by item position.
    */
   public DialogClickListener(ArrayList items, boolean[] checked, TextView label) {
      this.kind = 1;
      this.data = items;
      this.extra = checked;
      this.target = label;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
	   // The which argument is ignored, so every button this listener is attached to does the same
	   // thing.
	   switch (this.kind) {
	      case 0:
	         // Kind 0 needs a HostHolder target and two strings, passed on in data-then-extra
	         // order.
	         ClassroomHelper.openClassroom((Context)((HostHolder)this.target).host.context, (String)this.data, (String)this.extra);
	         break;
	      case 1:
	         ArrayList items = (ArrayList)this.data;
	         ArrayList selected = new ArrayList();

	         // Item order is kept: for items [Math, Art, Bio] with checks [true, false, true], the
	         // label and subjectCombo get Math and Bio joined with a comma separator.
	         for(int i = 0; i < items.size(); ++i) {
	            if (((boolean[])this.extra)[i]) {
	               selected.add((String)items.get(i));
	            }
	         }

	         String joined = CollectionUtils.join(",", selected);
	         ((TextView)this.target).setText(joined);
	         UserTable.getInstance().subjectCombo = joined;
	         break;
	      case 5:
	         // The rows go in the background; the table's observer then shows the empty list.
	         TaskRunner.serialExecutor.execute(() -> ((NotifyDao_Impl) AppDB.getDatabase().getNotifyDao()).deleteAll());
	         break;
	      case 6:
	         // Works like kind 5 but on the result table; the lambda runs later, so the click
	         // returns before the rows are gone.
	         TaskRunner.serialExecutor.execute(() -> ((ResultDao_Impl) AppDB.getDatabase().getResultDao()).deleteAll());
	         break;
	      // Any kind not handled above lands here and needs an AppContext target, a
	      // WrappedInputBox in data whose input box is an EditText, and a Bitmap in extra.
	      default:
	         Bitmap image = (Bitmap)this.extra;
	         AppContext context = ((AppContext)this.target);
	         String message = (((EditText)((WrappedInputBox)this.data).getInputBox())).getText().toString();
	         // An empty message stops the upload: only an error dialog is shown and nothing is
	         // sent.
	         if (message.length() == 0) {
	            AppUtils.showDialog(context.context, "You failed to add a message.", "Upload File", "", null, "Close");
	         } else {
	            // Scale down so the longer side is at most 512 pixels.
	            if (image.getWidth() > 512 || image.getHeight() > 512) {
	               int w = image.getWidth();
	               int h = image.getHeight();
	               // For example, 2048x1024 gives aspect 2.0 and a 512x256 result, and 1000x2000
	               // gives 0.5 and 256x512. A square goes to the else branch and becomes 512x512.
	               // The int casts truncate, so the short side can lose a pixel.
	               float aspect = ((float)w) / h;
	               int fw, fh;
	               if (w > h) {
	                  fw = 512;
	                  fh = (int)(512 / aspect);
	               } else {
	                  fw = (int)(512 * aspect);
	                  fh = 512;
	               }
	               // Drawing through source and destination rectangles stretches the whole image
	               // into the new fw by fh bitmap; the original bitmap is not drawn on.
	               Bitmap scaled = Bitmap.createBitmap(fw, fh, Bitmap.Config.ARGB_8888);
	               Canvas canvas = new Canvas(scaled);
	               canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()),
	                                 new Rect(0, 0, fw, fh), null);
	               image = scaled;
	            }

	            String encoded = Checks2.encodeImage(image, false);
	            BillingRequest request = new BillingRequest((byte)7);
	            AlertDialog dialog = AppUtils.createDialog(context.context);

	            // The callback gets this listener, the dialog, the possibly scaled image and the
	            // message, so it can act once the reply arrives.
	            DataSeries callback = new DataSeries(this, dialog, image, message);

	            PreferenceStore prefs = PreferenceStore.getInstance();
	            String email = UserTable.getInstance().email;
	            String authKey = prefs.getString("lecture_set_auth");
	            SharedPreferences sp = (SharedPreferences)prefs.prefs;
	            sp.getString("lecture_set_model", "OPENAI-LOW");
	            // Both token entries are removed from preferences before each upload request is
	            // sent.
	            prefs.remove("lecture_set_free_tok");
	            prefs.remove("lecture_set_paid_tok");
	            sp.getInt("lecture_set_max_context", 16);

	            HashMap params = new HashMap();
	            params.put("media", encoded);
	            params.put("extension", ".png");
	            params.put("auth_key", authKey);

	            request.send("chat_media", params, callback);
	         }
	         break;
	   }
   }

   /** Kinds 5 and 6 delete every notification or every result; they need no target. */
   public DialogClickListener(byte kind) {
      this.kind = kind;
      this.target = null;
      this.data = null;
      this.extra = null;
   }

   public DialogClickListener(Object target, Object data, Object extra, byte kind) {
      this.kind = kind;
      this.target = target;
      this.data = data;
      this.extra = extra;
   }
}
