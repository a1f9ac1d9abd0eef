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
        SvgNode node = fragment.nodeView.findNodeAt(x, y);
        if (node != null && node.id != null) {
            fragment.showItem(node.id);
        }
    }
}
