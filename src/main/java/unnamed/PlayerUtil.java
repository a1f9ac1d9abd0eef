package unnamed;

// SKELETON-H04
public class PlayerUtil {
}
