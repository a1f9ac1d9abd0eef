package unnamed;

/** A screen that closes its message sheet when the sheet's action runs. */
public interface Saveable {
    void save();
}
