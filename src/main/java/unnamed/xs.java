package unnamed;

/** A continuation: the context it runs in, and e, which resumes it with a result or a Failure. */
public interface xs {
    qt getContext();

    void e(Object result);
}
