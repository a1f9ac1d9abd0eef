package unnamed;

/** Told when the handwriting of a math input row changes. */
public interface InputChangeListener {
    void onInputChanged(MathInputController controller);
}
