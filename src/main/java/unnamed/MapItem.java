package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * One place on a game map: its name, colour, 1-based index, unique attributes and quick facts.
 */
public final class MapItem {
    public String name;
    public String color;
    public int index;
    public Map unique;
    public ArrayList facts;
    public MapData group;
}
