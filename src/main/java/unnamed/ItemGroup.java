package unnamed;

import java.util.ArrayList;

/**
 * The materials of one class as study-plan entries, in class order. A test takes its set time, a
 * media file its length, any other file three minutes a page (at least ten minutes), a
 * flashcard set ten minutes.
 */
public final class ItemGroup {
    public final ItemCollection collection;
    public final ArrayList entries = new ArrayList();

    public ItemGroup(ItemCollection collection) {
        this.collection = collection;
        if (collection.items == null) {
            return;
        }
        for (TopicItem item : collection.items) {
            entries.add(new ScheduleEntry(item, minutesOf(item), 0.0f));
        }
    }

    public static int minutesOf(TopicItem item) {
        if (item.isTest() && item.testAttribute != null) {
            return Math.max(2, item.testAttribute.Duration / 60);
        }
        if (item.isFileType() && item.fileAttribute != null) {
            if (item.fileAttribute.Duration > 0) {
                return Math.max(2, (int) Math.ceil(item.fileAttribute.Duration / 60.0));
            }
            return Math.max(10, item.fileAttribute.PageCount * 3);
        }
        return 10;
    }
}
