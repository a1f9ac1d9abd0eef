package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/** Hands window insets to groups of listeners; remembers the last insets so only changes are passed on. */
public final class InsetsDispatcher {
    public final ArrayList listeners = new ArrayList();
    public Insets lastInsets;
    public Insets lastIgnoringInsets;
}
