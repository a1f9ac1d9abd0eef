package unnamed;

import com.qualera.db.AppDB;
import com.qualera.db.LectureActivityDao_Impl;
import com.qualera.db.LectureActivityTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

/**
 * Background work over a subject's material items, chosen by kind. Kind 0 gives the activity row
 * of every item, keyed by the item: stored rows are read by the items' cache names, and an item
 * without a row gets a new one inserted, so later updates find it.
 */
public final class ItemListTask implements Supplier {
    public final byte kind;
    public final List items;

    public ItemListTask(List items, byte kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Object get() {
        AppDB db = AppDB.getDatabase();
        LectureActivityDao_Impl dao = (LectureActivityDao_Impl) db.getLectureActivityDao();
        ArrayList<String> codes = new ArrayList<>();
        for (Object o : items) {
            codes.add(((TopicItem) o).getCacheName());
        }
        HashMap<String, LectureActivityTable> stored = new HashMap<>();
        if (!codes.isEmpty()) {
            for (LectureActivityTable row : dao.getByMaterialCodes(codes)) {
                stored.put(row.materialCode, row);
            }
        }
        HashMap<TopicItem, LectureActivityTable> tables = new HashMap<>();
        for (Object o : items) {
            TopicItem item = (TopicItem) o;
            String code = item.getCacheName();
            LectureActivityTable table = stored.get(code);
            if (table == null) {
                long now = System.currentTimeMillis();
                table = new LectureActivityTable();
                table.subject = item.parent == null ? "" : item.parent.title;
                table.materialCode = code;
                table.materialType = item.type;
                table.entryDate = now;
                table.updateDate = now;
                Long id = dao.insertActivity(table);
                if (id != null) {
                    table.id = id;
                }
                stored.put(code, table);
            }
            tables.put(item, table);
        }
        return tables;
    }
}
