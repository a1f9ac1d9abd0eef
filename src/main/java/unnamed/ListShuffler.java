package unnamed;

public final class ListShuffler {
}
