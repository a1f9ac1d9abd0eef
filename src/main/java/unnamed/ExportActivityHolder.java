package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The activity layer that reports when its first frame is fully drawn and keeps the lifecycle
 * observers that hand the back-invoked dispatcher over on API 33 and above.
 */
public abstract class ExportActivityHolder extends BaseActivity {
    public static final int MODE = 0;
    public final NextDrawExecutor reportExecutor = new NextDrawExecutor(this);
    public final CopyOnWriteArrayList<ResultHandler> listeners = new CopyOnWriteArrayList<>();
    public final Lazy drawReporter = LazyKt.lazy(() -> new ActivityFactory(this, (byte) 2).create());
}
