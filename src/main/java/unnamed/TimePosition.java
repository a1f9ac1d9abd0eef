/*
 * Immutable pair of timeUs and position with value equality, where ZERO holds both as 0.
 */
package unnamed;

public final class TimePosition {

    public static final TimePosition ZERO = new TimePosition(0L, 0L);

    public final long position;
    public final long timeUs;

    /**
     * Arguments come in the order timeUs then position, the reverse of the field declarations.
     */
    public TimePosition(final long timeUs, final long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimePosition.class != obj.getClass()) {
            return false;
        }

        final TimePosition timePosition = (TimePosition)obj;
        return this.timeUs == timePosition.timeUs && this.position == timePosition.position;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits, so values that differ only above bit 31 share a
        // hash. For example, timeUs 1 and position 2 give 1 * 31 + 2 = 33.
        return (int)this.timeUs * 31 + (int)this.position;
    }

    @Override
    public final String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }

}
