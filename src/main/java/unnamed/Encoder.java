/*
 * Gives IoBiConsumer a separate type name and adds no members.
 */
package unnamed;

public interface Encoder extends IoBiConsumer {
	
}
