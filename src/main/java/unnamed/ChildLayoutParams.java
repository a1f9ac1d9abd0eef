/*
 * RecyclerView layout parameters that also carry a row and a column for each child view.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChildLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public int row;



    public int column;



    /**
     * Only this constructor sets row to -1 and column to 0; the others leave both at 0.
     */
    public ChildLayoutParams(int width, int height) {
        super(width, height);
        this.row = -1;
        this.column = 0;
    }

    public ChildLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChildLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ChildLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
