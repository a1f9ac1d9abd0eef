package unnamed;

import java.util.List;

/** Takes the names picked in a list picker; kind 9 rebuilds the subject cards of a test setup. */
public final class DialogAction implements ChipListListener {
    public final byte kind;
    public final Object target;

    public DialogAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onListChanged(List list) {
        switch (kind) {
            default:
                ((SubjectSelectFragment) target).populateSubjects(list);
        }
    }
}
