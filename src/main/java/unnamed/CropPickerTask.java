/*
 * Routes one Transformer callback to one of three behaviours, chosen by the kind byte, and uses
 * the receiver inherited from FunctionReferenceImpl as the target. Kind 0 opens the chosen camera
 * or gallery source on a CropImageActivity. Kind 1 passes a set of changed ids on to the
 * subscriptions of a TaskRegistry. Any other kind forwards a Throwable to a CompletionCallback's
 * onError, and each call returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;

import java.io.File;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class CropPickerTask extends FunctionReferenceImpl implements Transformer {
  /**
   * The receiver's type must match the chosen branch, or the cast in transform throws
   * ClassCastException.
   */
  public final byte kind;

  public CropPickerTask(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
    super(i, obj, cls, str, str2, i2);
    this.kind = b;
  }

  /** The cropper's own (private) step that opens the camera or the gallery for the chosen source. */
  static void openSource(CropImageActivity activity, CropImageActivity.Source source) {
    // getDeclaredMethod finds the private method and setAccessible allows the call. Any reflective
    // failure, including an exception thrown by the method itself, comes out as an unchecked
    // IllegalStateException.
    try {
      java.lang.reflect.Method open = CropImageActivity.class.getDeclaredMethod("openSource", CropImageActivity.Source.class);
      open.setAccessible(true);
      open.invoke(activity, source);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public final Object transform(Object obj) {
    byte kind = this.kind;
    Unit unit = Unit.INSTANCE;
    Object target = this.receiver;
    switch (kind) {
      case 0:
        CropImageActivity.Source pickerSource = (CropImageActivity.Source) obj;
        pickerSource.getClass();
        CropImageActivity cropImageActivity = (CropImageActivity) target;
        cropImageActivity.getClass();
        // Only the first two ordinals are accepted, and both take the same path; any other source
        // throws UnexpectedStateException.
        switch (pickerSource.ordinal()) {
          case 0:
            openSource(cropImageActivity, pickerSource);
            break;
          case 1:
            openSource(cropImageActivity, pickerSource);
            break;
          default:
            throw new UnexpectedStateException();
        }
        return unit;
      case 1:
        Set<Integer> ids = (Set<Integer>) obj;
        ids.getClass();
        TaskRegistry registry = (TaskRegistry) target;
        ReentrantLock reentrantLock = registry.lock;
        // Entries are copied to a list while the lock is held, and listeners are called only after
        // it is released, so no listener runs under the registry lock.
        reentrantLock.lock();
        Iterable subscriptions;
        try {
          subscriptions = CollectionsKt.toList(registry.entries.values());
        } finally {
          reentrantLock.unlock();
        }
        Iterator it = subscriptions.iterator();
        while (it.hasNext()) {
          Subscription subscription = (Subscription) it.next();
          subscription.getClass();
          int[] intArray = subscription.ids;
          Set set = EmptySet.INSTANCE;
          // Maps the subscription's ids to the keys at the same positions. For ids [3, 7, 9], keys
          // [a, b, c] and changed ids {7, 9}, the set is {b, c}. A single-id subscription reuses
          // its prebuilt singleKeySet, and a subscription with no ids gets the empty set.
          switch (intArray.length) {
            case 1:
              if (ids.contains(intArray[0])) {
                set = subscription.singleKeySet;
                break;
              }
              break;
            case 0:
              break;
            default:
              Set<String> intList = new LinkedHashSet<>();
              int length = intArray.length;
              int i = 0;
              for (int i2 = 0; i2 < length; i2++) {
                if (ids.contains(intArray[i2])) {
                  intList.add(subscription.keys[i]);
                }
                i++;
              }
              set = intList;
              break;
          }
          // A listener is told only about changes that touch at least one of its keys.
          if (!set.isEmpty()) {
            subscription.listener.onChanged(set);
          }
        }
        return unit;
      default:
        Throwable th = (Throwable) obj;
        ((CompletionCallback) target).onError(th);
        return unit;
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
