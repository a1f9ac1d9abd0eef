package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Measurement preferences: whether the app last went to the background.
 */
public final class Prefs {
    public final AtomicBoolean backgroundFlag = new AtomicBoolean();
}
