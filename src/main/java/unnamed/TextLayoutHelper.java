/*
 * Reads a TextView's text direction heuristic and horizontal-scroll flag by method name, falling
 * back to defaults.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextLayoutHelper {
   public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
      // Falls back to FIRSTSTRONG_LTR when the getter cannot be invoked.
      builder.setTextDirection((TextDirectionHeuristic)TextAutoSizeHelper.invokeOrDefault(textView, "getTextDirectionHeuristic", TextDirectionHeuristics.FIRSTSTRONG_LTR));
   }

   public boolean isHorizontallyScrolling(TextView textView) {
      // Falls back to false, meaning not scrolling.
      return ((Boolean)TextAutoSizeHelper.invokeOrDefault(textView, "getHorizontallyScrolling", false)).booleanValue();
   }
}
