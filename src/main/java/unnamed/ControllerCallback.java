package unnamed;

/**
 * Re-evaluates the note when a row's slider moves: the slider's value, kept in the shared variable
 * values, goes into every row and the plotted rows are drawn again.
 */
public final class ControllerCallback implements SliderChangeListener {
    public final DrawController controller;
    public final byte kind;

    public ControllerCallback(DrawController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onSliderChanged(MathInputController input) {
        if (input == null) {
            return;
        }
        controller.onInputChanged(input);
    }
}
