/*
 * Both buttons dismiss the dialog and finish the host activity. Kind 0 first starts ProActActivity
 * from the fragment's host context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.gallatec.qualera.ProActActivity;

/**
 * Buttons of the map game's activation prompt: 0 opens activation, 1 closes the game.
 */
public final class MapGameDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final MapGameFragment fragment;

    public MapGameDialogListener(MapGameFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any kind other than 0 only closes the game.
        if (kind == 0) {
            fragment.startActivity(new Intent(fragment.getHostContext(), ProActActivity.class));
        }
        // finish comes after startActivity, so with kind 0 the activation screen has already been
        // requested when the game closes.
        fragment.requireActivity().finish();
    }
}
