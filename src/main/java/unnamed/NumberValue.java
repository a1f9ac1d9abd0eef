/*
 * Wraps a Double as a script number, with null stored as NaN. The wrapper supports truthiness,
 * equality and one callable method, toString. Its text follows script-style rules: "NaN", signed
 * "Infinity", plain digits for exponents from -6 to 20, and otherwise e-notation with an explicit
 * exponent sign.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class NumberValue implements ScriptValue {
   public final Double value;

   public NumberValue(Double value) {
      if (value == null) {
         this.value = Double.NaN;
      } else {
         this.value = value;
      }
   }

   @Override
   public final ScriptValue call(String name, DataSeries series, ArrayList arguments) {
      // Any other name throws, for example "5.foo is not a function."
      if ("toString".equals(name)) {
         return new ScriptString(this.toStringValue());
      } else {
         throw new IllegalArgumentException(this.toStringValue() + "." + name + " is not a function.");
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof NumberValue)) {
         return false;
      } else {
         NumberValue number = (NumberValue) other;
         // Double.equals treats NaN as equal to NaN, but 0.0 and -0.0 as different.
         return this.value.equals(number.value);
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final Double toNumber() {
      return this.value;
   }

   @Override
   public final Boolean toBoolean() {
      return !Double.isNaN(this.value) && this.value != 0.0D;
   }

   @Override
   public final String toStringValue() {
      Double value = this.value;
      if (Double.isNaN(value.doubleValue())) {
         return "NaN";
      }
      if (Double.isInfinite(value.doubleValue())) {
         return value > 0.0 ? "Infinity" : "-Infinity";
      }

      // Example for 1234.5: the stripped decimal has precision 5, so four fraction digits give
      // "1.2345E3". Exponent 3 is in the plain range, so the result is "1234.5". For 0.0, the
      // signum check gives an unscaled zero, which formats as "0E0" and returns "0".
      BigDecimal decimal = BigDecimal.valueOf(value.doubleValue());
      BigDecimal normalized;
      if (decimal.signum() == 0) {
         normalized = new BigDecimal(BigInteger.ZERO, 0);
      } else {
         normalized = decimal.stripTrailingZeros();
      }

      DecimalFormat format = new DecimalFormat("0E0");
      format.setRoundingMode(RoundingMode.HALF_UP);
      int precision;
      if (normalized.scale() > 0) {
         precision = normalized.precision();
      } else {
         precision = normalized.precision();
      }
      precision--;
      format.setMinimumFractionDigits(precision);
      String formatted = format.format(normalized);
      int exponentIndex = formatted.indexOf("E");
      if (exponentIndex > 0) {
         int exponent = Integer.parseInt(formatted.substring(exponentIndex + 1));
         // 1e21 formats as "1E21" and becomes "1e+21". 1e-7 gives exponent -7, which is outside
         // the plain range, so the result is "1e-7".
         if (exponent < 0 && exponent > -7 || exponent >= 0 && exponent < 21) {
            return normalized.toPlainString();
         }
         return formatted.replace("E-", "e-").replace("E", "e+");
      }
      return formatted;
   }

   @Override
   public final ScriptValue unwrap() {
      return new NumberValue(this.value);
   }

   @Override
   public final String toString() {
      return this.toStringValue();
   }

   @Override
   public final Iterator iterator2() {
      return null;
   }
}
