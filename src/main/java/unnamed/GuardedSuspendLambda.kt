package unnamed

/** Runs the producer; a failure becomes a [FailedOutcome] carrying the counter's next value. */
internal fun guardedBlock(producer: Producer) = suspend {
    val outcome: Outcome = try {
        SuccessOutcome(producer.produce(true, null))
    } catch (e: Throwable) {
        // The counter advances only on failure; a successful produce leaves it untouched.
        FailedOutcome(e, producer.counter().next())
    }
    Pair(outcome, true)
}
