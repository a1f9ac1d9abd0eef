package unnamed;

/** A call made on a connected service client; its outcome is set on the task source. */
public interface RemoteInvocation {
    void accept(Object client, Object taskSource);
}
