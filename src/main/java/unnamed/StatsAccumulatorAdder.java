/*
 * Adds each int value to the StatsAccumulator passed in as the object argument.
 */
package unnamed;

import com.google.common.math.StatsAccumulator;

import java.util.function.ObjIntConsumer;

public final class StatsAccumulatorAdder
implements ObjIntConsumer {
    @Override
    public final void accept(Object object, int n) {
        ((StatsAccumulator)object).add(n);
    }
}
