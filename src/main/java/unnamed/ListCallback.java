package unnamed;

/** Receives the subject list a study plan form is built from, e.g. as picked in a ListPickerDialog. */
public interface ListCallback extends ChipListListener {
    void showCreateStudyPlanForm(java.util.List subjects);

    @Override
    default void onListChanged(java.util.List list) {
        showCreateStudyPlanForm(list);
    }
}
