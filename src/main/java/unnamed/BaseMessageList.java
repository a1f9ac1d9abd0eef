/*
 * Mutations go through ensureIsMutable, which checks the modifiable flag. After makeImmutable
 * clears the flag, addAll and clear throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

/** Base of the repeated-field lists: modifiable until makeImmutable, after which every change throws. */
public abstract class BaseMessageList extends AbstractList implements MessageList {
    public boolean modifiable;

    public BaseMessageList(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public final void makeImmutable() {
        modifiable = false;
    }

    public final void ensureIsMutable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The check runs before super, so a frozen list throws even when c is empty.
     */
    @Override
    public boolean addAll(Collection c) {
        ensureIsMutable();
        return super.addAll(c);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        super.clear();
    }
}
