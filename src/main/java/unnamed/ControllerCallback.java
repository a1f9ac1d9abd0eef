package unnamed;

/**
 * Re-evaluates a note row when one of its sliders moves: the shared variable values go into the
 * row and its result is shown again.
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
        input.setVariables(controller.values);
        input.updateDisplay(true);
    }
}
