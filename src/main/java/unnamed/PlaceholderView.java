/*
 * Declares no members of its own, so it behaves exactly like CollectionUtils.
 */
package unnamed;

public final class PlaceholderView extends CollectionUtils {
}
