package unnamed;

import java.util.List;

/** Errors of list access. */
public final class ListErrors {
    private ListErrors() {
    }

    public static void reportIndexError(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** The error for an element of list that is not of the expected kind. */
    public static RuntimeException elementError(int index, List list) {
        return new ClassCastException("Unexpected element at " + index + ": " + list.get(index));
    }
}
