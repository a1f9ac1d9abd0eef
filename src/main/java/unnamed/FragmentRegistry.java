package unnamed;

import java.util.ArrayDeque;

/**
 * Fragment bookkeeping: the store of fragments, and the activity launches and permission requests
 * waiting for a result.
 */
public final class FragmentRegistry {
    public final ArrayDeque<LaunchedRequest> pendingLaunches = new ArrayDeque<>();
    public final ArrayDeque<LaunchedRequest> pendingPermissionRequests = new ArrayDeque<>();
    public final FragmentTransitionImpl store = new FragmentTransitionImpl();
}
