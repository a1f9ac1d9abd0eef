package unnamed;

import android.view.ViewGroup;

/** Layout params of a drawer child: its gravity and whether it is peeking out from the edge. */
public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public boolean peeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
