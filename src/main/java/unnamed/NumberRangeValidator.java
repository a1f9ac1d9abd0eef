/*
 * Checks that trimmed text parses as a number strictly between min and max, leaving errorMessage
 * empty on success or setting it to a message built from label.
 */
package unnamed;

public final class NumberRangeValidator extends FieldValidator {
   public double min;
   public double max;

   @Override
   public final boolean validate(String value) {
      double _min = this.min;
      double _max = this.max;
      String input = value.trim();

      boolean ok;
      try {
         double dval = Double.parseDouble(input);
         // The bounds are exclusive: with min 0 and max 10, an input of 10 fails.
         ok = dval > _min && dval < _max;
         if (ok) {
            this.errorMessage = "";
            return ok;
         } else {
            this.errorMessage = this.label + " should be > " + _min + " and < " + _max;
            return ok;
         }
      } catch (NumberFormatException e) {
         this.errorMessage = this.label.concat(" must be a number");
      }

      return false;
   }
}
