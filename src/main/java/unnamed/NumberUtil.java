package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers of the charts.
 */
public final class NumberUtil {
    private NumberUtil() {
    }

    /** The value rounded half up to that many decimal places, e.g. (2.34567, 2) gives 2.35. */
    public static float roundFloat(float value, int decimals) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }
}
