/*
 * Binder proxy for ServiceInterface that only hands its binder, descriptor and kind to
 * BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy extends BinderProxyBase implements ServiceInterface {
   public BinderProxy(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }
}
