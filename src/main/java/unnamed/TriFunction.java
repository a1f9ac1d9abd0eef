package unnamed;

public interface TriFunction extends TimelineBase2 {
    Object apply(Object first, Object second, Object third);
}
