package unnamed;

/** Told of taps, presses, double taps and drags on a view, in view coordinates. */
public interface TapListener {
    void onTap(float x, float y);

    void onPress(float x, float y);

    void onDoubleTap(float x, float y);

    void onDrag(float dx, float dy);
}
