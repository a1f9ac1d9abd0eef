package unnamed;

import java.util.ArrayList;

/** A growable list of ints (row ids, keys). */
public final class IntList extends ArrayList<Integer> {
}
