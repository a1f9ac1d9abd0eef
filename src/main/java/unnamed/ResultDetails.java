/*
 * Holds the five fields of a logged billing result, which ResultDetailsBuilder hands out. Edits go
 * through static setters that take the target object as their first argument. copy lets the
 * builder start a fresh object once one has been built, so later edits do not change it.
 */
package unnamed;

/** Details of a billing result as logged: response code, debug message, sub-code, module code, description. */
public final class ResultDetails {
    public int responseCode;
    public String debugMessage = "";
    public int subCode;
    public int moduleCode;
    public String description = "";

    public static ResultDetailsBuilder newBuilder() {
        return new ResultDetailsBuilder();
    }

    public static void setResponseCode(ResultDetails details, int value) {
        details.responseCode = value;
    }

    public static void setDebugMessage(ResultDetails details, String value) {
        // getClass() throws NullPointerException on a null value before the field is touched, so
        // debugMessage never becomes null.
        value.getClass();
        details.debugMessage = value;
    }

    public static void setSubCode(ResultDetails details, int value) {
        details.subCode = value;
    }

    public static void setModuleCode(ResultDetails details, int value) {
        details.moduleCode = value;
    }

    public static void setDescription(ResultDetails details, String value) {
        // Same null guard: a null description throws and leaves the old text.
        value.getClass();
        details.description = value;
    }

    /**
     * Copies field by field; Java strings are immutable, so sharing them between the two copies is
     * enough.
     */
    final ResultDetails copy() {
        ResultDetails copy = new ResultDetails();
        copy.responseCode = responseCode;
        copy.debugMessage = debugMessage;
        copy.subCode = subCode;
        copy.moduleCode = moduleCode;
        copy.description = description;
        return copy;
    }
}
