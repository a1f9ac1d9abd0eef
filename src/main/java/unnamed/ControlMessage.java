/*
 * An immutable pair of a control code and a URL, implementing ControlItem, whose toString renders
 * both fields.
 */
package unnamed;

public final class ControlMessage
implements ControlItem {

    public final int controlCode;

    public final String url;

    public ControlMessage(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return StringFormatter.finish(
            new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="),
            this.url,
            ")"
        );
    }
}
