/*
 * Click handler for an AppContext screen, with the action chosen by kind. Kind 0 sends the
 * message. Kind 1 starts platform speech recognition and routes its result to a TaskDispatcher.
 * Any other kind opens the attach popup menu next to the attach button.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.gallatec.examsprep.bece.R;

public final class ActionClickListener2 implements View.OnClickListener {
   public final AppContext owner;
   public final byte kind;

   public ActionClickListener2(AppContext owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      final byte kind = this.kind;
      final AppContext app = this.owner;
      switch(kind) {
         case 0:
            app.sendMessage();
            break;
         case 1:
            // Stops any ongoing speech output before listening, so the two do not overlap.
            ActivationResponse.getInstance().stopSpeaking();
            BaseActivity2 activity = app.context;
            TaskDispatcher dispatcher = new TaskDispatcher(app, activity, (byte)16);
            // Registered under the same request code passed to startActivityForResult, so the
            // returned result reaches this dispatcher.
            activity.resultCallbacks.put(1915, dispatcher);
            Intent speechRecognitionIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            speechRecognitionIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            speechRecognitionIntent.putExtra("android.speech.extra.PROMPT", "Speak Now");
            // Sets 2000 ms as the silence length after which input may be treated as complete.
            speechRecognitionIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 2000);
            activity.startActivityForResult(speechRecognitionIntent, 1915);
            break;
         default:
            final ReportViewBuilder builder = app.settingsPanel;
            final View attachButton = app.attachButton;
            // The callback is set before the menu is shown, so a menu choice can reach it.
            builder.callback = new ChoiceCallback(this, (byte)20);
            final PopupMenu popup = new PopupMenu(attachButton.getContext(), attachButton);
            popup.getMenuInflater().inflate(R.menu.attach_menu, popup.getMenu());
            // The listener gets the builder and the anchor button to act on the item that is
            // picked.
            popup.setOnMenuItemClickListener(new NoteMenuItemListener(builder, attachButton, (byte) 0));
            popup.show();
      }

   }
}
