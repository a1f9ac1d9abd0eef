/*
 * An immutable call-site record; toString joins its parts as class.method:line, so ("Foo", "bar",
 * 42) prints "Foo.bar:42".
 */
package unnamed;

/** Where a log statement is: class, method and line. */
public final class CallerInfo {
    public final String className;
    public final String methodName;
    public final int lineNumber;

    public CallerInfo(String className, String methodName, int lineNumber) {
        this.className = className;
        this.methodName = methodName;
        this.lineNumber = lineNumber;
    }

    public final String getClassName() {
        return className;
    }

    @Override
    public final String toString() {
        return className + "." + methodName + ":" + lineNumber;
    }
}
