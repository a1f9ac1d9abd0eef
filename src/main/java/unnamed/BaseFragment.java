package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The app's fragment base: a support fragment whose view-created step takes only the view. */
public abstract class BaseFragment extends Fragment {

    /** Told the fragment's result when it is released; none by default. */
    public ChoiceCallback callback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
    }

    public final Context getHostContext() {
        return getContext();
    }

    /** The host context; throws when the fragment is not attached. */
    public final Context requireHostContext() {
        return requireContext();
    }

    public final FragmentActivity getHostActivity() {
        return getActivity();
    }
}
