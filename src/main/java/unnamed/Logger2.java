/*
 * Adds nothing to LogEvent; implementing it only gives the type a second name.
 */
package unnamed;

public interface Logger2 extends LogEvent {
}
