package unnamed;

import java.util.List;

/** Takes the loaded responses of one subject (TaskDispatcher kind 9). */
public interface SubjectDataListener {
    void updateSubject(String subject, List responses);
}
