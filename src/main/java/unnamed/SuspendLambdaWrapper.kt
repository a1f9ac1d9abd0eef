/*
 * Adapts one of three targets to the emit callback, chosen by kind. Kind 0 unwraps Outcome values
 * and forwards successes to a downstream collector. Kind 1 asks a Producer to produce whenever its
 * state isn't pending. Any other kind stores the value in a holder and aborts collection.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendLambdaWrapper(@JvmField val target: Any?, @JvmField val kind: Byte) : ValueCollector {
    override fun emit(value: Any?, continuation: SuspendContinuation): Any? {
        val property = this.target

        when (kind.toInt()) {
            0 -> {
                val collector = property as ValueCollector
                val state = value as Outcome
                if (state is FailedOutcome) {
                    // A failed outcome rethrows its stored error into the collecting coroutine.
                    throw state.error
                }
                if (state !is SuccessOutcome) {
                    if (state !is PendingOutcome && state !is CancelledOutcome) {
                        throw UnexpectedStateException()
                    }
                    Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    return null
                }
                return collector.emit(state.value, continuation)
            }
            1 -> {
                val producer = property as Producer
                if (producer.stateFlow.value !is PendingOutcome) {
                    val result = producer.produce(true, continuation)
                    // A suspension from produce is passed up so the caller suspends too; otherwise
                    // Unit is returned.
                    if (result === COROUTINE_SUSPENDED) {
                        return result
                    }
                }
            }
            else -> {
                (property as ValueHolder).value = value
                // The value is already in the holder when this is thrown, so collection stops
                // after the first value; the exception carries this wrapper.
                throw CollectorAbortException(this)
            }
        }
        return Unit
    }
}
