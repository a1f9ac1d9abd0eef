package unnamed;

/**
 * A shape model that can answer for a view state, with a changed corner size, or as itself.
 */
public interface ShapeProvider {
    ms1 a(float cornerSize);

    ms1 b(int[] state);

    ms1 c();

    boolean d();
}
