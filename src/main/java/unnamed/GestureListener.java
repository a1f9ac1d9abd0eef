package unnamed;

/** Receives a touch the gesture handler held back until no pointer was down. */
public interface GestureListener {
    void dispatchTouch(float x, float y);
}
