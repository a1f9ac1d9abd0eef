package unnamed;

import com.gallatec.qualera.ProfileActivity;

/** Shows a chosen profile photo on its profile screen (ChoiceCallback kind 14). */
public final class ProfileImageHandler {
    public final ProfileActivity activity;

    public ProfileImageHandler(ProfileActivity activity) {
        this.activity = activity;
    }
}
