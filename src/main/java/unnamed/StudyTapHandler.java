package unnamed;

/**
 * Map taps in study mode: the tapped place is selected in the group spinner's item list.
 */
public final class StudyTapHandler implements TouchGestureListener {
    public final MapGameFragment fragment;

    public StudyTapHandler(MapGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTap(float x, float y) {
        ClassroomSubjectTask node = fragment.nodeView.findNodeAt(x, y);
        if (node != null && node.meta.label != null) {
            fragment.showItem(node.meta.label);
        }
    }
}
