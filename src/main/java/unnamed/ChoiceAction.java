package unnamed;

import java.util.List;

/**
 * Takes the items picked in a course-adviser list picker: kind 0 the level, kind 5 the JAMB
 * subjects, kind 9 the faculties, kind 10 the catchment state (a single pick, none meaning the catchment area is ignored).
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
            case 0:
                // A single pick; levels are stored 1-based.
                if (!list.isEmpty()) {
                    String level = (String) list.get(0);
                    screen.selection.backgroundColor = java.util.Arrays.asList(CommonHelper.LEVELS).indexOf(level) + 1;
                    screen.addSingleItem(listener.container, level);
                }
                return;
            case 5:
                // No subject picked means no JAMB filter, shown as "All Subjects".
                screen.selection.xAxis = list;
                if (list.isEmpty()) {
                    screen.addSingleItem(listener.container, "All Subjects");
                } else {
                    screen.populateItems(listener.container, list);
                }
                return;
            case 9:
                screen.selection.yAxis = list;
                screen.populateItems(listener.container, list);
                return;
            default:
                if (list.isEmpty()) {
                    screen.selection.caption = "";
                    screen.addSingleItem(listener.container, "Ignore Catchment Area");
                } else {
                    screen.selection.caption = (String) list.get(0);
                    screen.addSingleItem(listener.container, screen.selection.caption);
                }
        }
    }
}
