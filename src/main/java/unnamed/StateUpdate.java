package unnamed;

/** One state change reported to a StateListener's onUpdate; no caller reads anything of it yet. */
public final class StateUpdate {
}
