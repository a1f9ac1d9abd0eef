package unnamed;

import kotlin.coroutines.CoroutineContext.Key;

public interface qt {
    qt h(Key key);

   Object x(Object initial, SuspendFunction operation);

    qt y(qt other);

    DbValue z(Key key);
}
