package unnamed;

import java.util.ArrayList;

/**
 * Rules for a text input: what an entry is called, the separator between entries when several
 * are allowed, the patterns each entry must match and the filters applied to the text.
 */
public final class InputRules {
    public final String name;
    public String separator;
    public boolean allowMultiple;
    public final ArrayList patterns = new ArrayList();
    public final ArrayList filters = new ArrayList();

    public InputRules(String name) {
        this.name = name;
    }
}
