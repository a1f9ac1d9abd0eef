package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The question search over the default content: search looks in the objective and the theory
 * subject of that name. Made as a plain object it is a notification form: its fields.
 */
public final class SearchRepository {
    private static SearchRepository instance;

    public ArrayList<FieldConfig> fields = new ArrayList<>();

    public static synchronized SearchRepository getInstance() {
        if (instance == null) {
            instance = new SearchRepository();
        }
        return instance;
    }

    /** At most limit questions of subject holding query, each with the subset it came from. */
    public final List search(String subject, String mode, String query, int limit) {
        ArrayList hits = new ArrayList();
        ContentConfig content = ContentRegistry.getInstance().getDefaultContent();
        if (content == null || query == null || query.trim().isEmpty()) {
            return hits;
        }
        AttemptInfo[] sources = {content.objectiveSubjects, content.theorySubjects};
        for (AttemptInfo source : sources) {
            if (source == null || hits.size() >= limit) {
                continue;
            }
            QuizRequest request = source.findSubject(subject);
            if (request != null) {
                hits.addAll(request.searchQuestions(limit - hits.size(), mode, query));
            }
        }
        return hits;
    }
}
