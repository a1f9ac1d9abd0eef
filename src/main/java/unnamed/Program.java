package unnamed;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * An institution of the course adviser (an <sch> of stat/s*.xml): name, abbreviation, ownership,
 * contacts, state, website, catchment area (also as a list) and the score ranges of its programmes.
 */
public final class Program {
    /** Separates the states of the catchment area ("ca"). */
    public static final Pattern SEPARATOR = Pattern.compile("\\s*[,;|]\\s*");

    public String name = "";
    public String abbreviation = "";
    public String ownership = "";
    public String email = "";
    public String phone = "";
    public String state = "";
    public String website = "";
    public String catchmentArea = "";
    public ArrayList categories = new ArrayList();
    public ArrayList scoreRanges = new ArrayList();
}
