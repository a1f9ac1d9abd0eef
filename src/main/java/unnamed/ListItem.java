package unnamed;

/**
 * One banner of the start screen: the asset image shown, the link it opens, and whether that link
 * is a web address ("url") or a screen of the app ("page"); an empty source opens nothing.
 */
public final class ListItem {
    public String iconSource = "";
    public String imagePath = "";
    public String linkUrl = "";
}
