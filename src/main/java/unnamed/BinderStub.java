/*
 * Abstract Binder base implementing RemoteInterface and IInterface, with static transactionCode 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {
    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
