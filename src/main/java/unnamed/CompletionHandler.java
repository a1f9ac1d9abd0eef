/*
 * Completion callback with two behaviours selected by a kind byte. Kind 0 settles a
 * FutureCompleter's future with a cancellation, an exception or, when there is no error, the owner
 * DeferredResult's result. It then clears the completer's references once the future accepts that
 * outcome. Any other kind forwards the error to another Transformer, closes the owner DataSeries'
 * MessageBuffer, then receives pending updates one at a time and fails each one's acknowledgement.
 * Both branches return Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

import sun.misc.Unsafe;

public final class CompletionHandler extends Lambda implements Transformer {
   public final byte kind;
   public final Object target;
   public final Object owner;

   public CompletionHandler(Object target, Object owner, byte kind) {
      // Arity 1 for the Kotlin Lambda base, matching the single argument of transform.
      super(1);
      this.kind = kind;
      this.target = target;
      this.owner = owner;
   }

   @Override
   public final Object transform(Object value) {
      byte kind = this.kind;
      Object owner = this.owner;
      Object target = this.target;
      Unit done = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            Throwable error = (Throwable)value;
            FutureCompleter completer = (FutureCompleter)target;
            if (error != null) {
               if (error instanceof CancellationException) {
                  // completed is set before the cancel attempt, so it is true even if the future
                  // was already settled.
                  completer.completed = true;
                  WeakListenableFuture future = completer.future;
                  // tag, future and canceller are dropped only when cancel succeeds. If the future
                  // was already done, they stay as they are.
                  if (future != null && future.delegate.cancel(true)) {
                     completer.tag = null;
                     completer.future = null;
                     completer.canceller = null;
                  }
               } else {
                  completer.completed = true;
                  WeakListenableFuture future = completer.future;
                  // Follows the same rule as cancel: references are cleared only if setException
                  // is accepted.
                  if (future != null && future.delegate.setException(error)) {
                     completer.tag = null;
                     completer.future = null;
                     completer.canceller = null;
                  }
               }
            } else {
               // A null value means success, so the owner's result is read and set on the future.
               Object result = ((DeferredResult)owner).getResult();
               completer.completed = true;
               WeakListenableFuture future = completer.future;
               if (future != null && future.delegate.set(result)) {
                  completer.tag = null;
                  completer.future = null;
                  completer.canceller = null;
               }
            }

            return done;
         }
         default: {
            Throwable error = (Throwable)value;
            ((Transformer)target).transform(error);
            MessageBuffer channel = (MessageBuffer)((DataSeries)owner).channel;
            // The channel is closed with the same error as its cause before any draining starts.
            channel.closeWith(false, error);
            Unit next;
            // drain every pending update and fail it with the cancellation cause
            do {
               channel.getClass();
               Object received = BaseObserver.sentinel;
               Unsafe unsafe = UnsafeAccess.UNSAFE;
               // Both counters are read with volatile loads. The mask below keeps the low 60 bits
               // of senders as the count that is compared.
               long receivers = unsafe.getLongVolatile(channel, MessageBuffer.receiversOffset);
               long senders = unsafe.getLongVolatile(channel, MessageBuffer.sendersOffset);
               receive: {
                  Object outcome;
                  if (!channel.isClosed(senders, true)) {
                     // A receive is attempted only when the receive counter is below the masked
                     // send counter.
                     if (receivers < (senders & 0xfffffffffffffffL)) {
                        WaiterToken waiter = ChannelSymbols.waiter;
                        ChannelSegment segment = (ChannelSegment)unsafe.getObjectVolatile(channel, MessageBuffer.receiveSegmentOffset);
                        while (true) {
                           if (channel.isClosedForReceive()) {
                              Throwable cause = channel.getCloseCause();
                              outcome = new ClosedResult(cause);
                              break;
                           }

                           // Claims the next receive index. If the segment size were 32, index 70
                           // would map to slot 6 of segment 2.
                           long index = MessageBuffer.receiversUpdater.getAndIncrement(channel);
                           long segmentSize = ChannelSymbols.segmentSize;
                           long segmentId = index / segmentSize;
                           int slot = (int)(index % segmentSize);
                           long currentId = segment.id;
                           ChannelSegment found;
                           // When the cached segment is not the target, findSegment locates it; a
                           // null result retries with a fresh index.
                           if (currentId != segmentId) {
                              found = channel.findSegment(segmentId, segment);
                              if (found == null) {
                                 continue;
                              }
                           } else {
                              found = segment;
                           }

                           outcome = channel.updateCellReceive(found, slot, index, waiter);
                           // The suspend marker means the waiter was parked on the cell. It is
                           // given its segment and slot, the index is marked received, and the
                           // segment is cleaned up.
                           if (outcome == ChannelSymbols.suspendMarker) {
                              SegmentWaiter segmentWaiter;
                              if ((Object)waiter instanceof SegmentWaiter) {
                                 segmentWaiter = (SegmentWaiter)(Object)waiter;
                              } else {
                                 segmentWaiter = null;
                              }

                              if (segmentWaiter != null) {
                                 segmentWaiter.prepare(found, slot);
                              }

                              channel.markReceived(index);
                              found.cleanUp();
                              break receive;
                           }

                           // A failed cell moves on to another index and keeps the found segment
                           // as the cache; the previous link is cleared only when the index is
                           // below the sender count.
                           if (outcome == ChannelSymbols.failedMarker) {
                              if (index < channel.senderCount()) {
                                 found.clearPrevious();
                              }

                              segment = found;
                              continue;
                           }

                           // Any outcome other than the unexpected marker is the received element,
                           // which ends the inner loop.
                           if (outcome != ChannelSymbols.unexpectedMarker) {
                              found.clearPrevious();
                              break;
                           }

                           Errors.error("unexpected");
                           received = null;
                           break receive;
                        }

                        received = outcome;
                     }
                  } else {
                     // A channel already closed for sending yields a ClosedResult carrying the
                     // close cause.
                     Throwable cause = channel.getCloseCause();
                     outcome = new ClosedResult(cause);
                     received = outcome;
                  }
               }

               // A closed channel yields a Failure2, treated as nothing received, ending the
               // loop.
               if (received instanceof Failure2) {
                  received = null;
               }

               // Each received update's ack is completed with a Failure2 that carries the error,
               // or a cancellation exception when the error is null; the loop then tries again.
               if (received != null) {
                  DeferredResult ack = ((PendingUpdate)received).ack;
                  Throwable cause = error == null
                        ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                        : error;
                  ack.completeWith(new Failure2(false, cause));
                  next = done;
               } else {
                  // When nothing is received, the drain loop ends.
                  next = null;
               }
            } while (next != null);

            return done;
         }
      }
   }
}
