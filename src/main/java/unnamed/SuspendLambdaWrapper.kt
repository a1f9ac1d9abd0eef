package unnamed

class SuspendLambdaWrapper(@JvmField val target: Any?, @JvmField val kind: Byte) : ValueCollector {
    override suspend fun emit(value: Any?) {
        val property = this.target

        when (kind.toInt()) {
            0 -> {
                val collector = property as ValueCollector
                val state = value as StoreState
                if (state is ReadFailure) {
                    throw state.error
                }
                if (state !is StoreData) {
                    if (state !is UninitializedState && state !is FinalState) {
                        throw UnexpectedStateException()
                    }
                    Errors.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    return
                }
                collector.emit(state.value)
            }
            1 -> {
                val producer = property as StoreController
                if (producer.stateFlow.currentValue() !is UninitializedState) {
                    producer.readState(true)
                }
            }
            else -> {
                (property as ResultSlot).value = value
                throw CollectorAbortException(this)
            }
        }
    }
}
