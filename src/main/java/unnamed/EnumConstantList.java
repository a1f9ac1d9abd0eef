/*
 * Exposes an array of enum constants as a read-only list for Kotlin's EnumEntries, expecting each
 * constant to sit at the index equal to its ordinal. contains and indexOf use that ordinal to
 * check one slot by identity instead of scanning. get passes an out-of-range index to
 * ListErrors.reportIndexError.
 */
package unnamed;

import java.io.Serializable;

import kotlin.enums.EnumEntries;

public final class EnumConstantList extends IndexedListBase implements EnumEntries, Serializable {
  public final Enum[] enumConstants;

  public EnumConstantList(Enum[] enumConstants) {
    super(0);
    this.enumConstants = enumConstants;
  }

  @Override public int size() {
    return enumConstants.length;
  }

  /**
   * The identity check rejects a constant of another enum whose ordinal happens to fall in range.
   */
  @Override public boolean contains(Object element) {
    if (element instanceof Enum) {
      Enum<?> e = (Enum<?>) element;
      return elementAt(e.ordinal()) == e;
    }
    return false;
  }

  @Override public Object get(int index) {
    final int size = enumConstants.length;
    if (index >= 0 && index < size) {
      return enumConstants[index];
    }
    // Returns null only if reportIndexError returns normally.
    ListErrors.reportIndexError("index: " + index + ", size: " + size);
    return null;
  }

  @Override public int indexOf(Object element) {
    if (!(element instanceof Enum)) return -1;
    Enum<?> e = (Enum<?>) element;
    int ordinal = e.ordinal();
    return elementAt(ordinal) == e ? ordinal : -1;
  }

  @Override public int lastIndexOf(Object element) {
    // Values cannot appear more than once.
    return indexOf(element);
  }

  /**
   * Returns the element in {@code enumConstants} for {@code ordinal}, returning
   * {@code null} if that index is out of bounds.
   */
  private Enum elementAt(int ordinal) {
    return (ordinal < 0 || ordinal >= enumConstants.length) ? null : enumConstants[ordinal];
  }
}
