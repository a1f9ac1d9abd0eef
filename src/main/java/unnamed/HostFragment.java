package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** A fragment that can receive the result of an activity it started. */
public class HostFragment extends Fragment {
    public void deliverActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
