/*
 * Supplies a new container, builder or accumulator on each get() call, choosing which one by the
 * kind byte fixed at construction. Each instance serves one kind, so one factory object can be
 * passed wherever a Supplier is expected. Only kind 13 does more than construct an object: it
 * loads a map and can return null.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.LinkedHashMultiset;
import com.google.common.math.StatsAccumulator;
import com.gallatec.qualera.ChallengeActivity;
import com.gallatec.qualera.SchoolAdviserActivity;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class CollectionFactory implements Supplier {
    /**
     * Selects the branch in get(). Values 0 to 14 have their own case, and every other value,
     * including negative bytes, falls through to the default table builder.
     */
    public final byte kind;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                int defaultRound = ChallengeActivity.DEFAULT_ROUND;
                return new SubjectList();
            case 1:
                return ImmutableRangeMap.builder();
            case 2:
                return ImmutableList.builder();
            case 3:
                return ImmutableSet.builder();
            case 4:
                return ImmutableRangeSet.builder();
            case 5:
                // Unlike most cases, which return builders, this case and kind 9 return mutable
                // collections that keep insertion order.
                return LinkedHashMultiset.create();
            case 6:
                return new ImmutableMap.Builder();
            case 7:
                return ImmutableListMultimap.builder();
            case 8:
                return ImmutableSetMultimap.builder();
            case 9:
                return new LinkedHashMap();
            case 10:
                return new ImmutableBiMap.Builder();
            case 11:
            case 12:
                // The state of a one-element collector (Guava keeps its own; its class is not public).
                return new java.util.ArrayList(1);
            case 13:
                int defaultValue = SchoolAdviserActivity.DEFAULT_VALUE;
                try {
                    // This is the only kind for which get() can return null, so code that asks for
                    // kind 13 must check the result.
                    return Schedule.loadMap();
                } catch (Exception e) {
                    // Any failure yields null.
                    return null;
                }
            case 14:
                return new StatsAccumulator();
            default:
                return new ImmutableTable.Builder();
        }
    }

    public CollectionFactory(byte kind) {
        this.kind = kind;
    }

    /** An immutable list holding only element. */
    public static java.util.List singletonList(Object element) {
        return java.util.Collections.singletonList(element);
    }
}
