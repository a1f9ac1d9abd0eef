package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Runs the one-time setup steps registered with it, the first time initialize is called. */
public final class Initializer {
    public static final Initializer instance = new Initializer();

    private final List<Runnable> steps = new ArrayList<>();
    private boolean initialized;

    private Initializer() {
    }

    /** Adds a setup step; after initialization it runs at once. */
    public synchronized void add(Runnable step) {
        if (initialized) {
            step.run();
        } else {
            steps.add(step);
        }
    }

    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (Runnable step : steps) {
            step.run();
        }
        steps.clear();
    }
}
