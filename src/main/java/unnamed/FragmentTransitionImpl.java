package unnamed;

import java.util.HashMap;

/** The fragments of a manager, found by their unique "who" id. */
public final class FragmentTransitionImpl {
    public final HashMap<String, HostFragment> active = new HashMap<>();

    public HostFragment findByWho(String who) {
        return active.get(who);
    }
}
