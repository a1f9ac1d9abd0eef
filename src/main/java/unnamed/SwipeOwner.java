package unnamed;

import java.util.function.Consumer;

/** Owns a swipe gesture: told -1 for a swipe to the right and 1 for a swipe to the left. */
public class SwipeOwner {
    public Consumer<Integer> swipeConsumer;
}
