package unnamed;

/** Receives the subject list a study plan form is built from. */
public interface ListCallback {
    void showCreateStudyPlanForm(java.util.List subjects);
}
