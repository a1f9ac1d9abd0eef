package unnamed;

import sun.misc.Unsafe;

/** The platform's Unsafe instance under the two names its callers read. */
public final class UnsafeHolder {
    public static final Unsafe unsafe = UnsafeAccess.UNSAFE;
    public static final Unsafe UNSAFE = UnsafeAccess.UNSAFE;

    private UnsafeHolder() {
    }
}
