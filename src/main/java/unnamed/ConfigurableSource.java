/*
 * Interface that extends TimelineBase2 and declares no methods of its own.
 */
package unnamed;

public interface ConfigurableSource extends TimelineBase2 {
}
