package unnamed;

/** A repeated field of a message: a random-access list that can be copied into a larger, modifiable one. */
public interface MessageList extends ResizableList {
}
