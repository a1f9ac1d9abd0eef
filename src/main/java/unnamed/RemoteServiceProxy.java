/*
 * Binder client for ServiceInterface2. All of its behaviour comes from BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxyBase implements ServiceInterface2 {
   public RemoteServiceProxy(IBinder remote, String interfaceName, byte type) {
      super(remote, interfaceName, type);
   }
}
