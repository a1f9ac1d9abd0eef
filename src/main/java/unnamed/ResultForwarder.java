/*
 * Forwards an accepted value to its target object, and the kind byte picks what the target is.
 * Kind 0 passes a TaskResult to a BillingExecutor. Kind 1 treats the target as a String key and
 * hands the result to every consumer waiting under it in PendingRegistry. Any other kind launches
 * a billing flow on a DispatchHolder.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultForwarder implements ValueConsumer {
    public final Object target;
    public final byte kind;

    public ResultForwarder(final Object o, final byte b) {
        this.kind = b;
        this.target = o;
    }

    @Override
    public final void accept(final Object o) {
        switch (kind) {
            default: {
                final BillingResponse request = (BillingResponse)o;
                final ArrayList list = new ArrayList<>();
                new ArrayList<>();
                final MultiRoleAdapter adapter = new MultiRoleAdapter(list, (byte)8);
                ((DispatchHolder)this.target).launchBillingFlow(request, adapter);
                return;
            }
            case 0: {
                final TaskResult result = (TaskResult) o;
                TaskResult nonNull = result;
                if (result == null) {
                    // A null result is replaced with a TaskResult of -3, so onResult never
                    // receives null.
                    nonNull = new TaskResult(-3);
                }
                ((BillingExecutor)this.target).onResult(nonNull);
                return;
            }
            case 1:
                final TaskResult pendingResult = (TaskResult) o;
                ArrayList consumers;
                // Take the waiting consumers for this key out of the registry
                synchronized (PendingRegistry.lock) {
                    consumers = (ArrayList) PendingRegistry.pending.get((String)this.target);
                    // No list under this key means nothing is waiting, or the list was already
                    // delivered, so the result is dropped.
                    if (consumers == null) {
                        return;
                    }
                    PendingRegistry.pending.remove((String)this.target);
                }
                // The list was removed under the lock, so each waiting list is delivered only
                // once, and the consumers run after the lock is released.
                for (int i = 0; i < consumers.size(); i++) {
                    ((ValueConsumer) consumers.get(i)).accept(pendingResult);
                }
        }
    }
}
