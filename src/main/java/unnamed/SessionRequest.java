/*
 * Abstract base for a request to a ServiceClient. It stores that client as both host and client,
 * along with a request code and extras. It starts with result true and finished false, and
 * subclasses decide readiness and deliver the ConnectionResult.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class SessionRequest {
   public final ServiceClient host;
   public final ServiceClient client;
   public Boolean result;
   public boolean finished;
   public final int requestCode;
   public final Bundle extras;

   public SessionRequest(ServiceClient host, int type, Bundle extras) {
      this.host = host;
      this.client = host;
      this.result = true;
      this.finished = false;
      this.requestCode = type;
      this.extras = extras;
   }

   public abstract boolean isReady();

   public abstract void deliver(ConnectionResult response);
}
