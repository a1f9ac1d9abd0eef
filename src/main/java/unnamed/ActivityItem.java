/*
 * Mutable data holder with label texts, a float min/max range, precision, a nullable enabled flag
 * and a format.
 */
package unnamed;

public final class ActivityItem {

    public String label;
    public String description;
    public String unit;
    public float minValue;
    public float maxValue;
    public int precision;
    public Boolean enabled;

    public String format;
}
