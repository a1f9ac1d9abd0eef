/*
 * Implements the CollectionUtils atomic-access operations by delegating to
 * AtomicReferenceFieldUpdater instances the caller supplies. There is one updater each for a
 * WaiterNode's thread and next link, and for a FutureBase's waiter head, listener chain and value.
 * The lazy setters make ordered stores, and the compare-and-set methods return whatever
 * AppUtils2.compareAndSet reports.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public  final class FieldUpdaterAccess extends CollectionUtils {
        public final AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater;
        public final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater;
        public final AtomicReferenceFieldUpdater<FutureBase, WaiterNode> headUpdater;
        public final AtomicReferenceFieldUpdater<FutureBase, ExecutionNode> listenersUpdater;
        public final AtomicReferenceFieldUpdater<FutureBase, Object> valueUpdater;

        /**
         * Each updater must already be bound to the matching field of its holder class; they are
         * stored as given, with no checks.
         */
        public FieldUpdaterAccess(
                final AtomicReferenceFieldUpdater<WaiterNode, Thread> threadUpdater,
                final AtomicReferenceFieldUpdater<WaiterNode, WaiterNode> nextUpdater,
                final AtomicReferenceFieldUpdater<FutureBase, WaiterNode> headUpdater,
                final AtomicReferenceFieldUpdater<FutureBase, ExecutionNode> listenersUpdater,
                final AtomicReferenceFieldUpdater<FutureBase, Object> valueUpdater) {
            this.threadUpdater = threadUpdater;
            this.nextUpdater = nextUpdater;
            this.headUpdater = headUpdater;
            this.listenersUpdater = listenersUpdater;
            this.valueUpdater = valueUpdater;
        }

        @Override
        public void lazySetThread(WaiterNode waiter, Thread newValue) {
            // lazySet makes an ordered store that other threads may see later than they would see
            // a volatile write.
            threadUpdater.lazySet(waiter, newValue);
        }

        @Override
        public void lazySetNext(WaiterNode waiter, WaiterNode newValue) {
            nextUpdater.lazySet(waiter, newValue);
        }

        @Override
        public boolean compareAndSetHead(FutureBase future, WaiterNode expect, WaiterNode update) {
            // Makes a single attempt with no retry here; a false result leaves the head unchanged
            // for the caller to handle.
            return AppUtils2.compareAndSet(headUpdater, future, expect, update);
        }

        @Override
        public boolean compareAndSetListeners(FutureBase future, ExecutionNode expect, ExecutionNode update) {
            return AppUtils2.compareAndSet(listenersUpdater, future, expect, update);
        }

        @Override
        public boolean compareAndSetValue(FutureBase future, Object expect, Object update) {
            return AppUtils2.compareAndSet(valueUpdater, future, expect, update);
        }
    }
