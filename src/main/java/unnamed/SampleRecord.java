/*
 * Plain data holder for a name, row and column counts, and lower and upper bounds.
 */
package unnamed;

public final class SampleRecord {
    public String name;
    public int rowCount;
    public int columnCount;
    public double lowerBound;
    public double upperBound;
}
