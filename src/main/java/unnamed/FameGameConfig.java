package unnamed;

import java.util.ArrayList;

/**
 * The fame game's choices: the objective subjects with quiz questions enabled, in content order,
 * and the one picked.
 */
public final class FameGameConfig {
    public final ArrayList<String> subjects = new ArrayList<String>();
    public String selectedSubject = "";

    public FameGameConfig() {
        ContentConfig content = ContentRegistry.getInstance().getDefaultContent();
        if (content == null || content.objectiveSubjects == null) {
            return;
        }
        AttemptInfo info = content.objectiveSubjects;
        for (int i = 0; i < info.subjectCount; i++) {
            if (info.subjects[i].quiz) {
                subjects.add(info.subjectNames[i]);
            }
        }
        if (!subjects.isEmpty()) {
            selectedSubject = subjects.get(0);
        }
    }
}
