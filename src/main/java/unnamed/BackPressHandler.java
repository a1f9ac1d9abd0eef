package unnamed;

/**
 * Takes over a back press for a BackPressCallback of type 2.
 */
public interface BackPressHandler {
    void onBackPressed(BackPressCallback callback);
}
