package unnamed;

public interface qt {
    qt h(LookupKey key);

   Object x(Object initial, SuspendFunction operation);

    qt y(qt other);

    DbValue z(LookupKey key);
}
