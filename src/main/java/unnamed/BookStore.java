package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The literature books of app/lit.txt: each book's name mapped to its chapters, and each
 * chapter's name to its text, in file order.
 */
public final class BookStore {
    public LinkedHashMap<String, Map<String, String>> books = new LinkedHashMap<String, Map<String, String>>();

    /** The book's chapters in order; an unknown book has none. */
    public final Map<String, String> getChapters(String bookName) {
        Map<String, String> chapters = bookName == null ? null : books.get(bookName);
        return chapters == null ? new LinkedHashMap<String, String>() : chapters;
    }

    public final CharSequence[] getBookNames() {
        return books.keySet().toArray(new CharSequence[0]);
    }
}
