/*
 * Holds a single empty HashMap created at construction; every kind value yields the same empty
 * map.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap map;

    public MapHolder(final byte kind) {
        switch (kind) {
            case 1:
                this.map = new HashMap();
                break;
            default:
                this.map = new HashMap();
        }
    }
}
