package unnamed;

/** One entry of a tile grid: its name, a short description and the page it opens. */
public final class ItemModel {
    public String name = "";
    public String description = "";
    public String link = "";
}
