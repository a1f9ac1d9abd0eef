package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.gallatec.examsprep.bece.R;
import com.gallatec.qualera.ProfileActivity;
import com.qualera.db.UserTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The profile screen's buttons: kind 0 saves the profile (and the chosen photo under filesDir)
 * and sends it to the server; kind 1 opens the camera or gallery to choose a photo.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final byte kind;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                UserTable user = UserTable.getInstance();
                // The form writes into the user record as it is typed; an incomplete record is
                // not saved.
                if (!user.isProfileComplete()) {
                    ListShuffler.showMessage(activity, "Incomplete Registration", "Profile");
                    return;
                }
                Bitmap photo = activity.profileBitmap;
                if (photo != null) {
                    String fileName = activity.getString(R.string.photo_file_name);
                    try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), fileName))) {
                        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        user.photo = fileName;
                    } catch (IOException e) {
                        ListShuffler.showMessage(activity, "The photo could not be saved.", "Profile");
                    }
                }
                UserTable.saveTable(user);
                new BillingRequest((byte) 7).send(null);
                ListShuffler.showMessage(activity, "Your profile has been saved.", "Profile");
                return;
            }
            default:
                activity.pictureChooser.openCamera((ResultCallback2) activity.pictureChooser.callback);
                return;
        }
    }
}
