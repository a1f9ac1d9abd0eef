package unnamed;

/** Told when an observed value changes, with the old and the new value. */
public interface ChangeListener {
    void onChanged(Object oldValue, Object newValue);
}
