package unnamed;

import android.content.Intent;
import android.view.View;

import com.gallatec.qualera.ProfileActivity;
import com.gallatec.qualera.StartActivity;

/**
 * Clicks on the start screen's tutor button (kind 0), the drawer's edit-profile link (kind 1) and
 * the drawer's profile photo (kind 2).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final byte kind;
    public final StartActivity activity;

    public ViewClickListener(StartActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppUtils2.openAiTutor(activity);
                break;
            default:
                // The photo and the edit link both lead to the profile, where the photo is set.
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
        }
    }
}
