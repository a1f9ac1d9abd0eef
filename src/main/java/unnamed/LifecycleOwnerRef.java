package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** The lifecycle owner a dialog fragment's view is attached to. */
public final class LifecycleOwnerRef {
    public final LifecycleOwner owner;

    public LifecycleOwnerRef(LifecycleOwner owner) {
        this.owner = owner;
    }
}
