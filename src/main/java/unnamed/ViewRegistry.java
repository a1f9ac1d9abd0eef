package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/** The views the science note places in its container, shared with the draw controller. */
public final class ViewRegistry {
    public ArrayList items;
    public ViewGroup container;
    public HashMap views;
}
