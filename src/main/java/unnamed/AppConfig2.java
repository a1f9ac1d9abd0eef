package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classroom of a content: its subjects (one ItemCollection each, built from the lecture index
 * in the `learn` value of the content's settings), which subject is current, the folder of the
 * downloaded materials (basePath) and of the shipped ones, and the key that opens the materials.
 */
public final class AppConfig2 {
    public final byte kind;
    public final String dataDirectory;
    public final Object defaultKey;
    public Object basePath;
    public final ArrayList collections = new ArrayList();
    public int currentIndex;

    public AppConfig2(String basePath, String defaultKey, byte kind) {
        this.kind = kind;
        this.dataDirectory = basePath;
        this.basePath = basePath;
        this.defaultKey = defaultKey;
    }

    /**
     * Reads the subjects from the `learn` value: a JSON object from each subject's title to its
     * lecture index ({item_count, item, vt_role, revision, code}), in order.
     */
    public final void load(String learn) {
        this.collections.clear();
        if (learn == null || learn.isEmpty()) {
            return;
        }
        Map subjects = new Gson().fromJson(learn, LinkedHashMap.class);
        for (Object title : subjects.keySet()) {
            ItemCollection collection = new ItemCollection();
            collection.items = new ArrayList<>();
            collection.title = (String) title;
            collection.selection = this;
            collection.load((Map) subjects.get(title));
            this.collections.add(collection);
        }
        this.currentIndex = 0;
    }

    /** The folder the content's own materials are shipped in. */
    public final String getDataDirectory() {
        return this.dataDirectory;
    }

    /** The subject titles, in order. */
    public final ArrayList<String> getSubjects() {
        ArrayList<String> titles = new ArrayList<>();
        for (Object collection : this.collections) {
            titles.add(((ItemCollection) collection).title);
        }
        return titles;
    }

    /** The subject titles joined for display, e.g. "Mathematics, English". */
    public final String getLabel() {
        return String.join(", ", getSubjects());
    }

    /** The subject of that title, ignoring case, or null. */
    public final ItemCollection findSubject(String title) {
        for (Object element : this.collections) {
            ItemCollection collection = (ItemCollection) element;
            if (collection.title.equalsIgnoreCase(title)) {
                return collection;
            }
        }
        return null;
    }

    /** The current subject, or null when there is none. */
    public final ItemCollection currentSubject() {
        if (this.collections.isEmpty()) {
            return null;
        }
        int index = Math.max(0, Math.min(this.currentIndex, this.collections.size() - 1));
        return (ItemCollection) this.collections.get(index);
    }
}
