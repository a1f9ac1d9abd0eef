package unnamed;

/**
 * Open-addressing hash set with linear probing: table holds the entries (null for an empty slot),
 * mask is its length minus one, and the table doubles once size reaches maxSize.
 */
public final class HashSetTable {
    public int mask;
    public int size;
    public int maxSize;
    public Object table;

    private static int mix(int x) {
        int h = x * -1640531527;
        return h ^ (h >>> 16);
    }

    public boolean add(Object value) {
        Object[] entries = (Object[]) table;
        int m = mask;
        int pos = mix(value.hashCode()) & m;
        Object current = entries[pos];
        if (current != null) {
            if (current.equals(value)) {
                return false;
            }
            while (true) {
                pos = (pos + 1) & m;
                current = entries[pos];
                if (current == null) {
                    break;
                }
                if (current.equals(value)) {
                    return false;
                }
            }
        }
        entries[pos] = value;
        if (++size >= maxSize) {
            rehash();
        }
        return true;
    }

    private void rehash() {
        Object[] old = (Object[]) table;
        int capacity = old.length << 1;
        int m = capacity - 1;
        Object[] entries = new Object[capacity];
        for (Object value : old) {
            if (value != null) {
                int pos = mix(value.hashCode()) & m;
                while (entries[pos] != null) {
                    pos = (pos + 1) & m;
                }
                entries[pos] = value;
            }
        }
        mask = m;
        maxSize = (int) (capacity * 0.75f);
        table = entries;
    }

    /** Clears slot pos and moves later entries of the probe run back so that they stay findable. */
    public boolean removeEntry(int pos, int m, Object[] entries) {
        size--;
        while (true) {
            int last = pos;
            pos = (pos + 1) & m;
            Object current;
            while (true) {
                current = entries[pos];
                if (current == null) {
                    entries[last] = null;
                    return true;
                }
                int slot = mix(current.hashCode()) & m;
                if (last <= pos ? (last >= slot || slot > pos) : (last >= slot && slot > pos)) {
                    break;
                }
                pos = (pos + 1) & m;
            }
            entries[last] = current;
        }
    }
}
