package unnamed;

import java.util.ArrayList;

/** One group of inset callbacks of an InsetsDispatcher. */
public final class InsetsListenerGroup {
    public final ArrayList callbacks = new ArrayList();
}
