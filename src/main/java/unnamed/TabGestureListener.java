package unnamed;

/**
 * Touches on a tab strip: a tap, a press and its release, and a sideways scroll by a distance.
 */
public interface TabGestureListener {
    void onTap(float x, float y);

    void onPress(float x, float y);

    void onScroll(float dx, float dy);

    void onRelease();
}
