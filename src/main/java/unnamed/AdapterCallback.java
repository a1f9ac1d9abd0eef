package unnamed;

/**
 * The lecture screen's callbacks, by kind: 1 a topic picked in the topic list (the dialog closes
 * and the material shows), 0 the AI tutor window's listener, which shows a material it names.
 */
public final class AdapterCallback implements ResultCallback2 {
    public final byte kind;
    public final Object target;

    public AdapterCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onSelect(TopicItem item) {
        LectureMaterialFragment fragment = (LectureMaterialFragment) target;
        if (kind == 1 && fragment.topicDialog != null) {
            fragment.topicDialog.dismiss();
        }
        fragment.activity.showMaterial(item);
    }

    @Override
    public final void onResult(Object value) {
        if (value instanceof TopicItem) {
            onSelect((TopicItem) value);
        }
    }
}
