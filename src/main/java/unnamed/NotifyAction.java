package unnamed;

import com.qualera.db.NotifyTable;

import java.util.Map;

/**
 * One action button of a notification row, read from one object of the row's action JSON array:
 * label, type ("NONE" to "RESTART", see StringUtils2.parseActionType), data, target, and the
 * info / info_type that an in-app form's response fills in. values keeps the object itself, so
 * the row's actions can be written back with changed values.
 */
public final class NotifyAction {
    // Position of the action in the row's array.
    public final int id;
    public final NotifyTable table;
    public final Map values;
    public final String label;
    public final int actionType;
    public final String data;
    public final String target;
    public String info;
    public String infoType;
    public String error = "";

    public NotifyAction(int id, NotifyTable table, Map values) {
        this.id = id;
        this.table = table;
        this.values = values;
        label = textOf(values.get("label"));
        actionType = StringUtils2.parseActionType((String) values.get("type"));
        data = textOf(values.get("data"));
        target = textOf(values.get("target"));
        info = textOf(values.get("info"));
        infoType = textOf(values.get("info_type"));
    }

    private static String textOf(Object value) {
        return value == null ? "" : value.toString();
    }
}
