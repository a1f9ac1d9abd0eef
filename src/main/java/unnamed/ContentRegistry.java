package unnamed;

import java.util.ArrayList;

/**
 * The exam contents of the product, built once from the configuration's content entries (under
 * the res folder); the first is the default and current content. Entries that fail to load are
 * left out.
 */
public final class ContentRegistry {
    private static ContentRegistry instance;

    public final ArrayList<ContentConfig> products = new ArrayList<ContentConfig>();
    public final ArrayList<ContentConfig> contents = products;
    /** Every subject name of the contents, each once, in content order. */
    public final ArrayList<String> subjects = new ArrayList<String>();

    public static synchronized ContentRegistry getInstance() {
        if (instance == null) {
            AppConfig.loadConfiguration();
            ContentRegistry registry = new ContentRegistry();
            for (String entry : AppConfig.contentData) {
                try {
                    registry.products.add(new ContentConfig(entry, AppConfig.resourceFolder));
                } catch (Exception ignored) {
                }
            }
            for (ContentConfig content : registry.products) {
                for (Object name : content.getAllSubjects()) {
                    if (!registry.subjects.contains(name)) {
                        registry.subjects.add((String) name);
                    }
                }
            }
            instance = registry;
        }
        return instance;
    }

    /** The first content, or null when none loaded. */
    public final ContentConfig getDefaultContent() {
        return products.isEmpty() ? null : products.get(0);
    }

    public final ContentConfig getCurrentProduct() {
        return getDefaultContent();
    }

    /** The content the user works in: the current one. */
    public final ContentConfig getSelection() {
        return getCurrentProduct();
    }

    public final ContentConfig getConfig() {
        return getDefaultContent();
    }

    /** The content of that name, compared without case, or the classroom's once loaded (its lesson tests' attempts), or null. */
    public final ContentConfig findContent(String name) {
        for (ContentConfig content : products) {
            if (content.contentName != null && content.contentName.equalsIgnoreCase(name)) {
                return content;
            }
        }
        ContentConfig lecture = AppData.currentLecture;
        return lecture != null && lecture.contentName != null && lecture.contentName.equalsIgnoreCase(name) ? lecture : null;
    }

    /** A new list of the subject names, free for the caller to change. */
    public final ArrayList<String> getSubjectNames() {
        return new ArrayList<String>(subjects);
    }
}
