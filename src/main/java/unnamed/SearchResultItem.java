package unnamed;

/** One question found by the question search: its type (Objective/Theory), the subset it is from (value), rank and key. */
public final class SearchResultItem {
    public String type = "";
    public Question question;
    public String value = "";
    public int rank;
    public String key = "";
}
