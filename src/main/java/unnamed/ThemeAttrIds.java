/*
 * Holds two fixed integer tables as static arrays: themeAttrs with twelve entries and
 * styleableAttrs with ten.
 */
package unnamed;

public abstract class ThemeAttrIds {
  public static final int[] themeAttrs = {
      2130968626, 2130968627, 2130969058, 2130969059, 2130969060, 2130969193, 2130969194,
      2130969378, 2130969599, 2130969850, 2130969851, 2130969852
  };

  public static final int[] styleableAttrs = {
      2130969398, 2130969456, 2130969457, 2130969458, 2130969470, 2130969471, 2130969472,
      2130969473, 2130969475, 2130969484
  };
}
