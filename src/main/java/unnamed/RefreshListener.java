package unnamed;

/** Told to redraw its view with the current fill colour. */
public interface RefreshListener {
    void refreshFillView();
}
