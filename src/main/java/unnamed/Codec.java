package unnamed;

/** The shared value that ObjectFactory makes for type 2; no caller reads more of it than the instance. */
public final class Codec extends SharedPair {
}
