package unnamed;

/** Something whose content starts at a current offset. */
public interface OffsetSource {
    long offset();
}
