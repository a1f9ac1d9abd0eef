package unnamed;

import java.util.WeakHashMap;

/** View helpers' shared state: the animators started per view, kept only while the view lives. */
public final class ViewCompatUtils {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewCompatUtils() {}
}
