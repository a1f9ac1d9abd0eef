package unnamed;

import androidx.fragment.app.Fragment;

/** Work done on behalf of a fragment; the fragment is what the result is delivered to. */
public final class FragmentTask {
    public final Fragment fragment;

    public FragmentTask(Fragment fragment) {
        this.fragment = fragment;
    }
}
