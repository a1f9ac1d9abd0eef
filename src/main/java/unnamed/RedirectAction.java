package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.util.Log;

/** A dialog button that, when clicked, redirects (e.g. starts a resolution) and closes the dialog. */
public abstract class RedirectAction implements DialogInterface.OnClickListener {
    public abstract void redirect();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            redirect();
        } catch (ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent.", e);
        } finally {
            dialog.dismiss();
        }
    }
}
