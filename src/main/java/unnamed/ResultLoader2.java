package unnamed;

/** Receives the loaded question attempts of one result (TimeoutTask kind 14). */
public interface ResultLoader2 extends ResultCallback2 {
}
