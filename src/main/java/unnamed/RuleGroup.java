package unnamed;

import java.util.ArrayList;

/** An "or" rule of a programme requirement: its number and the subjects any one of which meets it. */
public final class RuleGroup {
    public int number;
    public ArrayList options = new ArrayList();
}
