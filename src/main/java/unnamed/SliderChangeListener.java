package unnamed;

/** Told when a note slider moves, so the row it belongs to is evaluated again. */
public interface SliderChangeListener {
    void onSliderChanged(MathInputController controller);
}
