package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/** A shared mutual-exclusion lock. */
public final class Lock extends ReentrantLock {
}
