package unnamed;

import java.util.List;

/** Marks the named map regions again once the map has updated (kind 0 an item, 1 a group). */
public final class HighlightRunnable implements Runnable {
    public final MapGameFragment fragment;
    public final List names;
    public final byte kind;

    public HighlightRunnable(MapGameFragment fragment, List names, byte kind) {
        this.fragment = fragment;
        this.names = names;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.highlight("#F57C00", names);
    }
}
