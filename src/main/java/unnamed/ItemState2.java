/*
 * Plain holder of per-item view and layout state with no behaviour; every field is public, mutable
 * and starts at Java's default of null, 0 or false.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ItemState2 {
    public View anchorView;
    public boolean enabled;
    public int weight;
    public ViewInfo parent;
    public int rowIndex;
    public Formatter callback;
    public Bundle savedState;
    public int columnIndex;
    public byte gravity;
    public boolean selected;
    public boolean dirty;
    public boolean visible;
    public Listener listener;
    public boolean expanded;
    public Renderer model;
    public View labelView;
}
