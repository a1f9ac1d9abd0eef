package unnamed

import androidx.room.PooledConnection

/** Builds the block that hands each step, with its position in [steps], to the emitter. */
internal fun stepBlock(
    steps: Array<StepKind>,
    emitter: StepApplier,
    target: PooledConnection
): suspend TaskScope.() -> Unit = {
    var index = 0
    for (kind in steps) {
        // Positions count every entry, skipped ones included, so the emitter sees each step's
        // index in the original array.
        val position = index++
        when (kind.ordinal) {
            // Branches follow declaration order of the kind's enum; reordering its constants
            // changes which step is applied.
            0 -> {
                // This kind of step is skipped; it only takes up a position.
            }
            1 -> emitter.applyFirst(target, position)
            2 -> emitter.applySecond(target, position)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
