package unnamed;

/** The shared value that ObjectFactory makes for type any other type; no caller reads more of it than the instance. */
public final class Codec2 extends SharedPair {
}
