/*
 * Concrete RowAdapterBase that passes its source and value straight to the base constructor.
 */
package unnamed;

public final class RowAdapter extends RowAdapterBase {
   public RowAdapter(RowSource source, int value) {
      super(source, value);
   }
}
