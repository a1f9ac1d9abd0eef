package unnamed;

/** Base type of the sources of course data; it declares nothing the code uses. */
public interface BaseSource {
}
