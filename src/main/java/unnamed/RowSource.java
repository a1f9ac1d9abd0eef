package unnamed;

/** Supplies the rows an adapter shows. */
public interface RowSource {
    int getRowCount();

    Object getRow(int index);
}
