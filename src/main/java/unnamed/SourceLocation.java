package unnamed;

/** Where a call was made: package, class and function; EMPTY when it is not known. */
public final class SourceLocation {
    public static final SourceLocation EMPTY = new SourceLocation("", "", "");

    private final String packageName;
    private final String className;
    private final String functionName;

    public SourceLocation(String packageName, String className, String functionName) {
        this.packageName = packageName;
        this.className = className;
        this.functionName = functionName;
    }

    public final String packageName() {
        return packageName;
    }

    public final String className() {
        return className;
    }

    public final String functionName() {
        return functionName;
    }
}
