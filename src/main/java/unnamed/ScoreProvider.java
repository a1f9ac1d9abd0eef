/*
 * Adds no members to DataSource; it only gives the type another name.
 */
package unnamed;

public interface ScoreProvider extends DataSource {
}
