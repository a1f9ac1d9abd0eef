package unnamed;
public final class Term {
}
