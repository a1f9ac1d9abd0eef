/*
 * Returns a fixed int for every context and package: 100 by default or the value given. The
 * fallback value is always 0, whatever the arguments.
 */
package unnamed;

import android.content.Context;

public final class FixedValueProvider implements ValueProvider {
  public int value;

  public FixedValueProvider() {
    value = 100;
  }

  public FixedValueProvider(int value) {
    this.value = value;
  }

  @Override
  public int getValue(Context context, String packageName) {
    return value;
  }

  @Override
  public int getFallbackValue(Context context, String packageName, boolean allowFallback) {
    return 0;
  }
}
