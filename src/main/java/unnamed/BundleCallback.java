/*
 * Binder interface whose single callback hands a result Bundle to the receiver.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onResult(Bundle data);
}
