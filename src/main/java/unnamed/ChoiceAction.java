package unnamed;

import java.util.List;

/**
 * Takes the items picked in a course-adviser list picker: kind 9 the faculties, kind 10 the
 * catchment state (a single pick, none meaning the catchment area is ignored).
 */
public final class ChoiceAction implements ChipListListener {
    public final byte kind;
    public final Object target;

    public ChoiceAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onListChanged(List list) {
        SelectionClickListener listener = (SelectionClickListener) target;
        RecommendChoicesFragment screen = listener.screen;
        switch (kind) {
            case 9:
                screen.selection.yAxis = list;
                screen.populateItems(listener.container, list);
                return;
            default:
                if (list.isEmpty()) {
                    screen.selection.catchmentArea = "";
                    screen.addSingleItem(listener.container, "Ignore Catchment Area");
                } else {
                    screen.selection.catchmentArea = (String) list.get(0);
                    screen.addSingleItem(listener.container, screen.selection.catchmentArea);
                }
        }
    }
}
