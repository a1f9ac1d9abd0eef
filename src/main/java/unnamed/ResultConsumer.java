package unnamed;

/** Told to show the whole content fitted to the view. */
public interface ResultConsumer {
    void fitToScreen();
}
