package unnamed;

import java.util.concurrent.TimeUnit;

/** Runs work on its thread until disposed; each scheduled piece of work can be disposed itself. */
public abstract class Scheduler implements Disposable {
    public abstract Disposable schedule(Runnable command, TimeUnit timeUnit);
}
