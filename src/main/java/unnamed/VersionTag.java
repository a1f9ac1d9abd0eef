/*
 * Orders version tags by major number, then by minor number; name and label never affect ordering.
 * For example, 2.5 against 2.3 gives 2, and 3.0 against 2.9 gives 1.
 */
package unnamed;

public final class VersionTag implements Comparable {

    public final int major;
    public final int minor;
    public final String name;
    public final String label;

    public VersionTag(String name, int major, int minor, String label) {
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.label = label;
    }

    @Override
    public final int compareTo(Object o) {
        VersionTag other = (VersionTag) o;
        int i = this.major - other.major;

        return i == 0 ? this.minor - other.minor : i;
    }
}
