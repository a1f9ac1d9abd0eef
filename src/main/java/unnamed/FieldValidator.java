package unnamed;

/** Checks the text of a form field. */
public abstract class FieldValidator {
    public abstract boolean validate(String value);
}
