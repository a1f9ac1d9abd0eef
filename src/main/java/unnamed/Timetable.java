package unnamed;

import java.util.ArrayList;

/** A generated study plan: its days (DayEntry), each with the tasks of that day. */
public final class Timetable {
    public final ArrayList entries = new ArrayList();
}
