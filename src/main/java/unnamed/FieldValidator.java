package unnamed;

/** Checks the text of a form field. */
public abstract class FieldValidator {
    /** The field's name, used in the error message. */
    public String label = "";
    /** Why the last checked text failed; empty after a pass. */
    public String errorMessage = "";

    public abstract boolean validate(String value);
}
