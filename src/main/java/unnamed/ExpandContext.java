package unnamed;
public final class ExpandContext {
}
