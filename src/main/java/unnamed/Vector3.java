/*
 * A mutable holder of three double coordinates, each starting at zero.
 */
package unnamed;

public final class Vector3 {
    public double xCoord;
    public double yCoord;
    public double zCoord;
}
