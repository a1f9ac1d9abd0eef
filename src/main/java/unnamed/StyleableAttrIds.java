/*
 * A fixed array of thirteen attribute resource ids, kept in this order.
 */
package unnamed;

public abstract class StyleableAttrIds {

  public static final int[] attrIds = {16843071,
      16843072,
      2130968752,
      2130968753,
      2130968754,
      2130968756,
      2130968757,
      2130968758,
      2130968951,
      2130968952,
      2130968954,
      2130968955,
      2130968957
  };
}
