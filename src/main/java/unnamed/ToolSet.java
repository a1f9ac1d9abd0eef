package unnamed;

import java.util.ArrayList;

/** The tools offered to the tutor model (ConfigEntry items) and the handler that runs the calls it asks for. */
public final class ToolSet {
    public final byte kind;
    public final boolean parallel;
    public ArrayList tools;
    public ToolHandler handler;

    public ToolSet(byte kind, boolean parallel) {
        this.kind = kind;
        this.parallel = parallel;
    }
}
