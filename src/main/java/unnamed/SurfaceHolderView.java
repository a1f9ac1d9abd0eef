package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A GL view that renders video through its own surface texture; each session's player is given
 * the surface made from the current texture (TimeoutTask kind 17 swaps them).
 */
public final class SurfaceHolderView extends GLSurfaceView {
    public static final int DEFAULT_FLAGS = 0;
    public final CopyOnWriteArrayList<Session2> sessions = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public SurfaceHolderView(Context context) {
        super(context);
    }
}
