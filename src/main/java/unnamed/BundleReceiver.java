/*
 * Receives a Bundle over Binder and lets a caller block until it arrives. A transaction with code
 * 1 unpacks the Bundle and passes it to onResult, which stores it and wakes a thread waiting in
 * awaitBundle. bundleRef serves as both the holder and the monitor. castBundleValue reads the "r"
 * entry of such a Bundle as a given type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleReceiver extends BinderStub2 implements BundleCallback {
   public final AtomicReference bundleRef;
   /**
    * Set once onResult has run, so awaitBundle returns at once when the result arrived before the
    * wait began.
    */
   public boolean received;

   public BundleReceiver() {
      super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
      this.bundleRef = new AtomicReference();
   }

   /**
    * Returns null for a null bundle or a missing "r" entry. A value of another type is logged, and
    * the ClassCastException is thrown again.
    */
   public static final Object castBundleValue(Bundle bundle, Class type) {
      if (bundle != null) {
         Object value = bundle.get("r");
         if (value != null) {
            try {
               return type.cast(value);
            } catch (ClassCastException e) {
               Log.w("AM", StringFormatter.concat("Unexpected object type. Expected, Received: ", type.getCanonicalName(), ", ", value.getClass().getCanonicalName()), e);
               throw e;
            }
         }
      }

      return null;
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
      // Other transaction codes return false and are left unhandled here.
      if (code != 1) {
         return false;
      } else {
         Bundle bundle = (Bundle)ParcelUtils.readParcelable(data, Bundle.CREATOR);
         ParcelUtils.enforceNoDataAvail(data);
         this.onResult(bundle);
         reply.writeNoException();
         return true;
      }
   }

   /**
    * Waits at most timeout milliseconds, where 0 means without limit as in Object.wait. After a
    * timeout it returns whatever bundleRef holds, which is null if nothing came. It returns null
    * if interrupted.
    */
   public final Bundle awaitBundle(long timeout) {
      AtomicReference lock = this.bundleRef;
      synchronized(lock) {
         if (!this.received) {
            try {
               lock.wait(timeout);
            } catch (InterruptedException e) {
               return null;
            }
         }

         return (Bundle)this.bundleRef.get();
      }
   }

   @Override
   public final void onResult(Bundle bundle) {
      AtomicReference lock = this.bundleRef;
      synchronized(lock) {
         try {
            lock.set(bundle);
            this.received = true;
         } finally {
            // notify is in finally so a waiter is woken even if storing fails; it wakes only one
            // waiting thread.
            this.bundleRef.notify();
         }
      }
   }
}
