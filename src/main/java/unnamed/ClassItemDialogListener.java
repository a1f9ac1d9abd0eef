/*
 * Handles a pick in a list dialog of subject names. The picked index selects a name, which is
 * looked up through the activity's selected classroom subject; action 0 imports materials for that
 * subject and any other action exports them. names must follow the dialog's item order.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallatec.qualera.ClassroomActivity;

import java.util.ArrayList;

public final class ClassItemDialogListener implements DialogInterface.OnClickListener {

   public final byte action;
   public final ClassroomActivity activity;
   public final ArrayList names;

   public ClassItemDialogListener(ClassroomActivity activity, ArrayList names, byte action) {
      this.action = action;
      this.activity = activity;
      this.names = names;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      byte action = this.action;
      ArrayList names = this.names;
      ClassroomActivity activity = this.activity;
      switch(action) {
      case 0:
         ClassroomHelper.importMaterials(activity.selectedSubject.classroomSubject.findSubject((String)names.get(which)), activity, new ClassroomCallback((byte) 3));
         break;
      default:
         ClassroomHelper.exportMaterials(activity.selectedSubject.classroomSubject.findSubject((String)names.get(which)), activity);
      }

   }
}
